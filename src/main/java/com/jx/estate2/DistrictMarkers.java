/*
 * Parses a response whose data is an array of per-district markers, each with a district id, a
 * lat/lng pair kept as strings and a count. The base response decides success first, and the
 * marker array is read only after that.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictMarkers extends BaseResponse implements Serializable {
    private boolean isCommunity;
    private List markers;

    public List getMarkers() {
        return markers;
    }

    /**
     * isCommunity is stored exactly as passed and is never read from the JSON. If the base response is
     * not successful, markers stays null. If "data" is missing or not an array, the result is
     * marked unsuccessful with an empty list.
     */
    public static DistrictMarkers parse(String json, boolean isCommunity) throws JSONException {
        DistrictMarkers markers = new DistrictMarkers();
        markers.isCommunity = isCommunity;
        markers.parse(json);
        if (markers.isSuccess()) {
            JSONObject rootObject = new JSONObject(json);
            JSONArray dataArray = rootObject.optJSONArray("data");
            if (dataArray == null) {
                markers.setSuccess(false);
                markers.markers = new ArrayList();
            } else {
                markers.markers = new ArrayList(dataArray.length());
                for (int i = 0; i < dataArray.length(); i++) {
                    // getJSONObject throws JSONException for a non-object element, which ends the
                    // whole parse.
                    JSONObject object = dataArray.getJSONObject(i);
                    DistrictMarker marker = DistrictMarker.parse(object);
                    markers.markers.add(marker);
                }
            }
        }
        return markers;
    }

    public static class DistrictMarker implements Serializable {
        private int districtId;
        private String lat;
        private String lng;
        private int count;

        /**
         * Every key is optional here: district_id and count default to 0.
         */
        private static DistrictMarker parse(JSONObject object) {
            DistrictMarker marker = new DistrictMarker();
            marker.districtId = object.optInt("district_id", 0);
            JSONObject locationObject = object.optJSONObject("location");
            // Without a location object lat and lng stay null; with one, a missing lat or lng
            // becomes an empty string, so callers can meet two different empty states.
            if (locationObject != null) {
                marker.lat = locationObject.optString("lat", "");
                marker.lng = locationObject.optString("lng", "");
            }
            marker.count = object.optInt("count", 0);
            return marker;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getCount() {
            return count;
        }
    }
}

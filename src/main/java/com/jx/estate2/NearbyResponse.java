/*
 * Parses a JSON reply that lists places near a house into five lists: stations, shops, hospitals,
 * schools and parks. fromJson first lets the inherited parse read the common reply fields. Only
 * when isSuccess reports success does it re-read the data object and turn each of the five arrays
 * into NearbyPlace objects. NearbyPlace.parse is private, so places are built through fromJson.
 */
package com.jx.estate2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyResponse extends BaseResponse {
    /**
     * Each list holds NearbyPlace items. After a successful fromJson every list is non-null,
     * though possibly empty; after an unsuccessful one all five stay null.
     */
    private List hospitals;
    private List parks;
    private List schools;
    private List shops;
    private List stations;

    public static NearbyResponse fromJson(String json) throws JSONException {
        NearbyResponse response = new NearbyResponse();
        // The inherited parse must run first because isSuccess depends on what it reads; the JSON
        // text is then parsed a second time to reach the data object.
        response.parse(json);
        if (response.isSuccess()) {
            // getJSONObject is strict, so a successful reply without a data object throws
            // JSONException instead of returning a partial response.
            JSONObject jdata = new JSONObject(json).getJSONObject("data");
            // Every category follows the same pattern. An absent key yields an empty list, while a
            // present array gets a list presized to its length with one NearbyPlace per element.
            // getJSONObject(i) throws if an element is not an object.
            JSONArray jStation = jdata.optJSONArray("station");
            if (jStation != null) {
                int length = jStation.length();
                response.stations = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    NearbyPlace place = NearbyPlace.parse(jStation.getJSONObject(i));
                    response.stations.add(place);
                }
            } else {
                response.stations = new ArrayList();
            }
            JSONArray jShop = jdata.optJSONArray("shop");
            if (jShop != null) {
                int length = jShop.length();
                response.shops = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    NearbyPlace place = NearbyPlace.parse(jShop.getJSONObject(i));
                    response.shops.add(place);
                }
            } else {
                response.shops = new ArrayList();
            }
            JSONArray jHospital = jdata.optJSONArray("hospital");
            if (jHospital != null) {
                int length = jHospital.length();
                response.hospitals = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    NearbyPlace place = NearbyPlace.parse(jHospital.getJSONObject(i));
                    response.hospitals.add(place);
                }
            } else {
                response.hospitals = new ArrayList();
            }
            JSONArray jSchool = jdata.optJSONArray("school");
            if (jSchool != null) {
                int length = jSchool.length();
                response.schools = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    NearbyPlace place = NearbyPlace.parse(jSchool.getJSONObject(i));
                    response.schools.add(place);
                }
            } else {
                response.schools = new ArrayList();
            }
            JSONArray jPark = jdata.optJSONArray("park");
            if (jPark != null) {
                int length = jPark.length();
                response.parks = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    NearbyPlace place = NearbyPlace.parse(jPark.getJSONObject(i));
                    response.parks.add(place);
                }
            } else {
                response.parks = new ArrayList();
            }
        }
        return response;
    }

    public List getStations() {
        return this.stations;
    }

    public List getShops() {
        return this.shops;
    }

    public List getHospitals() {
        return this.hospitals;
    }

    public List getSchools() {
        return this.schools;
    }

    public List getParks() {
        return this.parks;
    }

    public static class NearbyPlace {
        private String address;
        private int distance;
        private String lat;
        private String lng;
        private String name;

        /**
         * A missing name or address becomes an empty string, and a missing distance becomes 0.
         * When the location object is absent, lat and lng stay null. When it is present but lacks
         * a key, that coordinate becomes "0": for example {"location":{"lat":"31.2"}} gives lat
         * "31.2" and lng "0".
         */
        private static NearbyPlace parse(JSONObject jNearby) {
            NearbyPlace nearbyPlace = new NearbyPlace();
            nearbyPlace.name = jNearby.optString("name", "");
            JSONObject jLocation = jNearby.optJSONObject("location");
            if (jLocation != null) {
                nearbyPlace.lat = jLocation.optString("lat", "0");
                nearbyPlace.lng = jLocation.optString("lng", "0");
            }
            nearbyPlace.address = jNearby.optString("address", "");
            nearbyPlace.distance = jNearby.optInt("distance");
            return nearbyPlace;
        }

        public String getName() {
            return this.name;
        }

        public String getLat() {
            return this.lat;
        }

        public String getLng() {
            return this.lng;
        }

        public String getAddress() {
            return this.address;
        }
    }

}

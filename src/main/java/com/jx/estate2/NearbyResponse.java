package com.jx.estate2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearby facilities grouped into five lists, one per category key under data.
 */
public class NearbyResponse extends BaseResponse {
    private List hospitals;
    private List parks;
    private List schools;
    private List shops;
    private List stations;

    /**
     * On success every category list is non-null: an absent or non-array key yields an empty list.
     * On failure nothing is filled, and every getter returns null. Inside a present array each
     * element must be an object, otherwise getJSONObject throws and the whole parse stops.
     */
    public static NearbyResponse fromJson(String json) throws JSONException {
        NearbyResponse response = new NearbyResponse();
        response.parse(json);
        if (response.isSuccess()) {
            // data itself is required once the envelope reports success.
            JSONObject jdata = new JSONObject(json).getJSONObject("data");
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
                int length2 = jShop.length();
                response.shops = new ArrayList(length2);
                for (int i2 = 0; i2 < length2; i2++) {
                    NearbyPlace place2 = NearbyPlace.parse(jShop.getJSONObject(i2));
                    response.shops.add(place2);
                }
            } else {
                response.shops = new ArrayList();
            }
            JSONArray jHospital = jdata.optJSONArray("hospital");
            if (jHospital != null) {
                int length3 = jHospital.length();
                response.hospitals = new ArrayList(length3);
                for (int i3 = 0; i3 < length3; i3++) {
                    NearbyPlace place3 = NearbyPlace.parse(jHospital.getJSONObject(i3));
                    response.hospitals.add(place3);
                }
            } else {
                response.hospitals = new ArrayList();
            }
            JSONArray jSchool = jdata.optJSONArray("school");
            if (jSchool != null) {
                int length4 = jSchool.length();
                response.schools = new ArrayList(length4);
                for (int i4 = 0; i4 < length4; i4++) {
                    NearbyPlace place4 = NearbyPlace.parse(jSchool.getJSONObject(i4));
                    response.schools.add(place4);
                }
            } else {
                response.schools = new ArrayList();
            }
            JSONArray jPark = jdata.optJSONArray("park");
            if (jPark != null) {
                int length5 = jPark.length();
                response.parks = new ArrayList(length5);
                for (int i5 = 0; i5 < length5; i5++) {
                    NearbyPlace place5 = NearbyPlace.parse(jPark.getJSONObject(i5));
                    response.parks.add(place5);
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
         * Lenient parse: name and address default to "" and distance to 0. lat and lng stay null
         * when there is no location object, but become "0" when the object exists without that
         * key, so callers must handle both cases.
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

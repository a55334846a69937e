/*
 * Models a city and the filter choices under it: districts with their areas, plus price and area
 * range lists. parseCity reads only id, name and letter. parseDistricts and parseFilters fill the
 * lists later from separate arrays, and each list starts with an ALL entry (id -1000), so the
 * first choice means no restriction. Cities compare and hash by cityId alone, so two City objects
 * with the same id but different lists are equal.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class City implements Serializable {
    private int cityId;
    private String name;
    private String letter;
    /**
     * The lists start empty, so the getters return non-null lists before any parse call.
     */
    private List<District> districts=new ArrayList();
    private List<Price> prices=new ArrayList();
    private List<Price> areas=new ArrayList();
    public City() {

    }

    public City(int cityId, String name, String letter) {
        this.cityId = cityId;
        this.name = name;
        this.letter = letter;
    }

    public static City parseCity(JSONObject object) throws JSONException {
        return new City(
                object.getInt("city_id"),
                object.getString("city"),
                object.optString("letter"));
    }

    public void parseDistricts(JSONArray array) throws JSONException {
        // Capacity length+1 leaves room for the leading District.ALL.
        List list=new ArrayList(array.length()+1);
        list.add(District.ALL);
        for(int i=0;i<array.length();i++){
            // parseWithAreas needs an areas array on every district object, because getJSONArray
            // throws JSONException when it is missing.
            list.add(District.parseWithAreas(array.getJSONObject(i)));
        }
        this.districts=list;
    }
    /**
     * Replaces one whole list. A 3-element array yields 5 entries: ALL, the three parsed prices,
     * then a placeholder with id -1001 and an empty name. isHouse true stores the list as prices,
     * false as areas.
     */
    public void parseFilters(JSONArray array,boolean isHouse) throws JSONException {
        List list=new ArrayList(array.length()+1);
        list.add(Price.ALL);
        for(int i=0;i<array.length();i++){
            list.add(Price.parsePrice(array.getJSONObject(i)));
        }
        // Recognized later by Price.isPlaceholder.
        list.add(new Price(-1001,""));
        if(isHouse==true){
            this.prices=list;
        }else{
            this.areas=list;
        }
    }

    public boolean isAll() {
        return cityId == -1000;
    }
    public int getCityId() {
        return cityId;
    }
    public String getName() {
        return name;
    }
    public String getLetter() {
        return letter;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public List<Price> getAreas() {
        return areas;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // The hash is 31 + cityId, so id 5 gives 36. It uses only cityId, in line with equals.
        return prime + cityId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            // The exact class check means an instance of any subclass is never equal to a plain
            // City.
            result = false;
        } else {
            City other = (City) obj;
            if (cityId != other.cityId) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "City [cityID=" + cityId + ", cityName=" + name
                + ", letter=" + letter + ", districts=" + districts + ", prices=" + prices + "]";
    }

    public static class District {
        /**
         * ALL is one shared instance. Its areas list holds Area.ALL from the static block, and
         * because the same object sits first in every city's district list, a change to it shows
         * in all of them.
         */
        public static final District ALL = new District(-1000, "不限");
        static {
            ALL.areas.add(Area.ALL);
        }
        private int id;
        private String name;
        private List<Area> areas=new ArrayList<>();

        /**
         * Private, so districts come only from the parse methods and ALL.
         */
        private District(int id, String name) {
            super();
            this.id = id;
            this.name = name;
        }
        public static District parseDistrict(JSONObject object) throws JSONException {
            return new District(
                    object.getInt("district_id"),
                    object.getString("district"));
        }
        private static District parseWithAreas(JSONObject object) throws JSONException {
            District district=parseDistrict(object);
            district.parseAreas(object.getJSONArray("areas"));
            return district;
        }
        private void parseAreas(JSONArray array) throws JSONException {
            // A null array gives a list holding only Area.ALL.
            int length=(array==null)?0:array.length();
            List list=new ArrayList(length+1);
            list.add(Area.ALL);
            for(int i=0;i<length;i++){
                list.add(Area.parseArea(array.getJSONObject(i)));
            }
            this.areas=list;
        }

        public boolean isAll() {
            return id == -1000;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Area> getAreas() {
            return areas;
        }

        @Override
        public String toString() {
            return "District [id=" + id + ", name=" + name + ", areaList="
                    + areas + "]";
        }

        public static class Area {
            public static final Area ALL = new Area(-1000, "不限");
            private int id;
            private String name;

            public static Area parseArea(JSONObject object) throws JSONException {
                return new Area(
                        object.getInt("area_id"),
                        object.getString("area")
                );
            }

            private Area(int id, String name) {
                super();
                this.id = id;
                this.name = name;
            }

            public boolean isAll() {
                return id == -1000;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "Area [areaId=" + id + ", areaName="
                        + name + "]";
            }

        }
    }
    public static class Price {
        /**
         * Shared by every price and area list as their first entry.
         */
        public static final Price ALL = new Price(-1000, "不限");
        private int id;
        private String name;

        /**
         * name holds the "price" text from the JSON, or the empty string for the placeholder.
         */
        private Price(int id, String price) {
            super();
            this.id = id;
            this.name = price;
        }

        /**
         * Reads the "id" and "price" keys. getInt and getString throw JSONException when either is
         * missing.
         */
        private static Price parsePrice(JSONObject object) throws JSONException {
            return new Price(
                    object.getInt("id"),
                    object.getString("price")
            );
        }

        public boolean isAll() {
            return -1000==id;
        }
        public boolean isPlaceholder() { return -1001==id; }
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Price [id=" + id + ", price="
                    + name + "]";
        }

    }
}

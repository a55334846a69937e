/*
 * Turns a JSON reply for a page of house listings into a HouseListResponse. The code and msg
 * values come from the top level, and count, start and limit come from the nested data object. The
 * static parse method builds the whole object in one pass. It reads each entry of data.list into a
 * HouseSummary, flattening the nested cover_photo values onto the summary, and then swaps the
 * finished list in through setHouses. Both classes are Serializable, so a parsed page can be
 * passed around as one value.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListResponse implements Serializable {

    private int code;

    private String msg;

    /**
     * Paging values copied from data with optInt, so a missing count, start or limit key leaves 0
     * here.
     */
    private int count;

    private int start;

    private int limit;

    public void setHouses(ArrayList houses) {
        this.houses = houses;
    }

    /**
     * Starts as an empty list, so getHouses returns a list rather than null on an instance that
     * parse never filled; parse replaces it with a new list.
     */
    private ArrayList houses = new ArrayList();

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Expects a reply that has a data object holding a list array. Both are fetched with opt
     * getters and then used directly, so the caller must pass a reply that has them. A missing
     * top-level code or msg gives 0 or optString's default rather than an error.
     */
    public static HouseListResponse parse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        HouseListResponse listResponse = new HouseListResponse();
        listResponse.setCode(obj.optInt("code"));
        listResponse.setMsg(obj.optString("msg"));
        JSONObject data = obj.optJSONObject("data");
        listResponse.setCount(data.optInt("count"));
        listResponse.setStart(data.optInt("start"));
        listResponse.setLimit(data.optInt("limit"));
        JSONArray list = data.optJSONArray("list");
        ArrayList<HouseSummary> houses = new ArrayList<HouseSummary>();
        // The length check only guards the loop; an empty array still ends with an empty houses
        // list being set.
        if (list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                HouseSummary summary = new HouseSummary();
                JSONObject house = list.optJSONObject(i);
                summary.setHouseId(house.optInt("house_id"));
                summary.setTitle(house.optString("title"));
                summary.setAddress(house.optString("address"));
                summary.setPrice(house.optString("price"));
                summary.setPriceUnit(house.optString("price_unit"));
                summary.setLayout(house.optString("layout"));
                // Each entry must carry a cover_photo object. Its prefix, w400, w100 and source
                // values are copied straight onto the summary instead of into a nested photo type.
                JSONObject photo = house.optJSONObject("cover_photo");
                summary.setPrefix(photo.optString("prefix"));
                summary.setW400(photo.optString("w400"));
                summary.setW100(photo.optString("w100"));
                summary.setSource(photo.optString("source"));
                // A missing location key gives the string "0,0" instead of optString's usual
                // default.
                summary.setLocation(house.optString("location", "0,0"));
                summary.setSize(house.optString("size"));
                houses.add(summary);
            }
        }
        listResponse.setHouses(houses);
        return listResponse;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public ArrayList getHouses() {
        return houses;
    }

    /**
     * One listing row, filled field by field by HouseListResponse.parse. It keeps the flattened
     * cover photo values next to the listing values and has no parsing logic of its own.
     */
    public static class HouseSummary implements Serializable {

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        private int houseId;
        private String title;
        private String prefix;
        private String priceUnit;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        private String size;

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        private String location;

        private String w100;
        private String w400;
        private String address;
        private String price;
        private String layout;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSource(String source) {
            this.source = source;
        }

        private String source;

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getW100() {
            return w100;
        }

        public void setW100(String w100) {
            this.w100 = w100;
        }

        public void setW400(String w400) {
            this.w400 = w400;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }
    }
}

/*
 * Parses one page of a house list response into a HouseListPage of status code, message, paging
 * numbers and HouseListItem rows. parse records code and msg, and only when code is 0 reads data
 * for count, start and limit and builds each row field by field with setters. Scalar keys use the
 * lenient opt methods, so a missing value becomes 0 or an empty string. The page and its rows are
 * Serializable and carry plain getters and setters.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListPage implements Serializable {
    private int code;
    private String msg;
    private int count;
    private int start;
    private int limit;

    /**
     * Starts as an empty list, so a page whose code is not 0 still returns an empty list rather
     * than null.
     */
    private ArrayList list = new ArrayList();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public static HouseListPage parse(String json) throws JSONException {
        // Invalid JSON throws JSONException from this constructor before any page is created.
        JSONObject rootObject = new JSONObject(json);
        HouseListPage page = new HouseListPage();
        page.setCode(rootObject.optInt("code"));
        page.setMsg(rootObject.optString("msg"));
        // Only code 0 counts as success, and a missing code also reads as 0. Any other code
        // returns the page with code and msg set, paging values at 0 and the empty initial list.
        if (page.getCode() == 0) {
            JSONObject dataObject = rootObject.optJSONObject("data");
            page.setCount(dataObject.optInt("count"));
            page.setStart(dataObject.optInt("start"));
            page.setLimit(dataObject.optInt("limit"));
            JSONArray listArray = dataObject.optJSONArray("list");
            // Capacity matches the array length; this new list replaces the initial one through
            // setList even when it is empty.
            ArrayList list = new ArrayList(listArray.length());
            if (listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    HouseListItem item = new HouseListItem();
                    JSONObject object = listArray.optJSONObject(i);
                    // id, community_id and house_id are read as ints, so a value that is not a
                    // number becomes 0.
                    item.setId(object.optInt("id"));
                    item.setCommunityId(object.optInt("community_id"));
                    item.setHouseId(object.optInt("house_id"));
                    item.setName(object.optString("name"));
                    item.setAddress(object.optString("address"));
                    item.setPrice(object.optString("price"));
                    item.setPriceUnit(object.optString("price_unit"));
                    item.setFitment(object.optString("fitment"));
                    item.setLayout(object.optString("layout"));
                    // sold_status, review_count and status default to 0 when absent.
                    item.setSoldStatus(object.optInt("sold_status"));
                    item.setReviewCount(object.optInt("review_count"));
                    item.setStatus(object.optInt("status"));
                    // Rows keep the order of the JSON array.
                    list.add(item);
                }
            }
            page.setList(list);
        }
        return page;
    }

    /**
     * One row of a house list: three integer ids, display strings and three integer values, all
     * filled by HouseListPage.parse.
     */
    public static class HouseListItem implements Serializable {
        private int id;
        private int communityId;
        private int houseId;
        private String name;
        private String address;
        private String price;
        private String priceUnit;
        private String fitment;
        private String layout;
        private int soldStatus;
        private int reviewCount;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getFitment() {
            return fitment;
        }

        public void setFitment(String fitment) {
            this.fitment = fitment;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public int getSoldStatus() {
            return soldStatus;
        }

        public void setSoldStatus(int soldStatus) {
            this.soldStatus = soldStatus;
        }

        public int getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(int reviewCount) {
            this.reviewCount = reviewCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

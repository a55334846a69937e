/*
 * Parses one page of a community list response into a CommunityPage holding the status code,
 * message, paging numbers and a list of CommunityItem summaries. parse reads the root, stops after
 * code and msg when there is no data object, and otherwise reads count, start and limit before
 * turning each list element into a CommunityItem. It uses the lenient opt methods, so missing
 * scalar keys become 0 or an empty string instead of exceptions. Both classes are Serializable
 * with plain getters and setters.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPage implements Serializable {
    /**
     * code and msg come straight from the root object; a missing code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Paging values read from data as count, start and limit, each 0 when absent.
     */
    private int count;
    private int start;
    private int limit;
    /**
     * Raw list of CommunityItem; stays null unless parse reaches setList, for example when data is
     * absent.
     */
    private ArrayList list;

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

    /**
     * Never throws JSONException: it is printed and the page is returned with only the fields set
     * before the failure. Without "data", as in a refusal, only code and msg are set. A missing
     * "list" makes the next call throw NullPointerException, which this catch does not cover.
     */
    public static CommunityPage parse(String json) {
        CommunityPage page = new CommunityPage();
        try {
            // An invalid JSON string throws here, is caught below, and leaves a page with code 0,
            // a null msg and a null list.
            JSONObject rootObject = new JSONObject(json);
            page.setCode(rootObject.optInt("code"));
            page.setMsg(rootObject.optString("msg"));
            JSONObject dataObject = rootObject.optJSONObject("data");
            if (dataObject == null) {
                return page;
            }
            page.setCount(dataObject.optInt("count"));
            page.setStart(dataObject.optInt("start"));
            page.setLimit(dataObject.optInt("limit"));

            JSONArray listArray = dataObject.optJSONArray("list");
            // A new list is built each time this point is reached, so an empty list array yields
            // an empty list rather than null.
            ArrayList list = new ArrayList();
            if (listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    // Items keep the order of the JSON array; each element is fetched with
                    // optJSONObject and handed to CommunityItem.parse.
                    list.add(CommunityItem.parse(listArray.optJSONObject(i)));
                }
            }
            page.setList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return page;
    }

    /**
     * Summary of one community as shown in a list, with the cover photo fields flattened onto the
     * item.
     */
    public static class CommunityItem implements Serializable {
        private String communityId;
        private String name;
        private String address;
        private String price;
        private String priceUnit;
        private int soldStatus;
        private String prefix;
        private String w100;
        private String w400;
        private String source;
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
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

        public int getSoldStatus() {
            return soldStatus;
        }

        public void setSoldStatus(int soldStatus) {
            this.soldStatus = soldStatus;
        }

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

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Missing strings become an empty string and a missing sold_status becomes 0; the four
         * cover fields are read from the nested cover_photo object.
         */
        public static CommunityItem parse(JSONObject object) {
            CommunityItem item = new CommunityItem();
            item.setCommunityId(object.optString("community_id"));
            item.setName(object.optString("name"));
            item.setAddress(object.optString("address"));
            item.setPrice(object.optString("price"));
            item.setPriceUnit(object.optString("price_unit"));
            item.setSoldStatus(object.optInt("sold_status"));
            JSONObject coverObject = object.optJSONObject("cover_photo");
            item.setPrefix(coverObject.optString("prefix"));
            item.setW100(coverObject.optString("w100"));
            item.setW400(coverObject.optString("w400"));
            item.setSource(coverObject.optString("source"));
            // location is the one key with its own default: a missing location becomes "0,0"
            // instead of an empty string.
            item.setLocation(object.optString("location", "0,0"));
            return item;
        }
    }
}

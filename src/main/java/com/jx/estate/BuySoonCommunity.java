/*
 * Models one community inside a buy-soon activity detail and builds a list of them from a JSON
 * array. parseList reads each element with optInt and optString, so absent keys give 0 or empty
 * strings. It flattens the nested cover_photo object into four plain string fields rather than a
 * separate CoverPhoto. BuySoonDetail.parse is the caller shown, and it passes in the community
 * array from its data object.
 */
package com.jx.estate;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuySoonCommunity implements Serializable {
    /**
     * Log tag for the error written when parseList gets a null array.
     */
    private static final String TAG = BuySoonCommunity.class.getCanonicalName();

    private int communityId;
    private String name;
    private String address;
    private String price;
    private String priceUnit;
    /**
     * Read with optInt, so a missing or non-numeric sold_status becomes 0.
     */
    private int soldStatus;
    private String coverPrefix;
    private String coverW100;
    private String coverW400;
    private String coverSource;
    private String location;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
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

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCoverPrefix() {
        return coverPrefix;
    }

    public void setCoverPrefix(String coverPrefix) {
        this.coverPrefix = coverPrefix;
    }

    public void setCoverW100(String coverW100) {
        this.coverW100 = coverW100;
    }

    public String getCoverW100() {
        return coverW100;
    }

    public void setCoverW400(String coverW400) {
        this.coverW400 = coverW400;
    }

    public void setCoverSource(String coverSource) {
        this.coverSource = coverSource;
    }

    /**
     * A null array, for a reply without community, is logged and gives an empty list rather than
     * null. Every element must be a JSON object, since getJSONObject throws JSONException on any
     * other value and the partly filled list is dropped with it. For example,
     * [{"community_id":7},5] throws at index 1 and returns nothing.
     */
    public static List<BuySoonCommunity> parseList(JSONArray json) throws JSONException {
        List<BuySoonCommunity> events = new ArrayList<BuySoonCommunity>();
        if (json == null) {
            Log.e(TAG , " List<BuySoonDetailDataEvent> parseArray null");
        } else {
            for (int i = 0; i < json.length(); i++) {
                JSONObject o = json.getJSONObject(i);
                BuySoonCommunity event = new BuySoonCommunity();
                // community_id is stored as an int here, while Community keeps the same key as a
                // String.
                event.setCommunityId(o.optInt("community_id"));
                event.setName(o.optString("name"));
                event.setAddress(o.optString("address"));
                event.setPrice(o.optString("price"));
                event.setPriceUnit(o.optString("price_unit"));
                event.setSoldStatus(o.optInt("sold_status"));
                event.setLocation(o.optString("location"));
                // The cover fields are copied from the nested cover_photo object, and missing keys
                // inside it, or a missing cover_photo, become empty strings.
                JSONObject cover = o.optJSONObject("cover_photo");
                // Replacing null with an empty object keeps the optString calls below from
                // throwing NullPointerException.
                if (cover == null) {
                    cover = new JSONObject();
                }
                event.setCoverPrefix(cover.optString("prefix"));
                event.setCoverW100(cover.optString("w100"));
                event.setCoverW400(cover.optString("w400"));
                event.setCoverSource(cover.optString("source"));
                events.add(event);
            }
        }
        return events;
    }
}

/*
 * Parses the buy-soon activity detail reply into one BuySoonDetail. It takes code and msg from the
 * top level, the activity fields from the data object, and the community array through
 * BuySoonCommunity.parseList.
 */
package com.jx.estate;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuySoonDetail implements Serializable{
    private int code;
    private String msg;
    private int activityId;
    private String title;
    private String thumb;
    private int cityId;
    private String atime;
    /**
     * Raw List; when filled by parse it holds BuySoonCommunity items.
     */
    private List community;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getThumb() {
        return thumb;
    }

    public void setCommunity(List community) {
        this.community = community;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getCommunity() {
        return community;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    /**
     * A body that is not a JSON object makes the JSONObject constructor throw JSONException, as
     * does a community element that is not an object; the caller then gets no result.
     */
    public static BuySoonDetail parse(String json) throws JSONException {
        BuySoonDetail event = new BuySoonDetail();
        JSONObject object = new JSONObject(json);
        event.setCode(object.optInt("code"));
        event.setMsg(object.optString("msg"));
        JSONObject data = object.optJSONObject("data");
        // Without data, every activity field keeps its default and community stays null, not an
        // empty list.
        if (data != null) {
            event.setActivityId(data.optInt("activity_id"));
            event.setTitle(data.optString("title"));
            event.setThumb(data.optString("thumb"));
            event.setCityId(data.optInt("city_id"));
            event.setAtime(data.optString("atiem"));
            event.setCommunity(BuySoonCommunity.parseList(data.optJSONArray("community")));
        }
        return event;
    }
}

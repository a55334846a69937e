/*
 * Parses a response with follow, call and history counts into a FollowStats, or returns null when
 * the response code is not 0.
 */
package com.jx.estate2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStats implements Serializable {
    private int follow;
    private int history;
    private int call;

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    /**
     * A missing code reads as 0 and takes the success path; a count missing from data reads as 0.
     * Invalid JSON throws JSONException.
     */
    public static FollowStats parse(String json) throws JSONException {
        FollowStats stats = new FollowStats();
        JSONObject rootObject = new JSONObject(json);
        int code = rootObject.optInt("code");
        if (code == 0) {
            JSONObject dataObject = rootObject.optJSONObject("data");
            stats.setFollow(dataObject.optInt("follow"));
            stats.setCall(dataObject.optInt("call"));
            stats.setHistory(dataObject.optInt("history"));
        } else {
            stats = null;
        }
        return stats;
    }
}

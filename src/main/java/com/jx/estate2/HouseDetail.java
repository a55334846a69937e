/*
 * Parses a summary response holding community and house counts and prices, plus a follow count and
 * follow list. parseDetail runs BaseResponse.parse first and reads data only on success. On
 * failure the fields keep their defaults and follows stays empty. On success data.community,
 * data.house and data.follow must all be objects, or getJSONObject throws JSONException.
 */
package com.jx.estate2;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseDetail extends BaseResponse implements Serializable {

    private int communityCount;

    private String communityPrice;

    private int houseCount;

    private String housePrice;

    private int followCount;

    private List follows = new ArrayList();

    public static HouseDetail parseDetail(String json) throws JSONException {
        HouseDetail detail = new HouseDetail();
        detail.parse(json);
        if (detail.isSuccess()) {
            // The JSON text is parsed a second time here to reach the data object.
            JSONObject object = new JSONObject(json);
            object = object.getJSONObject("data");
            JSONObject o1 = object.getJSONObject("community");
            detail.communityCount = o1.optInt("count", 0);
            detail.communityPrice = o1.optString("price", "");
            o1 = object.getJSONObject("house");
            detail.houseCount = o1.optInt("count", 0);
            detail.housePrice = o1.optString("price", "");
            o1 = object.getJSONObject("follow");
            detail.followCount = o1.optInt("count", 0);
            // The list is read only when count is above 0, so a list sent with count 0 is ignored.
            // optJSONArray returns null for a missing list, which leaves follows empty.
            if (detail.followCount > 0) {
                JSONArray array = o1.optJSONArray("list");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        FollowItem item = FollowItem.parseItem(array.getJSONObject(i));
                        detail.follows.add(item);
                    }
                }
            }
        }
        return detail;
    }

    public int getCommunityCount() {
        return communityCount;
    }

    public String getCommunityPrice() {
        return communityPrice;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public List getFollows() {
        return follows;
    }

    public static class FollowItem implements Serializable {
        private String id;

        private boolean isCommunity;

        private String name;

        private int status;

        /**
         * An empty or "0" community_id falls back to house_id. For example,
         * {"community_id":"0","house_id":"17"} gives id "17" with isCommunity false.
         */
        private static FollowItem parseItem(JSONObject object) {
            FollowItem item = new FollowItem();
            String id = object.optString("community_id", "");
            if (TextUtils.isEmpty(id) || "0".equals(id)) {
                id = object.optString("house_id", "");
                item.isCommunity = false;
            } else {
                item.isCommunity = true;
            }
            item.id = id;
            item.name = object.optString("name", "");
            item.status = object.optInt("status", 0);
            return item;
        }

        public String getId() {
            return id;
        }

        public boolean isCommunity() {
            return isCommunity;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Parses a response whose data is an array of app entries into AppInfo items. parse fills the
 * envelope first, but the items are read whether or not it succeeded. A missing or non-array data
 * gives an empty list, not null. Each entry's fields fall back to 0 or an empty string when
 * absent.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListResponse extends BaseResponse {

    /**
     * Null until parseItems runs, after which it is always a list.
     */
    private List items;

    public List getItems() {
        return items;
    }

    public static ItemListResponse parseItems(String json) throws JSONException {
        ItemListResponse response = new ItemListResponse();
        response.parse(json);
        JSONObject object = new JSONObject(json);
        JSONArray array = object.optJSONArray("data");

        if (array != null) {
            response.items = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException when an element of data is not an object, so
                // one bad entry fails the whole parse.
                AppInfo item = AppInfo.parseItem(array.getJSONObject(i));
                response.items.add(item);
            }
        } else {
            response.items = new ArrayList();
        }
        return response;
    }

    public static class AppInfo implements Serializable {
        private int appId;
        private String name;
        private String url;
        private String logo;
        private String desc;

        private static AppInfo parseItem(JSONObject object) {
            AppInfo item = new AppInfo();
            item.appId = object.optInt("app_id", 0);
            item.name = object.optString("name", "");
            item.logo = object.optString("logo", "");
            item.url = object.optString("url", "");
            item.desc = object.optString("desc", "");
            return item;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }

        public String getDesc() {
            return desc;
        }

    }
}

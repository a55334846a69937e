/*
 * Parses a JSON reply holding a counted list of photos into a PhotoListModel. fromJson runs the
 * inherited parse first. On success it reads data.count and converts each data.list element
 * through Photo.parse; on failure it leaves an empty photo list and count 0. Nearly every key is
 * read with a strict getter, so a malformed successful reply throws JSONException.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListModel extends BaseResponse {
    private int count;
    private List photos;

    public static PhotoListModel fromJson(String json) throws JSONException {
        PhotoListModel model = new PhotoListModel();
        model.parse(json);
        if (model.isSuccess()) {
            JSONObject jresponse = new JSONObject(json);
            JSONObject jdata = jresponse.getJSONObject("data");
            // count is taken from the reply rather than from the list length, so it need not equal
            // getPhotos().size().
            model.count = jdata.getInt("count");
            JSONArray jlist = jdata.getJSONArray("list");
            int listLength = jlist.length();
            model.photos = new ArrayList(listLength);
            for (int i = 0; i < listLength; i++) {
                Photo photo = Photo.parse(jlist.getJSONObject(i));
                model.photos.add(photo);
            }
        } else {
            // Only the failure path sets an empty list here, so getPhotos never returns null after
            // fromJson returns normally.
            model.photos = new ArrayList();
        }
        return model;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List getPhotos() {
        return this.photos;
    }

    public String toString() {
        return "PhotoListModel [count=" + this.count + ", photos=" + this.photos + "]";
    }

    public static class Photo implements Serializable {
        private String cateId;
        private String photoId;
        private String prefix;
        private String source;
        private String title;
        private String w100;
        private String w400;

        /**
         * photo_id, title and the four values inside the nested photo object are required and
         * throw JSONException when absent. Only cate_id is optional, falling back to optString's
         * default.
         */
        public static Photo parse(JSONObject jobj) throws JSONException {
            Photo photo = new Photo();
            photo.photoId = jobj.getString("photo_id");
            JSONObject jobjPhoto = jobj.getJSONObject("photo");
            photo.prefix = jobjPhoto.getString("prefix");
            photo.w100 = jobjPhoto.getString("w100");
            photo.w400 = jobjPhoto.getString("w400");
            photo.source = jobjPhoto.getString("source");
            photo.title = jobj.getString("title");
            photo.cateId = jobj.optString("cate_id");
            return photo;
        }

        public String getPrefix() {
            return this.prefix;
        }

        public String getW100() {
            return this.w100;
        }

        public String getCateId() {
            return this.cateId;
        }

        public String toString() {
            return "Photo [photoId=" + this.photoId + ", prefix=" + this.prefix + ", w100=" + this.w100 + ", w400=" + this.w400
                    + ", source=" + this.source + ", title=" + this.title + ", cateId=" + this.cateId + "]";
        }
    }
}

/*
 * Reads the reply to a photo upload. fromJson sets code and msg itself rather than calling the
 * inherited parse. Only when code equals 0 does it copy photo_id, plus the prefix, w100, w400 and
 * source values from data.path.
 */
package com.jx.estate2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadResponse extends BaseResponse implements Serializable {

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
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

    private int photoId;
    private String prefix;
    private String w100;
    private String w400;

    private String source;


    public static PhotoUploadResponse fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        PhotoUploadResponse response = new PhotoUploadResponse();
        response.setCode(object.optInt("code"));
        response.setMsg(object.optString("msg"));
        // A nonzero code returns a response with just code and msg set, while photoId stays 0 and
        // the path values stay null. On code 0 the data and path objects must be present, since
        // they are fetched with opt getters and then used directly.
        if (response.getCode() == 0) {
            JSONObject data = object.optJSONObject("data");
            response.setPhotoId(data.optInt("photo_id"));
            JSONObject path = data.optJSONObject("path");
            response.setPrefix(path.optString("prefix"));
            response.setW100(path.optString("w100"));
            response.setW400(path.optString("w400"));
            response.setSource(path.optString("source"));
            return response;
        }
        return response;
    }
}

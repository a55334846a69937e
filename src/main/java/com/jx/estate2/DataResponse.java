/*
 * Response whose data is kept as a raw string for the caller to parse. parseData fills code,
 * success and msg the same way as BaseResponse.parse, and takes data with optString, so a JSON
 * object or array arrives as its text and a missing data as an empty string.
 */
package com.jx.estate2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataResponse extends BaseResponse implements Serializable {

    /**
     * tag and extra are set only through their setters. parseData leaves them null.
     */
    private String tag;
    private String data;
    private String extra;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public DataResponse parseData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        setCode(object.optInt("code"));
        setSuccess(getCode() == 0);
        setMsg(object.optString("msg"));
        setData(object.optString("data"));
        return this;
    }


}

/*
 * Base for server responses that share the code/msg envelope. parse reads both values and marks
 * success exactly when code is 0. HouseDetail and ItemListResponse call parse first, then read
 * their own fields from the same JSON.
 */
package com.jx.estate2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本response，需要parse时可继承之  直接手写 JSON解析
 */

public class BaseResponse implements Serializable {
    private int code;
    private boolean success;
    private String msg;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public BaseResponse parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optInt gives 0 when code is missing, so a body without code counts as success.
        setCode(object.optInt("code"));
        setSuccess(getCode() == 0);
        setMsg(object.optString("msg"));
        return this;
    }


}

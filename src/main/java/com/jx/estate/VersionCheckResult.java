/*
 * Parses the version check reply. parse reads code and msg from the top level. When code is 0 and
 * a data object is present, it also reads the version code, name, package, atime and url from
 * data, all as strings. The result also carries a success flag and a forceUpdate flag for the
 * caller.
 */
package com.jx.estate;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckResult implements Serializable{

	private int code;
	private String msg;
	private String versionCode;
	private String versionName;
	private String packageName;
	private String atime;
	private String url;
	/**
	 * Only the one-argument constructor changes this; parse leaves it true even when the body is
	 * not JSON.
	 */
	private boolean success = true;
    /**
     * Starts false, so a body that fails to parse keeps it false.
     */
    private boolean forceUpdate = false;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isSuccess() {
		return success;
	}

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public VersionCheckResult() {
	}

	public VersionCheckResult(boolean success) {
		this.success = success;
	}

    public static VersionCheckResult parse(String json) {
        VersionCheckResult event = new VersionCheckResult();
        try {
            JSONObject object = new JSONObject(json);
            event.setCode(object.optInt("code"));
            event.setMsg(object.optString("msg"));
            // Only code 0 with a data object sets forceUpdate and reads the version fields from
            // data. Any other reply clears forceUpdate and leaves those fields null.
            if(object.optInt("code")==0 && object.optJSONObject("data")!=null){
                event.setForceUpdate(true);

                JSONObject data = object.optJSONObject("data");
                event.setVersionCode(data.optString("version_code"));
                event.setVersionName(data.optString("version_name"));
                event.setPackageName(data.optString("package"));
                event.setAtime(data.optString("atime"));
                event.setUrl(data.optString("url"));
            }else {
                event.setForceUpdate(false);
            }
        } catch (JSONException e) {
        }
        // Also reached after a JSONException is caught. For a body that is not JSON at all, the
        // object has code 0, null msg and version fields, forceUpdate false and success true.
        return event;
    }
}

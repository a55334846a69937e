/*
 * Holds the reply to a verification code request. parse copies code, msg and data from the
 * top-level JSON object with optInt and optString, so missing keys read as 0 or empty strings.
 */
package com.jx.estate;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollTeamCodeResult implements Serializable{

	private int code;
	private String msg;
	private String data;
	/**
	 * Stays true for any parsed reply; only the one-argument constructor can set it false.
	 */
	private boolean success = true;

	public EnrollTeamCodeResult() {
	}

	public EnrollTeamCodeResult(boolean success) {
		this.success = success;
	}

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

	public void setData(String data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public static EnrollTeamCodeResult parse(String json) throws JSONException {
		EnrollTeamCodeResult event = new EnrollTeamCodeResult();
		JSONObject o = new JSONObject(json);
		event.setCode(o.optInt("code"));
		event.setMsg(o.optString("msg"));
		event.setData(o.optString("data"));
		return event;
	}
}

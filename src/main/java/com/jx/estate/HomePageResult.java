/*
 * Parses the home page reply into three lists taken from its data object: slide through SlideItem,
 * buy_activity through BuySoonActivity and community through Community. success is false only when
 * the object is built with the one-argument constructor.
 */
package com.jx.estate;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageResult implements Serializable{

	private int code;
	private String msg;
	private List slides;//轮播
	private List buyActivities;//用BuySoonActivity类解析
	private List communities;//用Community类解析
	private boolean success = true;

	public HomePageResult() {
	}

	public HomePageResult(boolean success) {
		this.success = success;
	}

	public int getCode() {
		return code;
	}

	public void setSlides(List slides) {
		this.slides = slides;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List getSlides() {
		return slides;
	}

	public void setBuyActivities(List buyActivities) {
		this.buyActivities = buyActivities;
	}

    /**
     * A JSONException ends parsing, but the partly filled result is still returned. The lists are
     * set in order, so if a buy_activity element is not an object, slides is already set while
     * buyActivities and communities stay null.
     */
    public static HomePageResult parse(String json) {
        HomePageResult event = new HomePageResult();
        try {
            JSONObject object = new JSONObject(json);
            event.setCode(object.optInt("code"));
            event.setMsg(object.optString("msg"));
            JSONObject data = object.optJSONObject("data");
			// A reply without data leaves all three lists null.
			if(data!=null) {
				event.setSlides(SlideItem.parseList(data.optJSONArray("slide")));
				event.setBuyActivities(BuySoonActivity.parseList(data.optJSONArray("buy_activity")));
				event.setCommunities(Community.parseList(data.optJSONArray("community")));
			}
        } catch (JSONException e) {
        }
        return event;
    }

	public List getBuyActivities() {
		return buyActivities;
	}

	public void setCommunities(List communities) {
		this.communities = communities;
	}

	public List getCommunities() {
		return communities;
	}

	public boolean isSuccess() {
		return success;
	}
}

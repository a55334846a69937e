package com.jx.estate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One buy-soon activity entry, as read from the home page buy_activity array.
 */
public class BuySoonActivity implements Serializable{

	private String title;
	private String subtitle;
	private String thumb;
	private int activityId;
	private int cityId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * Every element must be a JSON object; otherwise getJSONObject throws JSONException and the
	 * whole list is lost. Missing ids read as 0 and missing strings as empty. A null array, for a
	 * missing buy_activity, gives an empty list.
	 */
	public static List<BuySoonActivity> parseList(JSONArray json) throws JSONException {
		List<BuySoonActivity> events = new ArrayList<BuySoonActivity>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject o = json.getJSONObject(i);
			BuySoonActivity event = new BuySoonActivity();
			event.setTitle(o.optString("title"));
			event.setSubtitle(o.optString("subtitle"));
			event.setThumb(o.optString("thumb"));
			event.setActivityId(o.optInt("activity_id"));
			event.setCityId(o.optInt("city_id"));
			events.add(event);
		}
		return events;
	}
}

package com.jx.estate;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one viewing team, posted on EventBus for the detail screen. success false marks
 * an HTTP failure; a parsed reply keeps true and carries the server's code and msg.
 */
public class TeamDetail {

	private int code;
	private String message;
	private boolean success = true;
	private String roadLine;
	private String mostDiscount;
	private String avgPrice;
	private String belongArea;
	private String houseTelephone;
	private String applyEndTime;
	private String applyCount;
	private List<WatchTeamItem> items;

	public TeamDetail() {
	}

	public TeamDetail(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getRoadLine() {
		return roadLine;
	}

	public String getMostDiscount() {
		return mostDiscount;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public String getBelongArea() {
		return belongArea;
	}

	public String getHouseTelephone() {
		return houseTelephone;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	/**
	 * The number of people enrolled, as decimal text.
	 */
	public String getApplyCount() {
		return applyCount;
	}

	/**
	 * null when the reply had no data.
	 */
	public List<WatchTeamItem> getItems() {
		return items;
	}

	/**
	 * Throws JSONException on malformed text. Without a data object only code and msg are set.
	 */
	public static TeamDetail parse(String json) throws JSONException {
		TeamDetail detail = new TeamDetail();
		JSONObject object = new JSONObject(json);
		detail.code = object.optInt("code");
		detail.message = object.optString("msg");
		JSONObject data = object.optJSONObject("data");
		if (data != null) {
			detail.roadLine = data.optString("road_line");
			detail.mostDiscount = data.optString("most_discount");
			detail.avgPrice = data.optString("avg_price");
			detail.belongArea = data.optString("belong_area");
			detail.houseTelephone = data.optString("house_tel");
			detail.applyEndTime = data.optString("apply_end_time");
			detail.applyCount = data.optString("apply_count");
			detail.items = WatchTeamItem.parseList(data.optJSONArray("community"));
		}
		return detail;
	}
}

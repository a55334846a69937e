package com.jx.estate;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One viewing team (看房团). parse reads the latest-team reply, whose data is one team, with its
 * code and msg; list items come from TeamListEvent. success false marks an HTTP failure.
 */
public class TeamInfo implements Serializable {

	private int code;
	private String message;
	private boolean success = true;
	private int id;
	private String title;
	private String peopleCount;
	private String date;
	private String roadLine;
	private String mostDiscount;
	private String belongArea;
	private String phone;
	private List<CommunityItem> communities;

	private TeamInfo() {
	}

	public TeamInfo(boolean success) {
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

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPhone() {
		return phone;
	}

	public String getPeopleCount() {
		return peopleCount;
	}

	public String getDate() {
		return date;
	}

	public String getRoadLine() {
		return roadLine;
	}

	public String getMostDiscount() {
		return mostDiscount;
	}

	public String getBelongArea() {
		return belongArea;
	}

	/**
	 * CommunityItem entries; empty, not null, once parsed.
	 */
	public List getCommunities() {
		return communities;
	}

	/**
	 * Throws JSONException on malformed text. Without a data object only code and msg are set.
	 */
	public static TeamInfo parse(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		JSONObject data = object.optJSONObject("data");
		TeamInfo team = data == null ? new TeamInfo() : parseTeam(data);
		team.code = object.optInt("code");
		team.message = object.optString("msg");
		return team;
	}

	static TeamInfo parseTeam(JSONObject o) throws JSONException {
		TeamInfo team = new TeamInfo();
		team.id = o.optInt("buy_id");
		team.title = o.optString("title");
		team.peopleCount = o.optString("people_count");
		team.date = o.optString("date");
		team.roadLine = o.optString("road_line");
		team.mostDiscount = o.optString("most_discount");
		team.belongArea = o.optString("belong_area");
		team.phone = o.optString("phone");
		team.communities = CommunityItem.parseList(o.optJSONArray("community"));
		return team;
	}
}

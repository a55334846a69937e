package com.jx.estate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the viewing-team list. count is the number of teams in this page; a page shorter
 * than the asked limit is the last one.
 */
public class TeamListEvent {

	private int count;
	private List<TeamInfo> list = new ArrayList<TeamInfo>();

	public int getCount() {
		return count;
	}

	/**
	 * TeamInfo entries, in server order.
	 */
	public List getList() {
		return list;
	}

	/**
	 * Throws JSONException on malformed text. Without data the page is empty with count 0.
	 */
	public static TeamListEvent parse(String json) throws JSONException {
		TeamListEvent event = new TeamListEvent();
		JSONObject data = new JSONObject(json).optJSONObject("data");
		if (data != null) {
			event.count = data.optInt("count");
			JSONArray array = data.optJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				event.list.add(TeamInfo.parseTeam(array.getJSONObject(i)));
			}
		}
		return event;
	}
}

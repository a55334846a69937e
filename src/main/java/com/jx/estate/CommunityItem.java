/*
 * Turns the objects of a JSON community array into read-only CommunityItem values. parseList is
 * the only code that writes the fields, so an instance built any other way keeps id 0 and null
 * strings.
 */
package com.jx.estate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One community of a viewing team. location is "longitude,latitude".
 */
public class CommunityItem implements Serializable {

	private int id;
	private String name;
	private String price;
	private String priceUnit;
	private String location;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * A null array gives an empty list. Missing keys read as 0 or "".
	 */
	static List<CommunityItem> parseList(JSONArray json) throws JSONException {
		List<CommunityItem> items = new ArrayList<CommunityItem>();
		for (int i = 0; json != null && i < json.length(); i++) {
			// getJSONObject throws JSONException for an element that is not an object, so one bad
			// element loses the whole list.
			JSONObject o = json.getJSONObject(i);
			CommunityItem item = new CommunityItem();
			item.id = o.optInt("community_id");
			item.name = o.optString("name");
			item.price = o.optString("price");
			item.priceUnit = o.optString("price_unit");
			item.location = o.optString("location");
			items.add(item);
		}
		return items;
	}
}

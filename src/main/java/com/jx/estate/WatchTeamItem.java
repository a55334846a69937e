package com.jx.estate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One community on a viewing team's route, as listed in the team detail. The image is
 * getImageBaseUrl() + getImagePath() (cover prefix + w100); getLocation is the location
 * "longitude,latitude".
 */
public class WatchTeamItem {

	private int id;
	private String name;
	private String imageBaseUrl;
	private String imagePath;
	private String price;
	private String priceUnit;
	private int soldStatus;
	private String district;
	private String address;
	private String mark;
	private String location;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	/**
	 * An index into R.array.sold_status.
	 */
	public int getSoldStatus() {
		return soldStatus;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public String getMark() {
		return mark;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * A null array gives an empty list. A missing cover_photo leaves both image parts "".
	 */
	static List<WatchTeamItem> parseList(JSONArray json) throws JSONException {
		List<WatchTeamItem> items = new ArrayList<WatchTeamItem>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject o = json.getJSONObject(i);
			JSONObject cover = o.optJSONObject("cover_photo");
			WatchTeamItem item = new WatchTeamItem();
			item.id = o.optInt("community_id");
			item.name = o.optString("name");
			item.imageBaseUrl = cover == null ? "" : cover.optString("prefix");
			item.imagePath = cover == null ? "" : cover.optString("w100");
			item.price = o.optString("price");
			item.priceUnit = o.optString("price_unit");
			item.soldStatus = o.optInt("sold_status");
			item.district = o.optString("district");
			item.address = o.optString("address");
			item.mark = o.optString("mark");
			item.location = o.optString("location");
			items.add(item);
		}
		return items;
	}
}

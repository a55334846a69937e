package com.jx.estate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One community from the home page list. Here communityId is kept as a string, unlike the int in
 * BuySoonCommunity.
 */
public class Community implements Serializable{
	private String communityId;
	private String name;
	private String address;
	private String price;
	private String priceUnit;
	private int soldStatus;
	private CoverPhoto coverPhoto;
	private String location;

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public int getSoldStatus() {
		return soldStatus;
	}

	public void setSoldStatus(int soldStatus) {
		this.soldStatus = soldStatus;
	}

	public CoverPhoto getCoverPhoto() {
		return coverPhoto;
	}

	public void setCoverPhoto(CoverPhoto coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Every element must be a JSON object; otherwise getJSONObject throws JSONException and no
	 * list is returned. The cover is parsed into a separate CoverPhoto. A missing sold_status
	 * reads as 0, and missing strings become empty. A null array, for a missing community, gives
	 * an empty list.
	 */
	public static List<Community> parseList(JSONArray json) throws JSONException {
		List<Community> events = new ArrayList<Community>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject o = json.getJSONObject(i);
			Community event = new Community();
			event.setCommunityId(o.optString("community_id"));
			event.setName(o.optString("name"));
			event.setAddress(o.optString("address"));
			event.setPrice(o.optString("price"));
			event.setPriceUnit(o.optString("price_unit"));
			event.setSoldStatus(o.optInt("sold_status"));
			event.setCoverPhoto(CoverPhoto.parse(o.optJSONObject("cover_photo")));
			event.setLocation(o.optString("location"));
			events.add(event);
		}
		return events;
	}
}

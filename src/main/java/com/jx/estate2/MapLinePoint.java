/*
 * Holds one point of a team's route map as seven strings fixed at construction. There are no
 * setters, so a point keeps the values it was built with when it is passed around or serialized,
 * and every field is a String.
 */
package com.jx.estate2;

import java.io.Serializable;

/**
 * One community on a team's route map. The popup image is imageHost + imagePath; location is
 * "longitude,latitude".
 */
public class MapLinePoint implements Serializable {

	private String communityId;
	private String imageHost;
	private String imagePath;
	private String title;
	private String price;
	private String priceUnit;
	private String location;

	/**
	 * Stores each argument as given, with no null check and no parsing, so location and price stay
	 * text.
	 */
	public MapLinePoint(String communityId, String imageHost, String imagePath, String title,
			String price, String priceUnit, String location) {
		this.communityId = communityId;
		this.imageHost = imageHost;
		this.imagePath = imagePath;
		this.title = title;
		this.price = price;
		this.priceUnit = priceUnit;
		this.location = location;
	}

	public String getCommunityId() {
		return communityId;
	}

	public String getImageHost() {
		return imageHost;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getTitle() {
		return title;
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
}

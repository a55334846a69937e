package com.jx.estate2;

/**
 * One row of the theme list. type 1 is the top image row, type 2 a house row.
 */
public class ListItem {

	private int type;
	private String title;
	private String subtitle;
	private String imageUrl;
	private String price;

	public ListItem(int type, String title, String subtitle, String imageUrl, String price) {
		this.type = type;
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.price = price;
	}

	public int getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}

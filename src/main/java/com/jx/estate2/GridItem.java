package com.jx.estate2;

/**
 * One cell of the home page theme grid, built from a BuySoonActivity. The grid shows only the
 * image; thumb is its URL.
 */
public class GridItem {

	private String title;
	private String subtitle;
	private String thumb;

	public GridItem(String title, String subtitle, String thumb) {
		this.title = title;
		this.subtitle = subtitle;
		this.thumb = thumb;
	}

	public String getImageUrl() {
		return thumb;
	}
}

package com.jx.estate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One slide of the home page carousel: an image (absolute URL) that opens a community.
 */
public class SlideItem implements Serializable {

	private String communityId;
	private String title;
	private String thumb;

	public String getCommunityId() {
		return communityId;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	/**
	 * Every element must be a JSON object; otherwise getJSONObject throws JSONException and the
	 * whole list is lost. Missing strings become empty. A null array, for a missing slide, gives
	 * an empty list.
	 */
	public static List<SlideItem> parseList(JSONArray json) throws JSONException {
		List<SlideItem> slides = new ArrayList<SlideItem>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject o = json.getJSONObject(i);
			SlideItem slide = new SlideItem();
			slide.communityId = o.optString("community_id");
			slide.title = o.optString("title");
			slide.thumb = o.optString("thumb");
			slides.add(slide);
		}
		return slides;
	}
}

package com.jx.estate;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds the prefix, w100, w400 and source strings of one cover_photo object.
 */
public class CoverPhoto implements Serializable {

	private String prefix;
	private String w100;
	private String w400;
	private String source;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getW100() {
		return w100;
	}

	public void setW100(String w100) {
		this.w100 = w100;
	}

	public void setW400(String w400) {
		this.w400 = w400;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Missing keys become empty strings through optString, so the getters return "" rather than
	 * null after parsing. A null object, for a missing cover_photo, reads as one with no keys.
	 */
	public static CoverPhoto parse(JSONObject o) {
		CoverPhoto event = new CoverPhoto();
		if (o == null) {
			o = new JSONObject();
		}
		event.setPrefix(o.optString("prefix"));
		event.setW100(o.optString("w100"));
		event.setW400(o.optString("w400"));
		event.setSource(o.optString("source"));
		return event;
	}
}

package com.jx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jx.estate2.City;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's city lists (the raw JSON arrays) and the chosen city across runs.
 */
public class CityStorage {

	private static final String PREFS_NAME = "city";
	private static final String KEY_CITY_LIST = "city_list";
	private static final String KEY_HOT_CITY_LIST = "hot_city_list";
	private static final String KEY_SELECTED_CITY = "selected_city";

	private CityStorage() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveCityList(Context context, String json) {
		prefs(context).edit().putString(KEY_CITY_LIST, json).commit();
	}

	public static void saveHotCityList(Context context, String json) {
		prefs(context).edit().putString(KEY_HOT_CITY_LIST, json).commit();
	}

	/**
	 * The stored list, or null when none is stored or it does not parse.
	 */
	public static List<City> loadCityList(Context context) {
		String json = prefs(context).getString(KEY_CITY_LIST, null);
		if (json == null) {
			return null;
		}
		try {
			return CityUtils.parseCityList(new JSONArray(json));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Stores id, name and letter in the server's city keys, so City.parseCity reads it back.
	 */
	public static void saveSelectedCity(Context context, City city) {
		try {
			JSONObject object = new JSONObject();
			object.put("city_id", city.getCityId());
			object.put("city", city.getName());
			object.put("letter", city.getLetter());
			prefs(context).edit().putString(KEY_SELECTED_CITY, object.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stored city, or null when none is stored.
	 */
	public static City getSelectedCity(Context context) {
		String json = prefs(context).getString(KEY_SELECTED_CITY, null);
		if (json == null) {
			return null;
		}
		try {
			return City.parseCity(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

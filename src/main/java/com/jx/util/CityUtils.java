package com.jx.util;

import com.jx.estate2.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds and searches city lists.
 */
public class CityUtils {

	private CityUtils() {
	}

	/**
	 * One City per element, in order. Throws JSONException if an element lacks city_id or city.
	 */
	public static List<City> parseCityList(JSONArray array) throws JSONException {
		List<City> cities = new ArrayList<City>(array.length());
		for (int i = 0; i < array.length(); i++) {
			cities.add(City.parseCity(array.getJSONObject(i)));
		}
		return cities;
	}

	/**
	 * The first city whose name equals name, or null. A null list finds nothing.
	 */
	public static City findCityByName(String name, List<City> cities) {
		if (cities != null) {
			for (City city : cities) {
				if (city.getName().equals(name)) {
					return city;
				}
			}
		}
		return null;
	}
}

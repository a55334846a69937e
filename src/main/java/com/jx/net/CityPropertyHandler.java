/*
 * Parses a city's districts and price filters from the city-property response into the City passed
 * to ApiClient.getCityProperty. It reports through the callback 9 with that City on success and 10
 * with a message on any failure.
 */
package com.jx.net;

import android.os.Looper;
import android.text.TextUtils;

import com.jx.api.ResultCallback;
import com.jx.estate2.City;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityPropertyHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;
	final City city;
	
	 CityPropertyHandler(ApiClient client,Looper looper, ResultCallback callback,City city) {
		super(looper);
		this.client=client;
		this.callback=callback;
		this.city=city;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			// Any positive code is a server-side failure, reported with the server's msg or, if
			// that is empty, the get_city_property_fail string. Zero or negative codes go on to
			// parse data, and a missing code throws and lands in the catch.
			if (jsonObj.getInt("code") > 0) {
				String msg=jsonObj.getString("msg");
				if(TextUtils.isEmpty(msg)){
					msg=HLHAapplication.getInstance().getString(R.string.get_city_property_fail);
				}
				callback.onResult(10, msg);
			}else {
				JSONObject data=jsonObj.getJSONObject("data");
				JSONArray districts=data.getJSONArray("district");
				city.parseDistricts(districts);
				// The price array feeds parseFilters with true and price_house with false. All
				// three arrays must exist, or a JSONException reports 10 after the earlier parse
				// calls have already run on city.
				JSONArray features=data.getJSONArray("price");
				city.parseFilters(features,true);
				features=data.getJSONArray("price_house");
				city.parseFilters(features,false);
				callback.onResult(9, city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			String message=HLHAapplication.getInstance().getString(R.string.get_city_property_fail);
			callback.onResult(10, message);
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String response, Throwable throwable) {
		String message=HLHAapplication.getInstance().getString(R.string.get_city_list_fail);
		message=client.pickMessage(response, throwable, message);
		callback.onResult(10, message);
	}

	
}

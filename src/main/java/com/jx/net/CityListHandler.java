/*
 * Handles the city-list response, keyed on the JSON code field. A positive code or any JSON error
 * reports 5 with a message; otherwise the "all" and "hot" arrays from data are stored through
 * CityStorage and the parsed "all" list is reported with 4. A transport failure also reports 5,
 * with text chosen by ApiClient.pickMessage from the response, the throwable and the
 * get_city_list_fail resource text.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.jx.api.ResultCallback;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.jx.util.CityStorage;
import com.jx.util.CityUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final ApiClient owner ;
	private final Context context ;
	
	CityListHandler(ApiClient owner ,Looper looper, ResultCallback callback,Context context) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
		this.context =context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			JSONObject json = new JSONObject(responseString);
			// Only a code above zero counts as failure; 0 and negative codes both go on to read
			// data, and a missing or non-numeric code throws JSONException into the 5 path.
			if (json.getInt("code") > 0) {
				String msg = json.getString("msg");
				if (TextUtils.isEmpty(msg)) {
					msg = HLHAapplication.getInstance().getString(R.string.get_city_list_fail);
				}
				callback.onResult(5, msg);
			} else {
				JSONObject data = json.getJSONObject("data");
				JSONArray cityArray = data.getJSONArray("all");
				JSONArray hotCityArray = data.getJSONArray("hot");

				// Both arrays are read before either save, so a missing "hot" array stops the
				// method before anything is stored.
				CityStorage.saveCityList(context, cityArray.toString());
				CityStorage.saveHotCityList(context, hotCityArray.toString());

				List cityList = CityUtils.parseCityList(cityArray);
				callback.onResult(4, cityList);
			}
		} catch (JSONException e) {
			String msg = HLHAapplication.getInstance().getString(R.string.get_city_list_fail);
			callback.onResult(5, msg);
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		 String msg = HLHAapplication.getInstance().getString(R.string.get_city_list_fail);
	        msg = owner.pickMessage(responseString, throwable, msg);
	        callback.onResult(5, msg);
	}
	
}

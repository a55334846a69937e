/*
 * Popup for picking a district and then an area of the current city. The constructor fills the
 * district list, shows the first district's areas, and wires DistrictItemClickListener and
 * AreaItemClickListener. Tapping a district calls showAreas; tapping an area reports the pair to
 * the listener and dismisses the popup.
 */
package com.jx.kanlouqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.adapter.CenteredTextAdapter;
import com.jx.adapter.LabelAdapter;
import com.jx.estate2.City;

public class DistrictPopupWindow extends PopupWindow {

	private ListView areaList;
	private TextView districtTitle;
	private TextView areaTitle;
	ListView districtList;
	/**
	 * Receives the chosen district and area; when it is null, a choice only closes the popup.
	 */
	FilterBarFragment.AreaSelectListener listener;
	/**
	 * District whose areas are showing; showAreas sets it, and AreaItemClickListener reads it and
	 * then clears it.
	 */
	City.District selectedDistrict;

	public DistrictPopupWindow(Context context, FilterBarFragment.AreaSelectListener listener) {
		this.listener = listener;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Half the display height, e.g. 1920 px gives 960 px; the width fills the parent.
		int height = windowManager.getDefaultDisplay().getHeight() * 2 / 4;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(height);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(height);
		setFocusable(true);
		setTouchable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_filter_bar_popup));
		View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_distract_area, null);
		setContentView(contentView);
		districtList = (ListView) contentView.findViewById(R.id.list_distract);
		districtTitle = (TextView) contentView.findViewById(R.id.distract_title);
		areaList = (ListView) contentView.findViewById(R.id.list_area);
		areaTitle = (TextView) contentView.findViewById(R.id.area_title);
		City city = HLHAapplication.getInstance().getCurrentCity();
		LabelAdapter adapter = new LabelAdapter(city.getDistricts());
		districtList.setAdapter(adapter);
		// The first district's areas are shown before any tap, so selectedDistrict is already set
		// if an area is picked straight away; get(0) needs the city to have at least one district.
		showAreas((City.District) city.getDistricts().get(0));
		bindListeners();
	}

	final void showAreas(City.District district) {
		CenteredTextAdapter adapter = new CenteredTextAdapter(district.getAreas());
		areaList.setAdapter(adapter);
		selectedDistrict = district;
	}

	private void bindListeners() {
		// Single-choice mode lets setItemChecked in DistrictItemClickListener highlight one
		// district at a time.
		districtList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		districtList.setOnItemClickListener(new DistrictItemClickListener(this));
		areaList.setOnItemClickListener(new AreaItemClickListener(this));
	}
}

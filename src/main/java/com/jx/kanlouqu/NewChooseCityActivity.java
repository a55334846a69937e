/*
 * City picker: shows the current city, a list of all cities held by the application, a letter side
 * bar and a filter field, each wired to a listener that holds this activity. finishWithCity
 * delivers the chosen city in two ways, as an activity result under "extra_selected_city" and as
 * an EventBus event, and then closes the screen.
 */
package com.jx.kanlouqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.adapter.CityListAdapter;
import com.jx.estate2.City;
import com.jx.indexlistview.ClearEditText;
import com.jx.indexlistview.SideBar;

/**
 * 选择城市
 */
public class NewChooseCityActivity extends BaseActivity {

	private ClearEditText filterEdit;

	private TextView dialogText;
    private TextView currentCityText;
    CityListAdapter cityAdapter;
    private SideBar sideBar;
    ListView cityList;

	
	/**
	 * Uses startActivity, not startActivityForResult, so a caller opened this way gets no result;
	 * it can only receive the city as the EventBus event.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, NewChooseCityActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_section_list);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		currentCityText = (TextView) findViewById(R.id.choose_city_current_city);

        // With no current city set, the text keeps whatever the layout provides.
        City city = HLHAapplication.getInstance().getCurrentCity();
        if(city!=null){
            currentCityText.setText(city.getName());
        }

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));

		cityList = (ListView) findViewById(R.id.country_lvcountry);
        cityList.setOnItemClickListener(new CityItemClickListener(this));

		// 设置adapter
        cityAdapter = new CityListAdapter(HLHAapplication.getInstance().getCities());
        cityList.setAdapter(cityAdapter);

		// 根据输入框输入值的改变来过滤搜索
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        // The watcher is given this activity, and filtering follows changes to the input text.
        filterEdit.addTextChangedListener(new CitySearchWatcher(this));

	}

    /**
     * setResult is called before finish so the result travels with the closing activity; the event
     * is posted before the activity finishes.
     */
    void finishWithCity(City city){
        Intent data = new Intent();
        data.putExtra("extra_selected_city",city);
        setResult(Activity.RESULT_OK,data);
        de.greenrobot.event.EventBus.getDefault().post(city);
        finish();
    }

	

}

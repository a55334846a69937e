/*
 * Hosts the city-picking list fragment and shows the application's current city name in a label
 * above it. On a fresh start it adds a new ChooseCityFragment wired to a CityItemClickListener2
 * built from this activity; after a restore it wires a new listener to the fragment the framework
 * re-created.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jx.estate2.City;

public class ChooseCityActivity extends BaseActivity {
    private TextView currentCityView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_city);
        actionBar().setHomeEnabled(true);

        if (savedInstanceState == null) {
            ChooseCityFragment fragment = new ChooseCityFragment();
            OnItemClickListener listener = new CityItemClickListener2(this);
            fragment.setItemClickListener(listener);
            // Adding only when there is no saved state keeps a second fragment from being stacked
            // on top of the restored one.
            getSupportFragmentManager().beginTransaction().add(R.id.choose_city_fragment_container, fragment).commit();
        } else {
            // The listener is not part of the restored fragment's state, so it is set again.
            ((ChooseCityFragment) getSupportFragmentManager().findFragmentById(R.id.choose_city_fragment_container))
                    .setItemClickListener(new CityItemClickListener2(this));
        }

        currentCityView = (TextView) findViewById(R.id.choose_city_current_city);

        // When no city has been chosen yet, the label keeps its layout text.
        City current = HLHAapplication.getInstance().getCurrentCity();
        if (current != null) {
            currentCityView.setText(current.getName());
        }
    }
}

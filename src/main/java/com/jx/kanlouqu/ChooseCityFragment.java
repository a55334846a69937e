/*
 * Lists the application's cities through a GroupedCityAdapter with fast scrolling, and passes each
 * row click on to a listener that the host activity supplies.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jx.adapter.GroupedCityAdapter;
import com.jx.estate2.City;

import java.util.List;

public class ChooseCityFragment extends ListFragment {
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is set here rather than in onCreate because getListView needs the fragment's
        // view, which exists by this callback.
        super.onActivityCreated(savedInstanceState);

        HLHAapplication application = HLHAapplication.getInstance();
        List<City> cities = application.getCities();

        getListView().setFastScrollEnabled(true);
        ListAdapter adapter = new GroupedCityAdapter(cities);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks that arrive before a listener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(l, v, position, id);
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

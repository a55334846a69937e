/*
 * Shows a searchable list of City rows with a header row inserted before each run of cities that
 * share a letter. The constructor and filter() both feed a source list through rebuildSections(),
 * which rebuilds visibleItems; every adapter method reads only visibleItems. filter() narrows the
 * list by substring match on the name.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.City;
import com.jx.kanlouqu.R;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * Full source list given to the constructor; filter() always searches this, not the current
     * view.
     */
    private List cities;
    /**
     * Rows actually shown: header City objects mixed with real cities, in source order.
     */
    private List visibleItems;

    public CityListAdapter(List list) {
        this.cities = list;
        rebuildSections(cities);
    }

    /**
     * A null or empty query restores every city; otherwise a case-sensitive substring match on
     * getName() is used, so "an" matches a name containing "an" but not one containing only "An".
     */
    public void filter(String searching) {
        if (TextUtils.isEmpty(searching)) {
            rebuildSections(cities);
            notifyDataSetChanged();
        } else {
            List filtered = new ArrayList();
            for(City item : (List<City>)cities){
                if(item.getName().indexOf(searching) != -1){
                    filtered.add(item);
                }
            }
            rebuildSections(filtered);
            notifyDataSetChanged();
        }
    }

    /**
     * A header is added whenever getLetter() differs from the previous item's letter, so input
     * must be grouped by letter. A letter that comes back after a different one gets a second
     * header.
     */
    private void rebuildSections(List raw) {
        if(raw == null){
            visibleItems = new ArrayList();
        }else{
            // Sized for the items plus 26 headers so adding headers seldom grows the list.
            visibleItems = new ArrayList(raw.size() + 26);
            String prevLetter = null;
            for (City item : (List<City>)raw) {
                String letter = item.getLetter();
                if(!letter.equals(prevLetter)){
                    City splitter = new City(-1000,letter,letter);
                    visibleItems.add(splitter);
                    prevLetter = letter;
                }
                visibleItems.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    public City getCity(int position) {
        return (City)visibleItems.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getCity(i);
    }

    @Override
    public long getItemId(int i) {
        return ((City)visibleItems.get(i)).getCityId();
    }

    @Override
    public boolean areAllItemsEnabled() {
        //for section header
        return false;
    }

    /**
     * Rows are clickable only when City.isAll() is false for them.
     */
    @Override
    public boolean isEnabled(int position) {
        City item = getCity(position);
        return !item.isAll();
    }

    /**
     * Scans from the top and returns the first row whose letter starts with the char code section,
     * or -1 if none. An empty letter string makes charAt(0) throw.
     */
    public int getPositionForSection(int section) {
        int pos = -1;
        for(int i=0;i<getCount();i++){
            City item = getCity(i);
            if(item.getLetter().charAt(0) == section){
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView text;
        if(convertView == null){
            text = (TextView)LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent,false);
        }else{
            text = (TextView)convertView;
        }

        // Both branches set a background because a recycled view may still carry the other row
        // type's background.
        if(isEnabled(position)){
            text.setBackgroundResource(R.drawable.selector_of_listview_item);
        }else{
            text.setBackgroundColor(context.getResources().getColor(R.color.bg_choose_city_header));
        }

        City city = getCity(position);
        text.setText(city.getName());
        return text;
    }
}

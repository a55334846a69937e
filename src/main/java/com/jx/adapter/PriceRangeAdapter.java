/*
 * Shows City.Price entries as centered text rows for picking a price range. The list is held as
 * given, and a null list counts as empty. An entry whose isPlaceholder() is true shows a fixed
 * custom-range label instead of its own name.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.City;
import com.jx.kanlouqu.R;

import java.util.List;

public class PriceRangeAdapter extends BaseAdapter {

    private List items;

    public PriceRangeAdapter(List list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public City.Price getPriceRange(int position) {
        return (City.Price)items.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getPriceRange(i);
    }

    @Override
    public long getItemId(int i) {
        // Row IDs come from each Price entry's getId(), not its position.
        return ((City.Price)items.get(i)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView text;
        if (convertView == null) {
            text = (TextView)LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // Gravity and background are set only on a new view; recycled views already carry
            // them.
            text.setGravity(Gravity.CENTER);
            text.setBackgroundResource(R.drawable.selectable_background_common);
        } else {
            text = (TextView)convertView;
        }

        City.Price pr = getPriceRange(position);
        String price = pr.getName();
        // Placeholder entries show the custom_price_range string in place of getName().
        if (pr.isPlaceholder()) {
            price = text.getContext().getString(R.string.custom_price_range);
        }
        text.setText(price);
        return text;
    }
}

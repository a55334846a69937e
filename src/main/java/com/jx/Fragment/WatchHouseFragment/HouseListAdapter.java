/*
 * Adapter for house rows, built on BaseListAdapter with the watch_house_item_layout row layout;
 * getItemView casts each item to PlaceholderModel and returns convertView as it came in.
 */
package com.jx.Fragment.WatchHouseFragment;

import android.content.Context;
import android.view.View;

import com.jx.estate2.PlaceholderModel;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseListAdapter;

public class HouseListAdapter extends BaseListAdapter {

    private Context context;

    public HouseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getItemView(final int position, View convertView, BaseListAdapter.ViewHolder holder) {
        // Throws ClassCastException if a row holds anything other than a PlaceholderModel.
        PlaceholderModel model = (PlaceholderModel) getItem(position);
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_house_item_layout;
    }
}

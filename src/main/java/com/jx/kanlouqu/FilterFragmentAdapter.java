/*
 * ArrayAdapter for FilterFragment lists that keeps the default row binding and only centres each
 * row's text.
 */
package com.jx.kanlouqu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class FilterFragmentAdapter extends ArrayAdapter {

    final FilterFragment fragment;

    FilterFragmentAdapter(FilterFragment fragment, Context context,
                          int resource, List items) {
        super(context, resource, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = super.getView(position, convertView, parent);
        // The layout passed as resource must contain a TextView with id android.R.id.text1, or the
        // cast and setGravity fail; gravity is set on every call, so reused convertViews stay
        // centred too.
        TextView text = (TextView) result.findViewById(android.R.id.text1);
        text.setGravity(Gravity.CENTER);
        return result;
    }
}

/*
 * Spinner adapter over three fixed option strings. The closed spinner shows a white single-line
 * label, and the drop-down shows each option in an inflated checked row.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.jx.kanlouqu.R;

import java.util.ArrayList;

public class FilterSpinnerAdapter extends BaseAdapter implements
		SpinnerAdapter {
	private Context context;
	private ArrayList options;
	/**
	 * Text shown in the closed spinner when position 0 is selected, in place of the first option.
	 */
	private String selectedLabel;

	public FilterSpinnerAdapter(Context context, String selectedLabel) {
		this.options = new ArrayList();
		this.context = context;

		this.options.add("全部");
		this.options.add("新房");
		this.options.add("二手房");
		this.selectedLabel = selectedLabel;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	public String getOption(int position) {
		return (String) options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // A new TextView is built on each call and convertView is ignored; long text is cut with
	    // an ellipsis at the end.
	    TextView txtview = new TextView(context);
	    txtview.setTextColor(Color.WHITE);
	    txtview.setSingleLine(true);
	    txtview.setEllipsize(TruncateAt.END);
	    txtview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	     
	    // Position 0 shows selectedLabel, so picking the first option displays the caller's label
	    // rather than the option's own text; positions 1 and 2 show their option.
	    if(position == 0)
            txtview.setText(selectedLabel);
        else
            txtview.setText(getOption(position));
	     
	    return txtview;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View row;
		// The row layout must contain a CheckedTextView with the id text1 for the cast below.
		row = inflater.inflate(R.layout.item_of_main_spinner_text, parent, false);

		CheckedTextView label = (CheckedTextView) row.findViewById(android.R.id.text1);
		label.setText((CharSequence) options.get(position));
		return row;
	}
}

package com.jx.kanlouqu;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.jx.estate2.City;

/**
 * Handles a tap in the price or area list. An ordinary entry is passed to the popup's listener.
 * The placeholder entry instead opens a dialog with lower and upper fields, and
 * InputDialogClickListener receives those fields together with the entry.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final FilterPopup popup;
	FilterItemClickListener(FilterPopup filterPopup) {
		this.popup = filterPopup;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		City.Price p = (City.Price) parent.getItemAtPosition(position);
		// The dialog is built on popup.context rather than on the popup, because the popup is
		// dismissed right after the dialog is shown.
		if (p.isPlaceholder()) {
			// 显示自定义价格/面积输入框
			View view = LayoutInflater.from(popup.context).inflate(R.layout.custom_price, null);
			final EditText lower = (EditText) view.findViewById(R.id.lower);
			final EditText upper = (EditText) view.findViewById(R.id.upper);
			
			//自定义价格/面积
			new AlertDialog.Builder(popup.context).setTitle(R.string.custom_price_range).setView(view)
			.setPositiveButton("确定", new InputDialogClickListener(this, lower, upper, p))
			.setNegativeButton("取消", null).show();
		} else {
			popup.notifyItemSelected(p);
		}
		// Runs in both branches, so the menu always closes on a tap. The dialog is a separate
		// window and stays open.
		popup.dismiss();
	}
}

/*
 * Stand-in for MaterialTabs' MaterialTab (not served by any registry), under the shrunk names its
 * callers use: a(text) sets the label, a(listener) the listener, f() is the position. A click on
 * the tab makes its host select it.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab implements View.OnClickListener {

	final TextView view;
	MaterialTabHost host;
	MaterialTabListener listener;
	int position;

	MaterialTab(Context context) {
		view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(this);
	}

	public MaterialTab a(CharSequence text) {
		view.setText(text);
		return this;
	}

	public MaterialTab a(MaterialTabListener listener) {
		this.listener = listener;
		return this;
	}

	public int f() {
		return position;
	}

	@Override
	public void onClick(View v) {
		host.select(this);
	}
}

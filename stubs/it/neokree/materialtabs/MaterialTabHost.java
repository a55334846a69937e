/*
 * Stand-in for MaterialTabs' MaterialTabHost (not served by any registry), under the shrunk names
 * its caller uses: a() makes a tab, a(tab) adds it. Tabs share the width in adding order; the
 * first one starts selected. setSelectedNavigationItem only marks a tab selected; a click also
 * tells the listeners (c to the tab left, a to the new one, b on a click of the selected one).
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends RelativeLayout {

	private final LinearLayout bar;
	private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
	private int selected;

	public MaterialTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		bar = new LinearLayout(context);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public MaterialTab a() {
		return new MaterialTab(getContext());
	}

	public void a(MaterialTab tab) {
		tab.host = this;
		tab.position = tabs.size();
		tabs.add(tab);
		bar.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		tab.view.setSelected(tab.position == selected);
	}

	public void setSelectedNavigationItem(int position) {
		selected = position;
		for (MaterialTab tab : tabs) {
			tab.view.setSelected(tab.position == position);
		}
	}

	void select(MaterialTab tab) {
		if (tab.position == selected) {
			tab.listener.b(tab);
			return;
		}
		MaterialTab old = tabs.get(selected);
		setSelectedNavigationItem(tab.position);
		old.listener.c(old);
		tab.listener.a(tab);
	}
}

/*
 * Stand-in for com.qoocc.pull_to_refresh_expandablelist.CommonFooterView (a qoocc library no
 * registry serves): the load-more footer of PullToRefreshListView. a_2 is its state under the
 * shrunk name: RESET idle, LOADING a spinner, HIDE nothing shown.
 */
package com.qoocc.pull_to_refresh_expandablelist;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommonFooterView extends LinearLayout {

	public enum a_2 {
		RESET, LOADING, HIDE
	}

	private final LinearLayout content;
	private final ProgressBar progress;
	private final TextView text;

	public CommonFooterView(Context context) {
		super(context);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		text = new TextView(context);
		content.addView(progress);
		content.addView(text);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(a_2.RESET);
	}

	void setState(a_2 state) {
		content.setVisibility(state == a_2.HIDE ? GONE : VISIBLE);
		progress.setVisibility(state == a_2.LOADING ? VISIBLE : GONE);
		text.setText(state == a_2.LOADING ? "正在加载…" : "加载更多");
	}
}

package com.jx.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jx.kanlouqu.R;

/**
 * <p>列表底部的加载更多：隐藏、加载中、更多三种状态</p>
 */
public class CommonFooterView extends LinearLayout {

	private LinearLayout content;
	private ProgressBar progressBar;
	private TextView textView;
	private boolean more;

	public CommonFooterView(Context context) {
		super(context);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(20, 20, 20, 20);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		textView = new TextView(context);
		content.addView(progressBar);
		content.addView(textView);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void hide() {
		more = false;
		content.setVisibility(GONE);
	}

	public void showLoading() {
		more = false;
		content.setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		textView.setText(R.string.loading);
	}

	public void showLoadMore() {
		more = true;
		content.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		textView.setText(R.string.more);
	}

	public boolean hasMore() {
		return more;
	}
}

/*
 * Stand-in for com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase (a qoocc library no
 * registry serves), under the shrunk names its callers use: e is the refresh listener (a = onRefresh),
 * b_2 the pull mode, j() ends a refresh. Pulling down while the content is at its top opens the
 * header; letting go past its full height starts a refresh and calls the listener once.
 */
package com.qoocc.pull_to_refresh_expandablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase extends LinearLayout {

	public interface e {
		void a(PullToRefreshBase refreshView);
	}

	public enum b_2 {
		DISABLED, PULL_FROM_START
	}

	/** Holds the header content; its height is how far the header is pulled open. */
	final LinearLayout header;
	private final LinearLayout headerContent;
	private final ProgressBar headerProgress;
	private final TextView headerText;
	private final int headerHeight;
	private final int touchSlop;
	private e listener;
	private b_2 mode = b_2.PULL_FROM_START;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerText = new TextView(context);
		headerContent.addView(headerProgress);
		headerContent.addView(headerText);
		header.addView(headerContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** True when the content shows its top, so a pull down opens the header. */
	protected abstract boolean isReadyForPull();

	public void setOnRefreshListener(e listener) {
		this.listener = listener;
	}

	public void setMode(b_2 mode) {
		this.mode = mode;
	}

	/** onRefreshComplete: closes the header. */
	public void j() {
		refreshing = false;
		setHeader(0);
	}

	private boolean canPull() {
		return mode != b_2.DISABLED && !refreshing && isReadyForPull();
	}

	private void setHeader(int height) {
		headerContent.getLayoutParams().height = height;
		headerContent.requestLayout();
		headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
		headerText.setText(refreshing ? "正在刷新…" : height >= headerHeight ? "松开刷新" : "下拉刷新");
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
			pulling = canPull() && ev.getY() - downY > touchSlop;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = canPull();
			return pulling;
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				setHeader((int) Math.max(0, (ev.getY() - downY) / 2));
			}
			return pulling;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				if (headerContent.getLayoutParams().height >= headerHeight) {
					refreshing = true;
					setHeader(headerHeight);
					if (listener != null) {
						listener.a(this);
					}
				} else {
					setHeader(0);
				}
				return true;
			}
		}
		return false;
	}
}

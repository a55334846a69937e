/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (not served by any registry): a
 * FrameLayout whose children, once set up, can be pulled down from their top. A pull longer than
 * the threshold shows the progress bar along the top and calls the listener once;
 * setRefreshing(true) only shows the bar and setRefreshComplete() hides it.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

	private final int threshold;
	private final int touchSlop;
	private ProgressBar bar;
	private OnRefreshListener listener;
	private boolean pullable;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (80 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPullable(boolean pullable) {
		this.pullable = pullable;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (bar == null) {
			bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
			bar.setIndeterminate(true);
			addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		bar.setVisibility(refreshing ? VISIBLE : GONE);
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	/** The child a pull moves: the first one that is not the progress bar. */
	private View content() {
		View child = getChildAt(0);
		return child == bar ? getChildAt(1) : child;
	}

	private boolean canPull() {
		View content = content();
		return pullable && !refreshing && content != null && !content.canScrollVertically(-1);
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
			if (pulling && ev.getY() - downY >= threshold) {
				pulling = false;
				setRefreshing(true);
				if (listener != null) {
					listener.onRefreshStarted(content());
				}
			}
			return true;
		default:
			pulling = false;
			return true;
		}
	}
}

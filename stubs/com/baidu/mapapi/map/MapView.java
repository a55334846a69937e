/*
 * Stand-in for the Baidu map SDK's MapView (not served by any registry). The SDK renders map
 * tiles natively; this plain ViewGroup draws no tiles. It keeps the centre, the zoom level and the
 * overlays, draws each ItemizedOverlay item's marker with its bottom centre on the item's point,
 * places child views given MapView.LayoutParams at their point, pans on a drag and fires the
 * listener set by regMapViewListener (onMapMoveFinish after a drag, setCenter or setZoom,
 * onMapAnimationFinish after animateTo), posted on the main looper so it comes after the call
 * returns, once per burst of calls.
 * A tap (a touch released without dragging, or tap(x, y)) goes first to the top-most item whose
 * marker is under the finger, through ItemizedOverlay.onTap(int); if none takes it, every
 * overlay gets onTap(GeoPoint, MapView), top-most first, until one returns true.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	// Size of an item with no marker drawable, so it can still be tapped.
	private static final int DEFAULT_MARKER_SIZE = 48;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private MKMapViewListener listener;
	// Beijing until a centre is set, so getMapCenter() is never null.
	GeoPoint center = new GeoPoint(39915000, 116404000);
	float zoom = 12;
	private float lastX, lastY, downX, downY;
	private boolean dragging;

	private final Runnable moveFinish = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onMapMoveFinish();
			}
		}
	};

	private final Runnable animationFinish = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onMapAnimationFinish();
			}
		}
	};

	/**
	 * Linear mapping around the centre: one pixel is 360 / (256 * 2^zoom) degrees on both axes,
	 * y growing southwards.
	 */
	private final Projection projection = new Projection() {
		@Override
		public GeoPoint fromPixels(int x, int y) {
			double k = e6PerPixel();
			return new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2) * k),
					(int) (center.getLongitudeE6() + (x - getWidth() / 2) * k));
		}

		@Override
		public Point toPixels(GeoPoint point, Point out) {
			double k = e6PerPixel();
			out.x = getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) / k);
			out.y = getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) / k);
			return out;
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private double e6PerPixel() {
		return 360E6 / (256 * Math.pow(2, zoom));
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public Projection getProjection() {
		return projection;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** Called by MapController once the centre or zoom changed. */
	void moved(boolean animated) {
		Runnable callback = animated ? animationFinish : moveFinish;
		handler.removeCallbacks(callback);
		handler.post(callback);
		refresh();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		handler.removeCallbacks(moveFinish);
		handler.removeCallbacks(animationFinish);
		listener = null;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_center_lat", center.getLatitudeE6());
		state.putInt("map_center_lon", center.getLongitudeE6());
		state.putFloat("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		center = new GeoPoint(state.getInt("map_center_lat", center.getLatitudeE6()),
				state.getInt("map_center_lon", center.getLongitudeE6()));
		zoom = state.getFloat("map_zoom", zoom);
		refresh();
	}

	/**
	 * Delivers a tap at pixel (x, y) the way a user's tap arrives; returns whether an overlay took
	 * it.
	 */
	public boolean tap(int x, int y) {
		List<Overlay> current = new ArrayList<Overlay>(overlays);
		for (int i = current.size() - 1; i >= 0; i--) {
			if (current.get(i) instanceof ItemizedOverlay) {
				ItemizedOverlay overlay = (ItemizedOverlay) current.get(i);
				for (int j = overlay.size() - 1; j >= 0; j--) {
					if (markerBounds(overlay, j).contains(x, y) && overlay.onTap(j)) {
						return true;
					}
				}
			}
		}
		GeoPoint point = projection.fromPixels(x, y);
		for (int i = current.size() - 1; i >= 0; i--) {
			if (current.get(i) instanceof ItemizedOverlay
					&& ((ItemizedOverlay) current.get(i)).onTap(point, this)) {
				return true;
			}
		}
		return false;
	}

	private Rect markerBounds(ItemizedOverlay overlay, int index) {
		Point p = projection.toPixels(overlay.getItem(index).getPoint(), new Point());
		Drawable marker = overlay.getMarker(index);
		int w = marker != null && marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : DEFAULT_MARKER_SIZE;
		int h = marker != null && marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : DEFAULT_MARKER_SIZE;
		return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// The map follows the finger, so the centre moves the other way.
				center = projection.fromPixels(getWidth() / 2 - (int) (event.getX() - lastX),
						getHeight() / 2 - (int) (event.getY() - lastY));
				lastX = event.getX();
				lastY = event.getY();
				refresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				moved(false);
			} else {
				tap((int) event.getX(), (int) event.getY());
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay items = (ItemizedOverlay) overlay;
				for (int i = 0; i < items.size(); i++) {
					Drawable marker = items.getMarker(i);
					if (marker != null) {
						marker.setBounds(markerBounds(items, i));
						marker.draw(canvas);
					}
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * A child with MapView.LayoutParams in mode 0 has its bottom centre at its point's pixel
	 * moved by (x, y), in other modes at (x, y); any other child sits at the top left.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = new Point(lp.x, lp.y);
				if (lp.mode == 0 && lp.point != null) {
					projection.toPixels(lp.point, p);
					p.offset(lp.x, lp.y);
				}
				child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
			} else {
				child.layout(0, 0, w, h);
			}
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public int mode;
		final GeoPoint point;
		final int x;
		final int y;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
		}
	}
}

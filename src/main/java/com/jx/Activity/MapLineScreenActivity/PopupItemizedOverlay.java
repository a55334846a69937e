/*
 * Manages map markers that share one popup. A vertical container, hidden at first, is filled by
 * inflating the configured layout and added to the map on the first marker tap. After that, each
 * tap reuses the view, asks the binder to fill it for the tapped index, places it at the marker
 * and pans the map. A tap elsewhere on the map hides it. A popup appears only if both the layout
 * and the binder are set before the tap.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

/**
 * 该类用来管理一组以弹窗形式显示“覆盖物”
 */
public class PopupItemizedOverlay extends ItemizedOverlay {
    private Context context = null;
    // 弹窗视图容器
    private LinearLayout popupContainer = null;
    // 弹窗视图，可根据需要自行设置内容，也可外层对外隐藏
    private View popupView = null;
    // 所在的地图视图
    private MapView mapView = null;
    // 坐标转换，地理坐标与屏幕坐标
    private Projection projection = null;
    // 弹窗 layout，布局资源；此处如果 0，则不自动填充该资源对应的 View
    private int popupLayoutRes = 0;
    private boolean autoShow = false;
    private ViewBinder binder = null;

    public PopupItemizedOverlay(Context context, Drawable defaultMarker,
                                MapView mapView) {
        super(defaultMarker, mapView);
        this.context = context;
        popupContainer = new LinearLayout(context);
        this.mapView = mapView;
        popupContainer.setOrientation(LinearLayout.VERTICAL);
        popupContainer.setVisibility(View.GONE);// 默认隐藏
        projection = mapView.getProjection();
    }

    /**
     * 点击地图时触发
     *
     * @param pt :触摸地图的地理位置
     * @param mapView :MapView
     */
    @Override
    public boolean onTap(GeoPoint pt, MapView mapView) {
        // The popup is only hidden, not removed, so a later marker tap can show it again. The tap
        // is reported as not handled.
        if ((popupContainer != null)
                && (popupContainer.getVisibility() == View.VISIBLE)) {
            popupContainer.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 点击到覆盖物时触发
     *
     * @param index 当前触摸到的覆盖物的索引
     */
    @Override
    protected boolean onTap(int index) {
        // 获取 item
        OverlayItem item = getItem(index);
        // 第二次点击，以填充的 view，为了效率
        if ((popupView != null) || inflatePopup()) {
            // The short-circuit above inflates only while popupView is still null. Without a
            // binder the container stays hidden, even after inflation.
            if (binder != null) {
                // 重置 popupContainer 状态
                popupContainer.setVisibility(View.VISIBLE);
                // Binding comes before measuring, so the size reflects this item's content.
                binder.bindView(index, popupView);
                // With no constraints, w and h come out as the content's natural size.
                popupContainer.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int w = popupContainer.getMeasuredWidth();
                int h = popupContainer.getMeasuredHeight();
                // 弹窗视图覆盖物
                MapView.LayoutParams lp = new MapView.LayoutParams(w, h,
                        item.getPoint(), -256, -300,
                        MapView.LayoutParams.WRAP_CONTENT);
                // 按地理坐标定位
                lp.mode = 0;
                popupContainer.setLayoutParams(lp);
                Point point = new Point();
                // The pan target is half the popup's height above the marker on screen. For a
                // marker at pixel y 800 with h 200, the target is y 700, which is converted back
                // to a geographic point.
                projection.toPixels(item.getPoint(), point);
                point.y -= h / 2;
                GeoPoint popupGP = projection.fromPixels(point.x, point.y);
                mapView.getController().animateTo(popupGP);
            }
        }
        // Every marker tap is reported as handled, whether or not a popup was shown.
        return true;
    }

    // 自动填充该资源对应的 View
    private boolean inflatePopup() {
        // If no layout is set, this returns false and leaves popupView null, so each later tap
        // tries again and fails the same way.
        boolean retValue = false;
        if (popupLayoutRes == 0) {
            retValue = false;
        } else {
            popupView = LayoutInflater.from(context).inflate(popupLayoutRes,
                    null);
            popupContainer.addView(popupView);
            // The container is added to the map only here, which happens once because popupView is
            // non-null afterwards.
            mapView.addView(popupContainer);
            retValue = true;
        }
        return retValue;
    }

    /**
     * 当你要修改 popupView 的内容时需要设置
     *
     * @param layoutRes
     *            ，弹窗 layout，布局资源；此处如果 0，则不自动填充该资源对应的 View
     */
    public void setPopupLayout(int layoutRes) {
        // Must be set before the first marker tap. A change made after inflation has no effect,
        // because popupView is already set.
        popupLayoutRes = layoutRes;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * 设置 View 和监听器的绑定关系
     *
     */
    public void setBinder(ViewBinder binder) {
        // The binder can be replaced at any time; the next marker tap uses the new one.
        this.binder = binder;
    }

    /**
     * Called with the overlay index of the tapped marker, which matches its position in the
     * activity's items, and the inflated popup view.
     */
    public interface ViewBinder {
        // @param index:需要设置 View 内容的 item 的索引
        void bindView(int index, View v);
    }

}

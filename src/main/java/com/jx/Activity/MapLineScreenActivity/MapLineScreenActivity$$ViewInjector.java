/*
 * Binds the activity's four view fields from a layout source and wires its two clickable views to
 * the activity's onClick. Each lookup requires the view to exist, and the description string is
 * used in the error raised when it does not. reset clears the same fields.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jx.kanlouqu.R;

public class MapLineScreenActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MapLineScreenActivity target, Object source) {
        View view;
        // Both the enroll button and the back view end in activity.onClick, which passes the click
        // on to the presenter.
        view = finder.findRequiredView(source, R.id.enroll_btn, "field 'enroll_btn' and method 'onClick'");
        target.enroll_btn = (Button) view;
        view.setOnClickListener(
                new ActivityClickListener(target)
        );
        target.mapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = (ImageView) view;
        view.setOnClickListener(
                new ToolbarBackClickListener(target)
        );
        target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    }

    /**
     * Only the fields are cleared; the listeners stay on the views.
     */
    public static void reset(MapLineScreenActivity target) {
        target.enroll_btn = null;
        target.mapView = null;
        target.toolbar_back = null;
        target.toolbar_title = null;
    }
}

/*
 * Forwards a click on the view it is attached to (the toolbar back view) to the activity's
 * onClick, which passes it to the presenter.
 */
package com.jx.Activity.MapLineScreenActivity;

final class ToolbarBackClickListener implements android.view.View.OnClickListener {
    final MapLineScreenActivity activity;

    public void onClick(android.view.View view) {
        activity.onClick(view);
    }

    ToolbarBackClickListener(MapLineScreenActivity activity) {
        this.activity = activity;
    }
}

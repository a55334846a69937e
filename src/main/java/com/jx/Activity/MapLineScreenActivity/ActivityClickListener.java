/*
 * Forwards a click on the view it is attached to (the enroll button) to the activity's onClick,
 * which hands it to the presenter.
 */
package com.jx.Activity.MapLineScreenActivity;

final class ActivityClickListener implements android.view.View.OnClickListener {
    final MapLineScreenActivity activity;

    public void onClick(android.view.View view) {
        activity.onClick(view);
    }

    ActivityClickListener(MapLineScreenActivity activity) {
        this.activity = activity;
    }
}

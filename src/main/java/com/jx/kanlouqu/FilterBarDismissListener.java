/*
 * Puts the filter bar back in FilterState.NONE whenever its popup window is dismissed, whatever
 * caused the dismissal.
 */
package com.jx.kanlouqu;

import android.widget.PopupWindow;

class FilterBarDismissListener implements PopupWindow.OnDismissListener {

    final FilterBarFragment fragment;

    FilterBarDismissListener(FilterBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.state = FilterBarFragment.FilterState.NONE;
    }
}

package com.jx.kanlouqu;

import android.widget.PopupWindow;

/**
 * Saves MorePopup's choices each time it closes, so the next popup loads them back.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final MorePopup popup;
	PopupDismissListener(MorePopup morePopup) {
		this.popup = morePopup;
	}
	
	@Override
	public void onDismiss() {
		popup.saveConditions();
	}
}

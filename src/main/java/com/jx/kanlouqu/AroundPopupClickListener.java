/*
 * Popup click listener bound to an AroundMapActivity; its click callback does nothing.
 */
package com.jx.kanlouqu;

import com.baidu.mapapi.map.PopupClickListener;

class AroundPopupClickListener implements PopupClickListener {

	final AroundMapActivity activity;

	AroundPopupClickListener(AroundMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int arg0) {
	}
}

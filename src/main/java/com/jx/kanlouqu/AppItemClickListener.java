package com.jx.kanlouqu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the url of a row in the recommended-apps list.
 */
class AppItemClickListener implements View.OnClickListener {

	final MyFragment fragment;
	final String url;

	AppItemClickListener(MyFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

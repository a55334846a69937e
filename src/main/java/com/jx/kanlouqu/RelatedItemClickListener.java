/*
 * Opens the community detail screen for a tapped related-community row, passing the community id
 * from the row's item.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jx.estate2.CommunityPage.CommunityItem;

class RelatedItemClickListener implements OnItemClickListener {

	final RelatedFragment fragment;

	RelatedItemClickListener(RelatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				CommunityDetailActivity.class);
		// The item is taken from the AdapterView by position and must be a CommunityItem, or the
		// cast fails.
		CommunityItem item = (CommunityItem) parent.getItemAtPosition(position);
		intent.putExtra("extra_community_id", item.getCommunityId());
		fragment.startActivity(intent);
	}

}

/*
 * Opens CommunityDetailActivity for the tapped community row, passing its id and name as
 * extra_community_id and extra_community_title.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.CommunityPage;

class HouseListItemClickListener implements AdapterView.OnItemClickListener {

    final HouseListFragment fragment;

    HouseListItemClickListener(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        // The item is looked up through parent, so position is read against the list's own
        // adapter. Each row must be a CommunityPage.CommunityItem, or the cast fails.
        CommunityPage.CommunityItem item = (CommunityPage.CommunityItem) parent
                .getItemAtPosition(position);
        intent.putExtra("extra_community_id", item.getCommunityId());
        intent.putExtra("extra_community_title", item.getName());
        fragment.startActivity(intent);
    }
}

/*
 * Opens the community detail screen for a tapped row of the home page's hot list. The position
 * indexes the controller's community list, which is the same list handed to the list adapter. The
 * community id and name are sent as string extras.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate.Community;
import com.jx.kanlouqu.CommunityDetailActivity;

class CommunityItemClickListener implements AdapterView.OnItemClickListener{
    final HomeController controller;
    CommunityItemClickListener(HomeController controller){
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent=new Intent(controller.activity,CommunityDetailActivity.class);
        intent.putExtra("extra_community_id", ""+((Community)controller.communityList.get(position)).getCommunityId());
        intent.putExtra("extra_community_title", ""+((Community)controller.communityList.get(position)).getName());
        controller.activity.startActivity(intent);
    }
}

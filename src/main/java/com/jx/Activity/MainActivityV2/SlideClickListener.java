/*
 * Opens the community detail screen for a tapped slide. The view's tag holds the page position set
 * by SlidePagerAdapter, and that position indexes the controller's slide list. The slide's
 * community id and title are sent as string extras, and nothing opens while that list is null.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Intent;
import android.view.View;

import com.jx.estate.SlideItem;
import com.jx.kanlouqu.CommunityDetailActivity;

class SlideClickListener implements View.OnClickListener{
    final HomeController.SlidePagerAdapter slideAdapter;
    SlideClickListener(HomeController.SlidePagerAdapter slideAdapter){
        this.slideAdapter = slideAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Intent intent=new Intent(slideAdapter.controller.activity,CommunityDetailActivity.class);
        if(null!=slideAdapter.controller.slideList){
            intent.putExtra("extra_community_id", ""+((SlideItem)slideAdapter.controller.slideList.get(position)).getCommunityId());
            intent.putExtra("extra_community_title", ""+((SlideItem)slideAdapter.controller.slideList.get(position)).getTitle());
            slideAdapter.controller.activity.startActivity(intent);
        }
    }
}

/*
 * Opens the detail screen for a tapped buy-soon grid item. The tapped position indexes the
 * controller's buy-soon list, which the grid was built from in the same order.
 */
package com.jx.Activity.MainActivityV2;

import android.view.View;
import android.widget.AdapterView;

import com.jx.Activity.BuySoonDetailActivity.BuySoonDetailActivity;
import com.jx.estate.BuySoonActivity;

class BuySoonItemClickListener implements AdapterView.OnItemClickListener{
    final HomeController controller;
    BuySoonItemClickListener(HomeController controller){
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The title and the activity id, converted to a string, are the two values passed to the
        // detail screen.
        BuySoonDetailActivity.start(controller.activity
                , ((BuySoonActivity) controller.buySoonList.get(position)).getTitle(), ""+((BuySoonActivity) controller.buySoonList.get(position)).getActivityId());
    }
}

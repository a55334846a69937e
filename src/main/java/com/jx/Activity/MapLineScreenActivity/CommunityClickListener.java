package com.jx.Activity.MapLineScreenActivity;

import android.content.Intent;
import android.view.View;

import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.CommunityDetailActivity;

class CommunityClickListener implements android.view.View.OnClickListener {

    final PopupViewBinder binder;

    /**
     * Reads the index tag set by bindView and opens the detail screen for that community.
     */
    public void onClick(View view) {
        Intent intent;
        int id;
        id =((Integer) view.getTag()).intValue();
       intent = new Intent(binder. owner.activity, CommunityDetailActivity.class);
        // Appending to an empty builder turns the id and title into Strings. A null value becomes
        // the text "null".
        intent.putExtra("extra_community_id", (new StringBuilder()).append("").append(((MapLinePoint) binder. owner.activity.items.get(id)).getCommunityId()).toString());
        intent.putExtra("extra_community_title", (new StringBuilder()).append("").append(((MapLinePoint) binder. owner.activity.items.get(id)).getTitle()).toString());
        binder. owner.activity.startActivity(intent);
    }

    CommunityClickListener(PopupViewBinder popupviewbinder) {
        binder = popupviewbinder;
    }
}

/*
 * Opens the community detail screen for the popup that was clicked. The item index comes from the
 * view's tag set by PopupViewBinder, and the item is read from the activity's list through the
 * binder's presenter.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.content.Intent;
import android.view.View;

import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.CommunityDetailActivity;

class CommunityClickListener implements android.view.View.OnClickListener {

    final PopupViewBinder binder;

    public void onClick(View view) {
        // The tag must be an Integer index within items; a view with no tag fails when it is
        // unboxed.
        int index = (Integer) view.getTag();
        Intent intent = new Intent(binder.owner.activity, CommunityDetailActivity.class);
        // Appending to "" turns the id and title into Strings. A null value becomes the text
        // "null".
        intent.putExtra("extra_community_id", "" + ((MapLinePoint) binder.owner.activity.items.get(index)).getCommunityId());
        intent.putExtra("extra_community_title", "" + ((MapLinePoint) binder.owner.activity.items.get(index)).getTitle());
        binder.owner.activity.startActivity(intent);
    }

    CommunityClickListener(PopupViewBinder binder) {
        this.binder = binder;
    }
}

/*
 * Fills the shared popup view from the item at the tapped index and makes the popup open that
 * community's details. It stores the views it finds in the presenter's fields and loads the image
 * with the presenter's loader and options. It also tags the view with the index for
 * CommunityClickListener to read.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.R;

class PopupViewBinder implements PopupItemizedOverlay.ViewBinder {
    final MapLinePresenter owner;

    public void bindView(final int i, View view) {
        owner.iconView = (ImageView) view.findViewById(R.id.icon_left);
        owner.titleView = (TextView) view.findViewById(R.id.title);
        owner.priceView = (TextView) view.findViewById(R.id.avg_price);

        // The image URL is the item's host and path joined with no separator.
        owner.imageLoader.displayImage(((MapLinePoint) owner.activity.items.get(i)).getImageHost() + ((MapLinePoint) owner.activity.items.get(i)).getImagePath(),
                owner.iconView, owner.displayOptions);
        owner.titleView.setText(((MapLinePoint) owner.activity.items.get(i)).getTitle());
        // Price and unit are joined as text with no separator.
        owner.priceView.setText(((MapLinePoint) owner.activity.items.get(i)).getPrice()
                + ((MapLinePoint) owner.activity.items.get(i)).getPriceUnit());
        // The tag is how the click listener finds the item; a new listener is attached on every
        // bind.
        view.setTag(i);
        view.setOnClickListener(new CommunityClickListener(this));
    }

    PopupViewBinder(MapLinePresenter presenter) {
        owner = presenter;
    }
}

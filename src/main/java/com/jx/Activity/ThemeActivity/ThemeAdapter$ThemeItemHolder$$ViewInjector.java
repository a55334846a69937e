/*
 * Binds the five house-row views of a ThemeItemHolder by id from source: picture, name, address,
 * type and price. reset nulls the same five fields. Every lookup is required, so the layout handed
 * in must contain all five ids; ThemeAdapter pairs this holder with item_of_house_list_adapter.
 */
package com.jx.Activity.ThemeActivity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class ThemeAdapter$ThemeItemHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ThemeAdapter.ThemeItemHolder target, Object source) {
        target.img_house_list_pic = (ImageView) finder.findRequiredView(source, R.id.img_house_list_pic, "field 'img_house_list_pic'");
        target.tv_house_list_name = (TextView) finder.findRequiredView(source, R.id.tv_house_list_name, "field 'tv_house_list_name'");
        target.tv_house_list_address = (TextView) finder.findRequiredView(source, R.id.tv_house_list_address, "field 'tv_house_list_address'");
        target.tv_house_list_type = (TextView) finder.findRequiredView(source, R.id.tv_house_list_type, "field 'tv_house_list_type'");
        target.tv_main_price = (TextView) finder.findRequiredView(source, R.id.tv_main_price, "field 'tv_main_price'");
    }

    /**
     * Clears every bound field so the holder no longer holds views of a discarded row layout.
     */
    public static void reset(ThemeAdapter.ThemeItemHolder target) {
        target.img_house_list_pic = null;
        target.tv_house_list_name = null;
        target.tv_house_list_address = null;
        target.tv_house_list_type = null;
        target.tv_main_price = null;
    }
}

/*
 * Builds the theme list. The constructor takes the activity from the view, creates an ApiRequester
 * for it, and then runs initData. initData fills a ThemeAdapter with fixed ListItems and attaches
 * it to the activity's list_view.
 */
package com.jx.Activity.ThemeActivity;

import com.jx.estate2.ListItem;
import com.jx.manager.ApiRequester;

import java.util.ArrayList;
import java.util.List;

public class ThemePresenterImpl implements ThemePresenter {

    private ApiRequester helper;
    private ThemeActivity activity;
    private ThemeAdapter adapter;
    private List items;

    public ThemePresenterImpl(ThemeView view) {
        this.activity = view.getActivity();
        helper = new ApiRequester(activity);
        initData();
    }

    public void initData() {
        adapter = new ThemeAdapter(activity);
        items = new ArrayList();
        // Only the first item has type 1, so the list opens with one image row and every later
        // entry is a house row. item6 is added three times, so one object fills the last three
        // positions.
        ListItem item1 = new ListItem(1,"","","","");
        ListItem item2 = new ListItem(2,"","","","");
        ListItem item3 = new ListItem(2,"","","","");
        ListItem item4 = new ListItem(2,"","","","");
        ListItem item5 = new ListItem(2,"","","","");
        ListItem item6 = new ListItem(2,"","","","");
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item6);
        items.add(item6);
        adapter.setData(items);
        // Requires activity.list_view to be bound already; if it is null this call throws a
        // NullPointerException.
        activity.list_view.setAdapter(adapter);
    }
}

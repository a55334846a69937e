/*
 * Starts SearchResultActivity when the keyboard's search action fires. It carries the typed word,
 * activity.houseType and, when available, the current list's search parameters. Other editor
 * actions start nothing.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MainSearchEditorListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    MainSearchEditorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                Intent searchIntent = new Intent(activity, SearchResultActivity.class);
                // The word is sent as typed, even when empty, and the search screen receives it
                // unchanged.
                searchIntent.putExtra("search_word_extra", v.getText().toString());
                // houseType 0 sends the new_house filter and 1 the second_hand_house filter. Each
                // is added only if its fragment exists, so search_params may be missing.
                searchIntent.putExtra("search_word_type", activity.houseType);
                if (activity.houseType == 0) {
                    Fragment searchFragment = activity.getSupportFragmentManager().findFragmentByTag("new_house");
                    if (searchFragment != null) {
                        HouseListFragment houseListFragment = (HouseListFragment) searchFragment;
                        searchIntent.putExtra("search_params", houseListFragment.getSearchParams());
                    }
                } else if (activity.houseType == 1) {
                    System.out.println("-------3");
                    Fragment searchFragment = activity.getSupportFragmentManager().findFragmentByTag("second_hand_house");
                    if (searchFragment != null) {
                        SecondHandHouseFragment secondHandhouseListFragment = (SecondHandHouseFragment) searchFragment;
                        System.out.println("-------4");
                        searchIntent.putExtra("search_params", secondHandhouseListFragment.getSearchParams());
                    }
                }
                // A houseType other than 0 or 1 still starts the search, only without
                // search_params.
                activity.startActivity(searchIntent);
                break;
        }
        // true is returned for every action, not only search, so each editor action counts as
        // consumed here.
        return true;
    }
}

/*
 * The contract the watch-house screen uses to get its page views and to react to tab selection.
 */
package com.jx.Activity.WatchHouseActivity;

import it.neokree.materialtabs.MaterialTab;

import java.util.List;

public interface WatchHousePresenter {
    List createPages();
    void onTabSelected(MaterialTab tab);
}

/*
 * Assigns the required house_list ListView to WatchHouseFragment.house_list on inject, failing if
 * the id is absent, and nulls it on reset.
 */
package com.jx.Fragment.WatchHouseFragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class WatchHouseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WatchHouseFragment target, Object source) {
    target.house_list = (ListView) finder.findRequiredView(source, R.id.house_list, "field 'house_list'");
  }

  public static void reset(WatchHouseFragment target) {
    target.house_list = null;
  }
}

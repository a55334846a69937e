/*
 * Assigns the required guidePagerId ImageView to GuideItemFragment.mImageView on inject, failing
 * if the id is absent, and sets it back to null on reset.
 */
package com.jx.Fragment.GuideItemFragment;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class GuideItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideItemFragment target, Object source) {
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.guidePagerId, "field 'mImageView'");
  }

  public static void reset(GuideItemFragment target) {
    target.mImageView = null;
  }
}

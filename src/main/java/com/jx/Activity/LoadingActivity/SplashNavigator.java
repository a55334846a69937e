/*
 * A delayed task that picks the screen after the splash. On first login it opens the guide and
 * clears the flag. Otherwise it opens MainActivityV2, and shows a toast first when no network is
 * available.
 */
package com.jx.Activity.LoadingActivity;

import com.jx.Activity.GuideActivity.GuideActivity;
import com.jx.Activity.MainActivityV2.MainActivityV2;
import com.jx.kanlouqu.R;
import com.jx.util.AuthPrefs;
import com.jx.util.SimpleToast;
import com.qoocc.cancertool.util.NetworkUtil;

class SplashNavigator implements Runnable {
    final LoadingPresenter presenter;

    SplashNavigator(LoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (AuthPrefs.isFirstLogin(presenter.activity)) {
            GuideActivity.start(presenter.activity);
            presenter.activity.finish();
            // Clearing the flag here sends every later launch into the else branch.
            AuthPrefs.setFirstLogin(presenter.activity, false);
        } else {
            if (NetworkUtil.isNetworkAvailable(presenter.activity)) {
                MainActivityV2.start(presenter.activity);
                presenter.activity.finish();
            } else {
                // Having no network still leads to MainActivityV2; the toast is the only
                // difference.
                SimpleToast.showShortToast(presenter.activity.getString(R.string.check_net));
                MainActivityV2.start(presenter.activity);
                presenter.activity.finish();
            }
        }
    }
}

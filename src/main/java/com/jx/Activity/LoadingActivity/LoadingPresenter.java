package com.jx.Activity.LoadingActivity;

import android.os.Handler;
import android.support.v4.view.ViewPager;

public class LoadingPresenter implements LoadingStarter {

    LoadingActivity activity;

    private ViewPager viewPager;

    private Handler handler;

    public LoadingPresenter(LoadingActivityProvider provider) {
        this.activity = provider.getActivity();
        // Copies the field's current value, so later reassignments of activity.viewPager are not
        // seen here.
        viewPager = this.activity.viewPager;
    }

    @Override
    public void start() {
        // The Handler binds to the calling thread's looper, so the navigator runs there after 3
        // seconds, unless stop has removed it first.
        handler = new Handler();
        handler.postDelayed(new SplashNavigator(this), 3000);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

}

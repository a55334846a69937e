/*
 * A splash screen that shows its layout without an action bar, starts a LoadingPresenter in
 * onCreate and stops it in onDestroy, so a pending move to the next screen is dropped if the
 * activity dies first.
 */
package com.jx.Activity.LoadingActivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jx.kanlouqu.BaseActivity;
import com.jx.kanlouqu.R;

public class LoadingActivity extends BaseActivity implements LoadingActivityProvider {
    public ViewPager viewPager;
    private LoadingStarter starter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_activity);
        getSupportActionBar().hide();
        starter = new LoadingPresenter(this);
        starter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        starter.stop();
    }

    @Override
    public LoadingActivity getActivity() {
        return this;
    }
}

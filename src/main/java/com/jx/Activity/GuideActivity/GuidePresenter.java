/*
 * Drives the guide screen. load asks the loader for pages, and the callback attaches them to the
 * pager and binds the indicator. Page changes toggle the enter button, and the button opens
 * MainActivityV2.
 */
package com.jx.Activity.GuideActivity;

import android.content.Intent;
import android.view.View;

import com.jx.Activity.MainActivityV2.MainActivityV2;

import java.util.List;

public class GuidePresenter implements GuideContract,GuideFragmentsCallback {
    private GuideActivity activity;
    private GuideFragmentLoader fragmentLoader;
    public GuidePresenter(GuideActivityProvider provider) {
        activity =provider.getActivity();
        fragmentLoader =new GuideFragmentLoaderImpl();
    }

    @Override
    public void load() {
        fragmentLoader.load(this);
    }

    @Override
    public void onFragmentsLoaded(List fragments) {
        GuidePagerAdapter adapter =new GuidePagerAdapter(activity.getSupportFragmentManager());
        adapter.setFragments(fragments);
        activity.mViewPager.setAdapter(adapter);
        activity.mIndicator.setViewPager(activity.mViewPager);
    }

    @Override
    public void onClick() {
        Intent i=new Intent(activity,MainActivityV2.class);
        activity.startActivity(i);
        // Finishing removes the guide from the back stack, so pressing back on the main screen
        // does not return here.
        activity.finish();
    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third and last page from GuideFragmentLoaderImpl. INVISIBLE, rather than
        // GONE, keeps the button's space in the layout.
        if ( position ==2) {
            activity.mBtn.setVisibility(View.VISIBLE);
        } else {
            activity.mBtn.setVisibility(View.INVISIBLE);
        }
    }
}

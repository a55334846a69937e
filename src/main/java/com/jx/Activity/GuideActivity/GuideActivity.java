/*
 * Hosts a swipeable guide of picture pages with a dot indicator and an enter button. It delegates
 * page setup, page changes and the button to a GuidePresenter.
 */
package com.jx.Activity.GuideActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,GuideActivityProvider{

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @InjectView(R.id.guidePagerId)
    public ViewPager mViewPager;
    @InjectView(R.id.button1)
    public Button mBtn;
    @InjectView(R.id.indicator)
    public CircleIndicator mIndicator;
    private GuideContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter =new GuidePresenter(this);
        // load builds the pages and binds the indicator to the pager before the page listener is
        // set on the indicator.
        presenter.load();
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    public GuideActivity getActivity(){
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index is passed on unchanged, and the presenter decides the button's visibility from
        // it.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * The context must be an Activity, because it is cast before starting the guide.
     */
    public static void start(Context context) {
        Intent i=new Intent(context,GuideActivity.class);
        ((Activity)context).startActivity(i);
    }
    @OnClick(R.id.button1)
    public void onClick(){
        presenter.onClick();
    }
}

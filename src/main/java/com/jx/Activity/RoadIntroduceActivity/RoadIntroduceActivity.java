/*
 * Shows the route introduction screen. It supplies its layout, turns a click on the injected back
 * button into the standard back behaviour, and creates a presenter that keeps this activity as its
 * view.
 */
package com.jx.Activity.RoadIntroduceActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

/**
 * 路线介绍
 */

public class RoadIntroduceActivity extends BaseActivity implements RoadIntroduceView
{
    @InjectView(R.id.toolbar_back)
    public ImageView toolbar_back;

    private RoadIntroducePresenter presenter;

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        // Uses the activity's normal back handling, which by default finishes this screen.
        RoadIntroduceActivity.this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes itself as the view, so the presenter's getActivity call returns this same
        // instance.
        presenter = new RoadIntroducePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_road_layout;
    }

    @Override
    public RoadIntroduceActivity getActivity() {
        return RoadIntroduceActivity.this;
    }
}

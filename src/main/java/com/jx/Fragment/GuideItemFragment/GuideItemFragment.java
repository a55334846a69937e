/*
 * Shows one image in the fragment_guide_item layout; the caller picks the drawable with
 * setImageRes, and it is applied once the activity is created.
 */
package com.jx.Fragment.GuideItemFragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseFragment;

public class GuideItemFragment extends BaseFragment {

    private int imageRes;

    @InjectView(R.id.guidePagerId)
    public ImageView mImageView;

    /**
     * Call before onActivityCreated; otherwise imageRes is still 0 when it is applied.
     */
    public void setImageRes(int res) {
        imageRes = res;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImageView.setImageResource(imageRes);
    }
}

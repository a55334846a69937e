/*
 * Builds one guide page fragment per drawable in pictureIds, three in all and in array order. It
 * hands the list to the callback synchronously, before load returns.
 */
package com.jx.Activity.GuideActivity;

import com.jx.Fragment.GuideItemFragment.GuideItemFragment;
import com.jx.kanlouqu.R;

import java.util.ArrayList;
import java.util.List;

public class GuideFragmentLoaderImpl implements GuideFragmentLoader
{
    private int[] pictureIds;
    public GuideFragmentLoaderImpl(){
        super();
        pictureIds = new int[]{R.drawable.icon_guide1_pictrue, R.drawable.icon_guide2_pictrue, R.drawable.icon_guide3_pictrue};
    }

    @Override
    public void load(GuideFragmentsCallback callback) {
        callback.onFragmentsLoaded(createFragments());
    }

    /**
     * Page order follows pictureIds, so the third picture lands at index 2, where the presenter
     * shows the enter button.
     */
    private List createFragments() {
        List list =new ArrayList();
        for (int i=0;i<pictureIds.length;i++){
            GuideItemFragment fragment=new GuideItemFragment();
            fragment.setImageRes(pictureIds[i]);
            list.add(fragment);
        }
        return list;
    }
}

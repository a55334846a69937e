/*
 * A ListView measured at full content height, for lists placed inside another scrolling view.
 */
package com.jx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在onMeasure传入一个规定最大高度的<b>MeasureSpec</b>,使<b>ListView</b>展开全部内容.
 */
public class NonScrollableListView extends ListView{
    public NonScrollableListView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableListView(Context context) {
        super(context);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is discarded, and AT_MOST with MAX_VALUE >> 2, the biggest size a spec
        // can hold, makes the list size to all its rows. The width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}

/*
 * A GridView whose measured height covers all its rows, so an enclosing scroll view does the
 * scrolling.
 */
package com.jx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在onMeasure传入一个规定最大高度的<b>MeasureSpec</b>,使<b>GridView</b>展开全部内容.
 */

public class NonScrollableGridView extends GridView{


    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored in favour of AT_MOST at the largest MeasureSpec
        // size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

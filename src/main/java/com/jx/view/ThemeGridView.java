/*
 * A GridView that measures at its full content height, and prints the spec values on every measure
 * pass.
 */
package com.jx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 测量时按内容展开全部高度的GridView
 */

public class ThemeGridView extends GridView{



    public ThemeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public ThemeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // AT_MOST at MAX_VALUE >> 2, the largest size a MeasureSpec can hold, replaces the
        // parent's height limit.
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // These prints run on every measure pass.
        System.out.println("-------xy--expandSpec" + expandSpec);
        System.out.println("-------xy--heightMeasureSpec" + heightMeasureSpec);
        System.out.println("-------xy--widthMeasureSpec" + widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

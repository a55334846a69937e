/*
 * Shows a static notice page. The base activity inflates the layout named by getLayoutId, onCreate
 * sets the title caption, and the toolbar back icon closes the screen.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

public class NoticeActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText("须知");
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v){
        // The back icon behaves the same as the system back key.
        this.onBackPressed();
    }

    /**
     * Launches the screen with a bare intent and no extras, so nothing about the caller reaches
     * the page.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,NoticeActivity.class);
        context.startActivity(intent);
    }
}

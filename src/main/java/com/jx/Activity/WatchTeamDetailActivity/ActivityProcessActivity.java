/*
 * Shows a fixed activity-process page whose layout comes from getLayoutId. start opens it from any
 * Context, and the toolbar back button, wired through the view injector, just acts like the system
 * back key.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

public class ActivityProcessActivity extends BaseActivity {
    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;


    @OnClick({R.id.toolbar_back})
    public void onClick(View view){
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs toolbar_title to be bound by the time super.onCreate returns; otherwise it
        // throws a NullPointerException.
        toolbar_title.setText("活动流程");
    }

    public static void start(Context context) {
        // No extras are added, and the page reads none.
        Intent intent = new Intent(context, ActivityProcessActivity.class);
        context.startActivity(intent);
    }

}

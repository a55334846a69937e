/*
 * Shows the disclaimer layout under a toolbar whose title is set on creation; tapping the toolbar
 * back view calls onBackPressed, and start opens the screen from a Context.
 */
package com.jx.Activity.userCenterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DisclaimerActivity.class);
        context.startActivity(intent);
    }

    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.disclaimer_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since toolbar_title is null until the injector assigns it.
        toolbar_title.setText("免责声明");
    }
}

/*
 * A screen with a toolbar whose fixed title is set in onCreate and whose back view calls
 * onBackPressed through the injected click listener; start opens it from any Context.
 */
package com.jx.Activity.HouseNewsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

public class HouseNewsActivity extends BaseActivity {
    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.house_news_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar_title is assigned only by the injector's inject, so inject must have run before
        // this line or the call throws.
        toolbar_title.setText("资讯");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,HouseNewsActivity.class));
    }
}

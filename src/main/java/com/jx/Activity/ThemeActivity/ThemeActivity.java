/*
 * A screen that shows a list built by its presenter. onCreate creates a ThemePresenterImpl, and
 * that constructor reads list_view straight away to attach an adapter, so the field must already
 * be bound when super.onCreate returns.
 */
package com.jx.Activity.ThemeActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

public class ThemeActivity extends BaseActivity implements ThemeView {

    @InjectView(R.id.list_view)
    ListView list_view;
    private ThemePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ThemePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.theme_layout;
    }

    @Override
    public ThemeActivity getActivity() {
        return this;
    }
    /**
     * Starts this screen from any Context with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

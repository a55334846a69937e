/*
 * Shows a full-screen map of a list of points passed in the intent, with a title and a sign-up
 * button. start packs the list, title, enroll flag and team model into the intent. onCreate starts
 * the map engine, inflates the layout, reads these extras and builds the presenter, which places
 * the markers and receives both button clicks through onClick.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.jx.estate.TeamInfo;
import com.jx.kanlouqu.BaseActivity;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;

import java.io.Serializable;
import java.util.List;

public class MapLineScreenActivity extends BaseActivity implements ActivityProvider {
    @InjectView(R.id.enroll_btn)
    public
    Button enroll_btn;
    @InjectView(R.id.mapView)
    public
    MapView mapView;
    @InjectView(R.id.toolbar_back)
    public
    ImageView toolbar_back;
    @InjectView(R.id.toolbar_title)
    public
    TextView toolbar_title;
    public List items;
    public TeamInfo enrollModel;
    private boolean enrollType = false;
    private ClickHandler clickHandler;

    /**
     * Both injected click listeners call this method. clickHandler is the presenter, which is
     * created in onCreate.
     */
    @OnClick({R.id.toolbar_back, R.id.enroll_btn})
    public void onClick(View view) {
        clickHandler.onClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map manager is initialized and started before setContentView, so the map engine is
        // running when the layout's MapView is inflated.
        HLHAapplication.getInstance().initMap();
        HLHAapplication.getInstance().mapManager.start();
        setContentView(R.layout.map_screen_layout);

        this.getSupportActionBar().hide();
        // items must be assigned before the presenter is built, because its constructor reads
        // them. If the extra is missing, items stays null and no markers are drawn.
        items = (List) getIntent().getSerializableExtra("list");
        enrollType = getIntent().getBooleanExtra("enroll_type", false);
        toolbar_title.setText(getIntent().getStringExtra("title"));
        clickHandler = new MapLinePresenter(this);

        // The flag sets the button's state. If true, it shows the sign-up label in the theme
        // color, is enabled, and loads the team model for TeamEnrollActivity. If false, it shows
        // the already-enrolled label in gray and is disabled.
        if (enrollType) {
            enrollModel = (TeamInfo) getIntent().getSerializableExtra("model");
            enroll_btn.setText("立即报名");
            enroll_btn.setBackgroundColor(getResources().getColor(R.color.theme_color));
            enroll_btn.setEnabled(true);
        } else {
            enroll_btn.setText("已报名");
            enroll_btn.setBackgroundColor(getResources().getColor(R.color.gray_mid1));
            enroll_btn.setEnabled(false);
        }
    }

    @Override
    public MapLineScreenActivity getActivity() {
        return this;
    }

    public static void start(Context ctx, Serializable list, String title, boolean enrollType, TeamInfo model) {
        Intent intent = new Intent(ctx, MapLineScreenActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("title", title);
        intent.putExtra("enroll_type", enrollType);
        // The model travels in a separate bundle merged into the extras. onCreate reads it back
        // under "model" only when enrollType is true.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }
}

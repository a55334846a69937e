/*
 * Home screen that binds its views and passes each click, grid item click and EventBus event to a
 * HomeController. It also handles the back key with a two-press exit. City and HomePageResult
 * events arrive on the main thread and are handed on unchanged. The static backPressedOnce flag is
 * shared with ExitResetTask, which clears it from a Timer thread two seconds after a first press.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.jx.estate.HomePageResult;
import com.jx.estate2.City;
import com.jx.kanlouqu.R;
import com.jx.view.MyGridView;
import com.jx.view.MyListView;
import com.qoocc.cancertool.Base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * Acts as both click listeners and as its own MainActivityProvider; the listener methods hold no
 * logic of their own and only delegate to the controller.
 */
public class MainActivityV2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener ,MainActivityProvider{
    @InjectView(R.id.gridview)
    public MyGridView gridView;
    @InjectView(R.id.iv_new_house)
    public TextView tv_new_house;
    @InjectView(R.id.iv_second_hand)
    public TextView tv_second_hand;
    @InjectView(R.id.iv_house_list)
    public TextView tv_house_list;
    @InjectView(R.id.team_watch)
    public TextView team_watch;
    @InjectView(R.id.user_center)
    public TextView user_center;
    @InjectView(R.id.iv_more)
    public TextView tv_more;
    @InjectView(R.id.layout_more)
    public LinearLayout layout_more;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_logo)
    ImageView toolbar_logo;
    @InjectView(R.id.et_search_view)
    EditText et_search_view;
    @InjectView(R.id.location_city)
    public TextView location_city;
    @InjectView(R.id.location_arrow)
    public ImageView location_arrow;

    @InjectView(R.id.house_news)
    public TextView house_news;
    @InjectView(R.id.house_loan)
    public TextView house_loan;
    @InjectView(R.id.viewpager)
    public ViewPager viewpager;
    @InjectView(R.id.viewGroup)
    public LinearLayout viewGroup;

    @InjectView(R.id.house_list)
    public MyListView house_list;
    @InjectView(R.id.loading)
    public ProgressBar loading;

    /**
     * Static, so it outlives a single instance and is shared with ExitResetTask. A value of true
     * means one back press was seen less than two seconds ago.
     */
    static Boolean backPressedOnce = false;
    CityLocator helper;
    /**
     * All view clicks, item clicks and events are delegated to this object; it stays null until
     * onCreate assigns it.
     */
    private MainEventListener controller;
    @Override
    public int getLayoutId() {
        return R.layout.main_activity_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used by the listener calls below are only set by the injector, so they must be
        // filled before those calls.
        super.onCreate(savedInstanceState);
        helper = new CityLocator(this);
        EventBus.getDefault().register(this);
        controller = new HomeController(this);
        tv_new_house.setOnClickListener(this);
        team_watch.setOnClickListener(this);
        user_center.setOnClickListener(this);
        tv_second_hand.setOnClickListener(this);
        tv_house_list.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        et_search_view.setOnClickListener(this);
        // The grid reports item clicks to onItemClick rather than onClick.
        gridView.setOnItemClickListener(this);
        location_arrow.setOnClickListener(this);
        location_city.setOnClickListener(this);
        house_news.setOnClickListener(this);
        house_loan.setOnClickListener(this);

    }

    /**
     * EventBus finds these handlers by the onEventMainThread name and parameter type, and calls
     * them on the main thread.
     */
    public void onEventMainThread(City city) {
        controller.onEventMainThread(city);
    }

    public void onEventMainThread(HomePageResult result) {
        controller.onEventMainThread(result);
    }

    @Override
    public MainActivityV2 getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        controller.onViewClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.onItemClick(parent, view, position, id);
    }

    // First press shows a hint; a second press within two seconds exits
    private void handleBackPress() {
        if (backPressedOnce == false) {
            backPressedOnce = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A fresh Timer runs ExitResetTask once on its own thread after 2000 ms, which clears
            // the flag.
            new Timer().schedule(new ExitResetTask(this), 2000);
        } else {
            // Clears HomeController's static isRunning flag before finish and System.exit(0) end
            // the process.
            HomeController.isRunning=false;
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling the handlers of this destroyed instance.
        EventBus.getDefault().unregister(this);
        helper = null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivityV2.class));
    }
}

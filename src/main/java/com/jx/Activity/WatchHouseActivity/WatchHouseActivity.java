/*
 * A screen with two swipeable pages and a matching tab strip. onCreate sets the layout and asks
 * WatchHousePresenterImpl for the two page views, then hands them to a WatchHousePagerAdapter.
 * Pager and tabs are linked both ways. Swipes reach the tab host through PageChangeListener. Tab
 * events arriving at a reach the presenter's onTabSelected, which moves the pager and recolours
 * the labels. The toolbar back view returns to the previous screen.
 */
package com.jx.Activity.WatchHouseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.kanlouqu.BaseActivity;
import com.jx.kanlouqu.R;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.List;

public class WatchHouseActivity extends BaseActivity implements WatchHouseView, MaterialTabListener {

    @InjectView(R.id.tabHost)
    public MaterialTabHost tabHost;
    @InjectView(R.id.viewpager)
    public ViewPager viewpager;
    @InjectView(R.id.watch_house_list)
    public TextView watch_house_list;
    @InjectView(R.id.watch_house_team)
    public TextView watch_house_team;
    @InjectView(R.id.gray_line1)
    public ImageView gray_line1;
    @InjectView(R.id.gray_line2)
    public ImageView gray_line2;
    @InjectView(R.id.toolbar_back)
    public ImageView toolbar_back;
    private WatchHousePresenter presenter;
    private WatchHousePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_house_list_layout);
        getSupportActionBar().hide();
        // Created before createPages and before any tab event, since both rely on it.
        presenter = new WatchHousePresenterImpl(this);

        List pages = presenter.createPages();

        pagerAdapter = new WatchHousePagerAdapter(pages,this);
        viewpager.setAdapter(pagerAdapter);

        tabHost.a(tabHost.a().a("").a(this));

        tabHost.a(tabHost.a().a(" ").a(this));

        // Attached after the pager has its adapter; from then on each swipe selects the tab at the
        // same position.
        viewpager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Also reached through BackClickListener, which the binder attaches to the back view.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public WatchHouseActivity getActivity() {
        return this;
    }

    /**
     * Starts this screen from any Context with an intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,WatchHouseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands the tab to the presenter, which moves the pager and restyles the two labels and
     * divider lines.
     */
    @Override
    public void a(MaterialTab tab) {
        presenter.onTabSelected(tab);
    }

    @Override
    public void b(MaterialTab tab) {

    }

    @Override
    public void c(MaterialTab tab) {

    }
}

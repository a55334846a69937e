/*
 * Drives the home screen of MainActivityV2. It wires the search box and the hot-community list,
 * routes button clicks to other screens, and rebuilds the slide pager, buy-soon grid and hot list
 * from each home-page result. A City event sets the label, stores the city and requests that
 * city's home page. A successful HomePageResult event fills the three sections and starts a
 * background SlideAutoScroller thread. That thread messages SlideHandler every five seconds to
 * advance the pager on the main thread, while PageChangeListener keeps the dot indicators in step.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.Activity.HouseLoanActivity.HouseLoanActivity;
import com.jx.Activity.HouseNewsActivity.HouseNewsActivity;
import com.jx.Activity.TeamWatchLatestActivity.TeamWatchActivity;
import com.jx.Activity.ThemeActivity.ThemeActivity;
import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.estate.BuySoonActivity;
import com.jx.estate.HomePageResult;
import com.jx.estate.SlideItem;
import com.jx.estate2.City;
import com.jx.estate2.GridItem;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.HouseListFragment;
import com.jx.kanlouqu.MainActivity;
import com.jx.kanlouqu.NewChooseCityActivity;
import com.jx.kanlouqu.R;
import com.jx.kanlouqu.SearchResultActivity;
import com.jx.manager.ApiRequester;
import com.jx.util.CityStorage;
import com.jx.util.SimpleToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qoocc.cancertool.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeController implements TextView.OnEditorActionListener,
        MainEventListener {
    private static final String TAG = HomeController.class.getCanonicalName();
    /**
     * The scroller thread's loop runs only while this static flag is true.
     */
    public static boolean isRunning = true;
    protected ImageLoader imageLoader;
    MainActivityV2 activity;
    private ThemeAdapter gridAdapter;
    private List gridData = new ArrayList();
    private boolean moreHidden = true;
    private HouseListAdapter hotAdapter;
    private final String newHouseTag = "new_house";
    private final String secondHandTag = "second_hand_house";
    /**
     * Each new SlidePagerAdapter replaces this with an empty list. loadSlides then fills it, and
     * the pager, the indicators and the page listener all read its size.
     */
    private ArrayList slideViews = null;
    private ImageView[] pointViews = null;
    /**
     * Holds the thumbnail URLs of the current slides, in slide order. The scroller thread stops
     * when this list is empty, and SlideHandler wraps at its size.
     */
    ArrayList slideThumbs = new ArrayList();
    List slideList;
    List buySoonList;
    List communityList = new ArrayList();
    /**
     * Holds the index of the page SlideHandler moved to last; it is re-read from the pager on
     * every tick.
     */
    int currentSlide = 0;
    private SlidePagerAdapter slidePagerAdapter;
    private Thread slideThread;
    Handler slideHandler = new SlideHandler(this);
    Runnable slideRunnable = new SlideAutoScroller(this);
    private DisplayImageOptions displayOptions;
    private ApiRequester requester;

    /**
     * Only the search box and the hot list are wired here. The slides and the grid get their
     * adapters when the first home-page result arrives.
     */
    public HomeController(MainActivityProvider mainActivity) {
        activity = mainActivity.getActivity();
        requester = new ApiRequester(activity);

        activity.et_search_view.setOnEditorActionListener(this);

        initImageOptions();
        hotAdapter = new HouseListAdapter(activity);
        activity.house_list.setAdapter(hotAdapter);
        activity.house_list.setOnItemClickListener(new CommunityItemClickListener(this));
    }

    /**
     * Must run after slideViews is filled. It clears the old dots and adds one per slide: red for
     * the first and gray for the rest, each with 20 pixels of right padding.
     */
    private void addPointIndicators() {
        activity.viewGroup.removeAllViews();
        pointViews = new ImageView[slideViews.size()];

        for (int i = 0; i < slideViews.size(); i++) {

            pointViews[i] = new ImageView(activity);

            if (i == 0) {
                pointViews[i].setImageResource(R.drawable.icon_point_red);
            } else {
                pointViews[i].setImageResource(R.drawable.icon_point_gray);
            }
            pointViews[i].setPadding(0, 0, 20, 0);
            activity.viewGroup.addView(pointViews[i]);
        }
    }

    /**
     * Dispatches on the clicked view's id; ids not listed are ignored. The new-house and
     * second-hand buttons open MainActivity with isShowNew set to true or false, and the
     * user-center button opens it with isShowMy.
     */
    @Override
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_new_house:

                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("isShowNew", true);
                activity.startActivity(intent);
                break;
            case R.id.iv_second_hand:

                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("isShowNew", false);
                activity.startActivity(intent);
                break;
            case R.id.iv_house_list:
                WatchHouseActivity.start(activity);
                break;
            case R.id.iv_more:

                // While moreHidden is true the panel is hidden, so the first click shows it. Each
                // click flips the panel and the flag together.
                if (moreHidden) {
                    activity.layout_more.setVisibility(View.VISIBLE);
                    moreHidden = false;

                } else {
                    activity.layout_more.setVisibility(View.GONE);
                    moreHidden = true;

                }
                break;
            case R.id.team_watch:
                intent = new Intent(activity, TeamWatchActivity.class);
                activity.startActivity(intent);

                break;
            case R.id.house_news:
                HouseNewsActivity.start(activity);
                break;
            case R.id.house_loan:
                HouseLoanActivity.start(activity);
                break;
            case R.id.user_center:
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("isShowMy", true);
                activity.startActivity(intent);
                break;

            // Tapping the city label or its arrow opens the city chooser.
            case R.id.location_city:
            case R.id.location_arrow:
                NewChooseCityActivity.start(activity);
                break;

        }
    }


    /**
     * Ignores which item was tapped and always opens the theme screen.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ThemeActivity.start(activity);
    }

    /**
     * Returns true for every action, so the editor treats each one as handled, even when it is not
     * a search.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("search_word_extra", v.getText().toString());
            intent.putExtra("search_word_type", 0);
            System.out.println("---xy+v.gettext" + v.getText());
            System.out.println("---xy+currentIndex" + 0);
            // Search parameters are attached only when the new-house fragment is present under its
            // tag; the search type is always 0.
            HouseListFragment fragment = (HouseListFragment) activity.getSupportFragmentManager().findFragmentByTag(newHouseTag);
            if (fragment != null) {
                intent.putExtra("search_params", fragment.getSearchParams());
            }
            activity.startActivity(intent);
        }

        return true;

    }

    /**
     * Greenrobot EventBus handler for City events on the main thread, such as those posted by
     * CityLocator and CitySwitchListener. Each call shows the city name, stores and saves the
     * city, and requests that city's home page using the id as a string.
     */
    @Override
    public void onEventMainThread(City city) {
        activity.location_city.setText("" + city.getName());
        HLHAapplication.getInstance().setCurrentCity(city);
        CityStorage.saveSelectedCity(activity, city);
        requester.loadHomePage("" + city.getCityId());
    }

    /**
     * Rebuilds the grid from the result's buy-soon activities, making one GridItem per activity
     * from its title, subtitle and thumbnail. The items stay in list order, so a grid position
     * maps straight to buySoonList. When the result has no activities, only an error is logged.
     */
    private void loadGridItems(HomePageResult result) {
        gridData.clear();
        buySoonList = result.getBuyActivities();
        if (null == buySoonList) {
            Log.e(TAG, "主题购获取的数据为空");
        } else {
            int actSize = buySoonList.size();

            for (int i = 0; i < actSize; i++) {
                GridItem gridItem = new GridItem(((BuySoonActivity) buySoonList.get(i)).getTitle(), ((BuySoonActivity) buySoonList.get(i)).getSubtitle(), ((BuySoonActivity) buySoonList.get(i)).getThumb());
                gridData.add(gridItem);
            }

            // A new adapter and click listener are set on each load.
            gridAdapter = new ThemeAdapter(activity, gridData);
            activity.gridView.setAdapter(gridAdapter);
            activity.gridView.setOnItemClickListener(new BuySoonItemClickListener(this));
        }
    }

    /**
     * Copies each slide's thumbnail URL and installs a fresh pager adapter, which empties
     * slideViews. It then creates one stretched ImageView per URL, loads each image
     * asynchronously, and hands the views to the adapter before redrawing the dots. For three
     * slides this yields three views, three dots and page indexes 0 to 2.
     */
    private void loadSlides(HomePageResult homePage) {
        slideList = homePage.getSlides();
        if (null == slideList) {
            Log.e(TAG, "slideList所获取的数据0");
        } else {
            slideThumbs.clear();
            for (SlideItem slideEvent : (List<SlideItem>) slideList) {
                slideThumbs.add(slideEvent.getThumb());
                Log.e(TAG, "slideEvent.getThumb()");
            }
            Log.e(TAG, slideThumbs.size() + "size");
            // Must come before the loop below, because the adapter's constructor resets
            // slideViews; views from an earlier load are therefore not kept.
            slidePagerAdapter = new SlidePagerAdapter();
            activity.viewpager.setAdapter(slidePagerAdapter);
            activity.viewpager.setOnPageChangeListener(new PageChangeListener());
            for (int i = 0; i < slideThumbs.size(); i++) {
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                slideViews.add(imageView);
                imageLoader.displayImage((String) slideThumbs.get(i), imageView, displayOptions);
            }
            slidePagerAdapter.setSlides(slideViews);
            addPointIndicators();
        }

    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Colors the dot for the selected page red and every other dot gray.
         */
        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < slideViews.size(); i++) {

                if (position == i%(slideViews.size())) {
                    pointViews[i%(slideViews.size())].setImageResource(R.drawable.icon_point_red);
                } else {
                    pointViews[i%(slideViews.size())].setImageResource(R.drawable.icon_point_gray);
                }
            }
        }
    }

    /**
     * Hides the loading view first in every case. A non-zero code shows the server's message. An
     * unsuccessful result shows a network hint when offline, and otherwise a generic failure
     * toast.
     */
    @Override
    public void onEventMainThread(HomePageResult homePage) {
        activity.loading.setVisibility(View.GONE);
        if (homePage.isSuccess()) {
            // Code 0 means success. Any other code shows the server's message.
            if (homePage.getCode() == 0) {
                loadSlides(homePage);
                loadGridItems(homePage);
                loadHotCommunities(homePage);

                // The first code-0 result starts the scroller thread; later ones leave it running,
                // and it reads the slides anew.
                if (slideThread == null || !slideThread.isAlive()) {
                    slideThread = new Thread(slideRunnable);
                    slideThread.start();
                }
            } else {
                SimpleToast.showShortToast(homePage.getMsg());
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                SimpleToast.showShortToastRes(R.string.check_net);
                return;
            }
            SimpleToast
                    .showShortToast("获取首页数据失败");
        }
    }

    /**
     * Takes the result's community list as the one CommunityItemClickListener indexes, and passes
     * it to the hot-list adapter.
     */
    private void loadHotCommunities(HomePageResult homePage) {
        communityList.clear();
        communityList = homePage.getCommunities();
        if (null == communityList) {
            Log.e(TAG, "hotCommunity所获取的数据0");
        } else {
            hotAdapter.setItems(communityList);
            hotAdapter.notifyDataSetChanged();
        }
    }

    private void initImageOptions() {
        // The logo is shown while loading, for an empty URL and on failure. Images are kept in
        // neither the memory nor the disc cache, and they are decoded as RGB_565 at two bytes per
        // pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.main_activity_logo)
                .showImageForEmptyUri(R.drawable.main_activity_logo)
                .showImageOnFail(R.drawable.main_activity_logo)
                .cacheInMemory(false).cacheOnDisc(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Pager over slideViews. Each page object is the ImageView itself, which is why
     * isViewFromObject compares by identity.
     */
    class SlidePagerAdapter extends PagerAdapter {
        // enclosing controller, read by SlideClickListener
        final HomeController controller = HomeController.this;

        public SlidePagerAdapter() {
            slideViews = new ArrayList();
        }

        public void setSlides(ArrayList list) {
            slideViews = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return slideViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) slideViews.get(position);
            // The position tag is how SlideClickListener finds the slide. It matches slideList
            // order because one view is built per slide, in order.
            view.setTag(position);
            view.setOnClickListener(new SlideClickListener(this));
            container.addView(view);
            return slideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

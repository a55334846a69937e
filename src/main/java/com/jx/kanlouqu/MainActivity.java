/*
 * Runs the main screen: one container that swaps among a new-house list, a second-hand list, a
 * watch list and a user centre, and a slide menu that calls back in through MenuCallback. On first
 * creation it needs a current city; without one it loads the city list through ApiClient, then
 * starts a one-shot location request whose listener settles the city and shows the new-house list.
 * The city chooser answers through onActivityResult, which re-filters any existing lists, makes
 * the city current, broadcasts and saves it. Each page switch is a single fragment transaction
 * that adds or shows the chosen page and hides or removes the rest.
 */
package com.jx.kanlouqu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jx.api.ApiClient;
import com.jx.estate.StateFlag;
import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;
import com.jx.util.CityStorage;
import com.jx.util.CityUtils;
import com.jx.util.LocalBroadcasts;
import com.jx.util.Logger;
import com.jx.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainActivity extends BaseActivity implements MenuFragment.MenuCallback {
	private static final String TAG = MainActivity.class.getSimpleName();
	private static Boolean debugFlag = false;
	
	Context context;
	@InjectView(R.id.toolbar_back_layout)  public LinearLayout toolbar_back_layout;
	@InjectView(R.id.toolbar_title) public TextView toolbar_title;
	@InjectView(R.id.toolbar_gps) public ImageView toolbar_gps;
	@InjectView(R.id.search_view) public EditText search_view;
	@InjectView(R.id.toolbar_back_text) public TextView toolbar_back_text;
	@InjectView(R.id.search_bottom_layout) public LinearLayout search_bottom_layout;

	/**
	 * Tags under which each page fragment is added to the container and found again; hideFragment
	 * removes the page under myTag instead of hiding it.
	 */
	private final String newHouseTag = "new_house";
	private final String secondHandHouseTag = "second_hand_house";
	private final String watchHouseTag = "watch_house";
	private final String myTag = "my";
	/**
	 * Read from the launch intent in onCreate; showNew also decides which list showHouseList shows
	 * and is updated by onHouseTypeSelected.
	 */
	public boolean showNew;
	public boolean showHouseList;
	public boolean showMy;
	public int mode = 0;
	/**
	 * One dialog is created on first use and reused by showLoading and dismissLoading.
	 */
	private ProgressDialog progressDialog;
	// 启动页面时正在等待选择的城市。
	private boolean cityPickPending = false;
	
	/*房源类型 0:新房列表  1:二手房列表*/
	int houseType = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		
		// 初始化分享
		ShareSDK.initSDK(getApplicationContext());
        com.b.a.f.c(this);
        com.b.a.f.a(true);
        
		// Registration lets onEventMainThread receive StateFlag events; it is undone in onDestroy.
		EventBus.getDefault().register(this); /*注册事件*/
		
		getSupportActionBar().hide();

		// With no extras the screen opens on the new-house list, since only isShowNew defaults to
		// true.
		showNew = getIntent().getBooleanExtra("isShowNew", true);
		showHouseList = getIntent().getBooleanExtra("isShowHouseList", false);
		showMy = getIntent().getBooleanExtra("isShowMy", false);

		Fragment menuFragment = getSupportFragmentManager()
				.findFragmentById(R.id.slide_menu_fragment);

		// This runs only on first creation; after recreation the tagged fragments already exist.
		// Without a current city a list host loads the city list, and the spinner stays up until
		// onCitiesLoaded or the location callback settles a city and shows the new-house list. The
		// user centre loads none, since that list would replace it.
		if (savedInstanceState == null) {
			if (HLHAapplication.getInstance().getCurrentCity() != null) {
				showNewHouseList();
				// The list is added now, so the pages below find it to hide it.
				getSupportFragmentManager().executePendingTransactions();
				LocalBroadcasts.broadcastSelectCity(getApplicationContext()); // 更新Menufragment
			} else {
				showLoadingRes(R.string.loading);
				if (!showMy) {
					new ApiClient(this, handler).loadCities();
				}
			}
		}
		// A launch for the watch list shows the back text, the locate icon and the bottom search
		// bar, then puts the watch page over any new-house list added above.
		if (showHouseList) {
			
			toolbar_back_text.setVisibility(View.VISIBLE);
			toolbar_gps.setVisibility(View.VISIBLE);
			search_bottom_layout.setVisibility(View.VISIBLE);
			showWatchOrMine(true);// 看房單
		}
		// The user centre hides the toolbar extras and sets its own title; because hideFragment
		// removes it on every switch away, it is usually added anew each time it is shown.
		if (showMy) {
			
			toolbar_back_text.setVisibility(View.GONE);
			toolbar_gps.setVisibility(View.GONE);
			 toolbar_title.setText("我的");
			search_bottom_layout.setVisibility(View.GONE);
			showWatchOrMine(false);
		}

		toolbar_back_layout.setOnClickListener(clickListener);
		toolbar_gps.setOnClickListener(clickListener);
		
		search_view.setOnEditorActionListener(new MainSearchEditorListener(this));
	}
	/*打开城市筛选*/
	public void requestCityChooser() {
		// Cities are stored by onCitiesLoaded; until then the request waits in cityPickPending
		// behind the spinner, and onCitiesLoaded opens the chooser once the list has arrived. A
		// failed load returns before the flag is read, so it stays set.
		boolean citiesLoaded = HLHAapplication.getInstance().getCities() != null;
		if (citiesLoaded) {
			openCityChooser();
		} else {
			// No cities yet, so wait.
			cityPickPending = true;
			// Show a progress dialog.
			showLoadingRes(R.string.loading_city);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ShareSDK.stopSDK(getApplicationContext());
	}
	
	/**
	 * Opens the city chooser, from which the user picks the city with
	 * which they want to interact.
	 */
	private void openCityChooser() {
		// Request code 1000 is the value onActivityResult checks to pick up the chosen city.
		Intent intent = new Intent(MainActivity.this,NewChooseCityActivity.class);
		startActivityForResult(intent,1000);
	}

	public void showNewHouseList() {
		showHouseList(true);
	}

	@Override
	public void onAddressClick() {
		openCityChooser();
	}

	@Override
	public void onHouseTypeSelected(boolean houseNew) {
		// showNew is set first because showHouseList picks the list from this field.
		showNew = houseNew;
		showHouseList(houseNew);
	}

	@Override
	public void onWatchOrMineSelected(boolean showWatch) {
		showWatchOrMine(showWatch);
	}
	
	
	/**
	 * EventBus calls this on the main thread for each posted StateFlag: enabled shows the
	 * new-house list, otherwise the second-hand list, and the other list, the watch page and the
	 * user centre are hidden or removed. Unlike onHouseTypeSelected it leaves showNew as it was.
	 */
	public void onEventMainThread(StateFlag newFlag) { // 接收事件
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		showHouseFragment(ft, newFlag.isEnabled());
		hideFragment(ft, newFlag.isEnabled() ? secondHandHouseTag : newHouseTag);
		hideFragment(ft, watchHouseTag);
		hideFragment(ft, myTag);
		ft.commit();
		
		supportInvalidateOptionsMenu();
	}
	
	/**
	 * Shows the list chosen by showNew in one transaction, hides or removes every other page, then
	 * rebuilds the options menu.
	 */
	public void showHouseList(boolean show) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		showHouseFragment(ft, showNew);
		hideFragment(ft, showNew ? secondHandHouseTag : newHouseTag);
		hideFragment(ft, watchHouseTag);
		hideFragment(ft, myTag);
		ft.commit();
		
		supportInvalidateOptionsMenu();
	}

	/**
	 * Adds the list under its tag the first time and only shows it afterwards, so a list keeps its
	 * state between switches. Needs a current city, since the title is the city name plus 新房 or
	 * 二手房. Also moves the slide menu's highlight when that fragment exists.
	 */
	public void showHouseFragment(FragmentTransaction ft,boolean showNew){
		String tag = showNew ? newHouseTag : secondHandHouseTag;
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null) {
			fragment = showNew ? new HouseListFragment()
					: new SecondHandHouseFragment();
			fragment.setArguments(new Bundle());
			ft.add(R.id.container, fragment, tag);
		} else {
			ft.show(fragment);
		}
		toolbar_title.setText(HLHAapplication.getInstance().getCurrentCity().getName()+(showNew?"新房":"二手房"));
		// onActivityResult, search and the map read this: 0 is new houses, 1 is second-hand.
		houseType = showNew?0:1;
		MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.slide_menu_fragment);
		if (menuFragment != null) {
			if (showNew) {
				menuFragment.selectNewHouseTab();
			} else {
				menuFragment.selectSecondHandTab();
			}
		}
	}
	
	/**
	 * Shows the watch page (showWatch true) or the user centre, and hides both lists and the other
	 * page in the same transaction. An existing watch page is refreshed before it is shown.
	 */
	public void showWatchOrMine(boolean showWatch) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		String tag = showWatch ? watchHouseTag : myTag;
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null) {
			fragment = showWatch ? new WatchHouseFragment() : new MyFragment();
			fragment.setArguments(new Bundle());
			ft.add(R.id.container, fragment, tag);
		} else {
			if (showWatch) {
				((WatchHouseFragment) fragment).refresh();
			}
			ft.show(fragment);
		}
		getSupportActionBar().setTitle(showWatch ? "看房单" : "我的");
		hideFragment(ft, newHouseTag);
		hideFragment(ft, secondHandHouseTag);
		hideFragment(ft, showWatch ? myTag : watchHouseTag);
		ft.commit();
		MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.slide_menu_fragment);
		if (menuFragment != null) {
			if (showWatch) {
				menuFragment.selectWatchTab();
			} else {
				menuFragment.clearTabSelection();
			}
		}
		supportInvalidateOptionsMenu();
	}

	/**
	 * The user centre is removed rather than hidden, so it is rebuilt the next time it is needed;
	 * the other pages are hidden and keep their state. A tag with no fragment is skipped.
	 */
	private void hideFragment(FragmentTransaction ft, String tag) {
		Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
		if (f != null) {
			if (tag.equals(myTag)) {
				ft.remove(f);
			} else {
				ft.hide(f);
			}
		}
	}

	/**
	 * 获取到城市列表时调用；
	 * 
	 *           responseList城市清单，出错时为null
	 */
	void onCitiesLoaded(List responseList) {
		if (responseList == null) {
			Logger.error(TAG, "获取城市列表失败");
			// 如果连城市清单都没有，使用初始城市。
			if (HLHAapplication.getInstance().getCities() == null) {
				useInitialCity();
			}
			dismissLoading();
			return;
		}
		HLHAapplication.getInstance().setCities(responseList); // 保存城市清单
		// The client is created once and kept in locationClient, so a later load reuses it instead
		// of registering the listener a second time.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
		}
		locationClient.start();
		// The request asks for an address because the listener matches the reported city name
		// against the stored city list.
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setIsNeedAddress(true);
		locationOption.setOpenGps(true);
		locationClient.setLocOption(locationOption);
		locationClient.requestLocation();
		// 将进度对话框保持在旋转状态，直到我们接收到定位。
		if (HLHAapplication.getInstance().getCurrentCity() == null) {
			showLoadingRes(R.string.locating);
		} else {
			// 已有当前城市，关闭加载框。
			dismissLoading();
		}

		// A chooser request made before the cities arrived is served here, once, after the list
		// has been stored.
		if (cityPickPending) {
			cityPickPending = false;
			openCityChooser();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private void showLoadingRes(int loadingResText) {
		showLoading(getString(loadingResText));
	}

	/**
	 * A second call while the dialog is open only changes its message.
	 */
	private void showLoading(String loadingText) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);

		}
		progressDialog.setMessage(loadingText);

		progressDialog.show();
		System.out.println("------xy+load");
	}

	final void dismissLoading() {
		// Does nothing if the dialog was never created or is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the chooser's answer to request 1000 with RESULT_OK and data is handled; a
		// cancelled chooser leaves the city unchanged.
		if (1000 == requestCode
				&& RESULT_OK == resultCode && null != data) {
			City currentCity = HLHAapplication.getInstance().getCurrentCity();
			City selectedCity = (City) data
					.getSerializableExtra("extra_selected_city");
			Logger.info(TAG, "Selected city %s:%d", selectedCity.getName(),
					selectedCity.getCityId());
			if (selectedCity != currentCity) {
				// The title follows the page in view: houseType 0 gives the city name plus 新房, 1
				// gives the name plus 二手房, and any other value leaves the title as it is.
				switch (houseType) {
				case 0://新房单更换标题栏城市
					toolbar_title.setText(selectedCity.getName()+"新房");
					break;
				case 1://二手房更换标题栏城市
					toolbar_title.setText(selectedCity.getName()+"二手房");
					break;
				default:
					break;
				}
				/*刷新楼盘列表*/
				NewHouseFilter newHouseFilter = new NewHouseFilter(selectedCity.getCityId());
				Fragment newFragment = getSupportFragmentManager().findFragmentByTag(newHouseTag);
				// A host opened on the second-hand list has no new-house list until that is opened.
				if(newFragment != null){
					((HouseListFragment)newFragment).setSearchParams(newHouseFilter);
				}
				/*刷新二手房列表*/
				Fragment secondFragment = getSupportFragmentManager().findFragmentByTag(secondHandHouseTag);
				// Only lists that already exist get the new city's filter; a list added later is
				// built by showHouseFragment.
				if(secondFragment != null){
					ResaleFilter resaleFilter = new ResaleFilter(selectedCity.getCityId());
					((SecondHandHouseFragment)secondFragment).setSearchParams(resaleFilter);
				}
				
				// The lists get their new filters before the city becomes current, is broadcast
				// through LocalBroadcasts and is saved.
				HLHAapplication.getInstance().setCurrentCity(selectedCity);
				LocalBroadcasts.broadcastSelectCity(getApplicationContext());
				CityStorage.saveSelectedCity(getApplicationContext(),
						selectedCity);
			}
		}
	}
	

	/**
	 * Builds the fallback city from string and integer resources, makes it current, broadcasts and
	 * saves it. It adds no page itself, so callers that need the list call showNewHouseList
	 * afterwards.
	 */
	private void useInitialCity() {
		String cityName = getString(R.string.initial_city_name);
		int cityId = getResources().getInteger(R.integer.initial_city_id);
		String cityLetter = getString(R.string.initial_city_letter);
		City city = new City(cityId, cityName,cityLetter);
		HLHAapplication.getInstance().setCurrentCity(city);
		LocalBroadcasts.broadcastSelectCity(getApplicationContext());
		CityStorage.saveSelectedCity(getApplicationContext(), city);
	}

	/**
	 * Created lazily by onCitiesLoaded and stopped by the listener after each answer.
	 */
	private LocationClient locationClient = null;

	private BDLocationListener locationListener = new LocationReceiver();

	/**
	 * Handles the answer to the location request made in onCitiesLoaded.
	 */
	class LocationReceiver implements BDLocationListener {

		final MainActivity mainActivity = MainActivity.this;

		private LocationReceiver() {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			// Every answer closes the spinner and stops the client, so each call of onCitiesLoaded
			// yields one location at most.
			dismissLoading();
			locationClient.stop();
			City currentCity = HLHAapplication.getInstance().getCurrentCity();
			// A failed fix with no city yet falls back to the initial city and shows the new-house
			// list, so the spinner is not replaced by an empty container.
			if (location == null && currentCity == null) {
				ToastUtils.showToastRes(MainActivity.this,R.string.locate_failed);
				useInitialCity();
				showNewHouseList();
				return;
			}
			// 定位失败但已有当前城市，保持不变。
			if (location == null) {
				return;
			}
			String cityName = location.getCity();
			// Only one trailing character is dropped, and only when it is 市 or 县, before
			// CityUtils.findCityByName compares the name with the stored city list.
			if (!TextUtils.isEmpty(cityName)
					&& (cityName.endsWith("市") || cityName.endsWith("县"))) {
				cityName = cityName.substring(0, cityName.length() - 1); // 去掉末尾的“市”或“县”
			}
			City city = CityUtils.findCityByName(cityName, HLHAapplication
					.getInstance().getCities());
			if (city != null) {
				// The located city is recorded with setSelectedCity even when the current city
				// stays as it is.
				HLHAapplication.getInstance().setSelectedCity(city);
				if (currentCity == null) {
					// 第一次设置城市，并发送广播。
					HLHAapplication.getInstance().setCurrentCity(city);
					LocalBroadcasts.broadcastSelectCity(getApplicationContext());
					CityStorage.saveSelectedCity(getApplicationContext(), city);
					showNewHouseList();
				} else if (city.getCityId() != currentCity.getCityId()) {
					// 定位器定位到一个新的城市。问用户是否要换
					TextView tv = new TextView(MainActivity.this);
					tv.setText("定位到您可能在：" + city.getName());
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(20);
					tv.setPadding(0, 20, 0, 20);
					new AlertDialog.Builder(MainActivity.this)
							.setView(tv)
							.setNegativeButton("切换城市",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 他们同意了的，所以切换城市。
											City previousCity = HLHAapplication
													.getInstance()
													.getCurrentCity();
											// The id is compared again at click time because the
											// current city may have changed while the dialog was
											// open, for example through the chooser.
											if (!(previousCity.getCityId() == city
													.getCityId())) { // 城市不同才切换
												HLHAapplication.getInstance()
														.setCurrentCity(
																city);
												LocalBroadcasts
														.broadcastSelectCity(getApplicationContext());
												CityStorage
														.saveSelectedCity(
																getApplicationContext(),
																city);
											}
										}
									}).setPositiveButton("取消", null).show();
				}
			} else if (currentCity == null) {
				// 未识别出城市且尚无当前城市，使用初始城市。
				useInitialCity();
				showNewHouseList();
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
		}
	}
	
	private View.OnClickListener clickListener = new MainToolbarClickListener(this);
	
	
	/**
	 * Passed to ApiClient in onCreate for the city-list request.
	 */
	Handler handler = new MainHandler(this);
	
	
}

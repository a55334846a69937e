/*
 * Runs the new-house screens in Robolectric: the list host's new-house fragment and its filter
 * bar, keyword results, a community's detail with its groups, follow, developer call and route,
 * the related lists, the map, the photo pager and grid, and the filter screen. setUp calls
 * TestHost.startBackend() and makes city 1 the application's current city, so each screen starts
 * there unless a test changes it. Screens are opened through open() and destroyed in tearDown,
 * which also clears the location and sign-in properties and the call history. Helpers read names
 * from adapters, tap list rows and expandable groups, and fetch the next started intent after
 * TestHost.run(100).
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.jx.TestHost;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.CallRecord;
import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.util.AppUtils;
import com.jx.util.AuthPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

/**
 * Issue 7, new-house browsing: the list and its filters, a community's detail, follow, call and
 * route, the related lists, the map and the photos, each run from the screen that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseJobsTest {

	/**
	 * City id 1 with letter N; setUp makes it current, and the first test puts it in the city list
	 * next to city 2.
	 */
	private final City nanjing = new City(1, "南京", "N");
	private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestHost.startBackend();
		// The current city is set on the application object directly, so screens start in city 1
		// without a stored preference or a city list request.
		HLHAapplication.getInstance().setCurrentCity(nanjing);
	}

	@After
	public void tearDown() {
		// Every controller from open() is paused, stopped and destroyed in the order it was
		// opened.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
		// The location fix and the sign-in id are process-wide properties, so they are cleared to
		// keep one test's fix or user from reaching the next.
		System.clearProperty("location.lat");
		System.clearProperty("location.lon");
		System.clearProperty("sharesdk.user.id");
		// The call history database is one open helper for the whole run.
		new CallHistoryDao(RuntimeEnvironment.getApplication()).clearHistory();
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		return c.get();
	}

	/**
	 * Runs queued work first, so an activity started from a posted task is already queued; returns
	 * null if nothing was started, and each call consumes one intent.
	 */
	private static Intent next(Activity from) throws Exception {
		TestHost.run(100);
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Passes the adapter's own id for the row, so a listener that reads the id gets the real one
	 * instead of 0.
	 */
	private static void clickRow(AbsListView list, int position) {
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	/**
	 * The latest popup the application has seen, which may already be dismissed; tests check
	 * isShowing() where a popup loads before it opens.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches from the window's decor view, so the whole window is covered, not only one
	 * fragment's views.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Joins the item names with single spaces in adapter order, read from the items rather than
	 * rendered rows; an empty adapter gives "".
	 */
	private static String names(HouseListFragment list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(list.adapter.getItemAt(i).getName());
		}
		return sb.toString();
	}

	/**
	 * Opens the host on the new-house list and returns once the first page has rows, so callers
	 * can read names at once.
	 */
	private MainActivity openNewHouseList() throws Exception {
		final MainActivity main = open(MainActivity.class, new Intent().putExtra("isShowNew", true));
		TestHost.until(() -> newHouses(main).adapter.getCount() > 0);
		return main;
	}

	private static HouseListFragment newHouses(MainActivity main) {
		return (HouseListFragment) main.getSupportFragmentManager().findFragmentByTag("new_house");
	}

	/**
	 * The filter bar is a child fragment of the list fragment, found by its container id.
	 */
	private static View filterBar(MainActivity main) {
		return newHouses(main).getChildFragmentManager().findFragmentById(R.id.ft_house_list_filter).getView();
	}

	/** Signs in through the side menu's "mine" page and the Tencent button of the login screen. */
	private void logIn(MainActivity main, String openId) throws Exception {
		main.findViewById(R.id.btn_left_menu_mine).performClick();
		TestHost.run(100);
		main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.btn_frgament_my_login).performClick();
		// The sign-in id is set after the login button is pressed and before the login screen is
		// built from the started intent; logIn returns only once that screen has finished.
		System.setProperty("sharesdk.user.id", openId);
		final LoginActivity login = open(LoginActivity.class, next(main));
		login.findViewById(R.id.tencent_login).performClick();
		TestHost.until(() -> login.isFinishing());
	}

	/**
	 * The id travels as a String extra; a non-null community means the detail request has
	 * returned.
	 */
	private CommunityDetailActivity openDetail(String id) throws Exception {
		final CommunityDetailActivity detail = open(CommunityDetailActivity.class,
				new Intent().putExtra("extra_community_id", id));
		TestHost.until(() -> detail.community != null);
		return detail;
	}

	/**
	 * A negative child stands for the group row itself. The packed position is turned into the
	 * list's flat position, which counts the rows above it, so the tap lands on the right row
	 * whatever is expanded; the intent returned is the next one started by the list's activity.
	 */
	private static Intent clickGroup(ExpandableListView list, int group, int child) throws Exception {
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		clickRow(list, list.getFlatListPosition(packed));
		return next((Activity) list.getContext());
	}

	@Test
	public void newHouseListFollowsTheCityAndOpensACommunity() throws Exception {
		City suzhou = new City(2, "苏州", "S");
		// Both cities go into the application's list so the chooser has city 2 to offer.
		HLHAapplication.getInstance().setCities(new ArrayList<>(Arrays.asList(nanjing, suzhou)));
		final MainActivity main = openNewHouseList();
		final HouseListFragment list = newHouses(main);
		assertEquals("新街口花园 玄武湖畔 湖南路公馆 龙江新城 河西国际 奥体名苑", names(list));

		filterBar(main).findViewById(R.id.choose_city).performClick();
		Intent chooser = next(main);
		assertEquals(NewChooseCityActivity.class.getName(), chooser.getComponent().getClassName());
		// The chooser's answer is handed straight to the host as RESULT_OK with city 2; the list
		// then reloads to seven rows from city 2 and the toolbar title follows.
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("extra_selected_city", suzhou));
		TestHost.until(() -> names(list).startsWith("观前雅苑"));
		assertEquals(7, list.adapter.getCount());
		assertEquals("苏州新房", main.toolbar_title.getText().toString());

		clickRow(list.listView, 0);
		Intent detail = next(main);
		assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The id is passed as the String "7", with the community's name as the title extra.
		assertEquals("7", detail.getStringExtra("extra_community_id"));
		assertEquals("观前雅苑", detail.getStringExtra("extra_community_title"));
	}

	@Test
	public void keywordResultsPageUntilTheCountAndRefreshFromTheTop() throws Exception {
		NewHouseFilter oneARow = new NewHouseFilter(1);
		// With a limit of one, each page holds a single row.
		oneARow.setLimit(1);
		SearchResultActivity search = open(SearchResultActivity.class, new Intent().putExtra("search_word_type", 0)
				.putExtra("search_word_extra", "江东中路").putExtra("search_params", oneARow));
		final HouseListFragment list = (HouseListFragment) search.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		TestHost.until(() -> list.adapter.getCount() == 1);
		// After the first page the footer reports more rows, as the search has two results.
		assertTrue(list.footerView.hasMore());

		AbsListView.OnScrollListener scroll = shadowOf(list.listView).getOnScrollListener();
		scroll.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.until(() -> list.adapter.getCount() == 2);
		assertEquals("河西国际 奥体名苑", names(list));
		assertFalse(list.footerView.hasMore());
		// With no more rows the idle state starts no request, so loading stays false.
		scroll.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(list.loading);

		// A pull from the top of the list starts again from the first page.
		for (int y = 10; y < 700; y += 100) {
			// y runs 10, 110, …, 610: a down at 10, moves from 110 to 510 and an up at 610, a
			// 600-pixel drag from the top of the list.
			list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 10 ? MotionEvent.ACTION_DOWN
					: y < 610 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 50, y, 0));
		}
		// The refresh drops the second row and reloads page one only.
		TestHost.until(() -> list.adapter.getCount() == 1);
		assertEquals("河西国际", names(list));
	}

	@Test
	public void filterBarNarrowsTheListByPriceMoreAndArea() throws Exception {
		MainActivity main = openNewHouseList();
		final HouseListFragment list = newHouses(main);
		View bar = filterBar(main);

		// The price popup first loads the city's filters, then offers 不限, four ranges and a custom one.
		bar.findViewById(R.id.filter_price).performClick();
		TestHost.until(() -> popup() != null && popup().isShowing());
		ListView prices = (ListView) popup().getContentView();
		assertEquals(6, prices.getCount());
		// Row 3 is the 2-3万 range; the bar's label shows it and four communities remain.
		clickRow(prices, 3);
		TestHost.until(() -> names(list).equals("玄武湖畔 湖南路公馆 河西国际 奥体名苑"));
		assertEquals("2-3万", text(bar, R.id.filter_price));

		// Custom range: both boxes empty changes nothing; a lower bound alone is a range.
		for (String lower : new String[] {"", "25000"}) {
			bar.findViewById(R.id.filter_price).performClick();
			// Row 5 opens the custom dialog and only the lower box is filled. An empty box leaves
			// the label at 2-3万; 25000 alone becomes the range 25000- with no upper bound.
			clickRow((ListView) popup().getContentView(), 5);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.lower)).setText(lower);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The run lets the dialog's change reach the bar before its label is read.
			TestHost.run(300);
			if (lower.isEmpty()) {
				assertEquals("2-3万", text(bar, R.id.filter_price));
			}
		}
		TestHost.until(() -> names(list).equals("新街口花园 玄武湖畔 湖南路公馆"));
		assertEquals("25000-", text(bar, R.id.filter_price));

		// A "more" condition keeps the price range: 精装 of the fitment category.
		bar.findViewById(R.id.filter_more).performClick();
		PopupWindow more = popup();
		// Row 3 of the fitment items sets fitment=3 and narrows the list to two while the price
		// range stays.
		clickRow((ListView) more.getContentView().findViewById(R.id.list_item), 3);
		TestHost.until(() -> names(list).equals("新街口花园 湖南路公馆"));
		// Dismissed by hand so the area popup becomes the latest one.
		more.dismiss();

		// District 鼓楼区, then its area 湖南路.
		bar.findViewById(R.id.filter_area).performClick();
		View area = popup().getContentView();
		// Row 2 of the districts, then row 1 of that district's areas, give district_id=2 and
		// area_id=3 in the request.
		clickRow((ListView) area.findViewById(R.id.list_distract), 2);
		clickRow((ListView) area.findViewById(R.id.list_area), 1);
		TestHost.until(() -> names(list).equals("湖南路公馆"));
		assertEquals("湖南路", text(bar, R.id.filter_area));
		// Every condition must be in the request together with city_id=1 from setUp; the message
		// prints the whole string when one is missing.
		String params = list.getSearchParams().toRequestParams().toString();
		for (String p : new String[] {"district_id=2", "area_id=3", "price_range=25000-", "fitment=3", "city_id=1"}) {
			assertTrue(params, params.contains(p));
		}
	}

	@Test
	public void moreConditionsAreSavedAndClearedOnLoginAndLogout() throws Exception {
		MainActivity main = openNewHouseList();
		View bar = filterBar(main);
		Context app = RuntimeEnvironment.getApplication();
		// Two rounds: round 0 signs in, round 1 signs out, and each must reset the saved choice.
		for (int round = 0; round < 2; round++) {
			// 学校 (category 7): 1000米以内 (item 2), kept when the popup closes and shown next time.
			bar.findViewById(R.id.filter_more).performClick();
			View more = popup().getContentView();
			clickRow((ListView) more.findViewById(R.id.list_category), 7);
			clickRow((ListView) more.findViewById(R.id.list_item), 2);
			popup().dismiss();
			// The pick is written to the more_condition_new preferences under new_school once the
			// popup closes, and a reopened popup shows 2 as the choice of category 7.
			assertEquals(2, app.getSharedPreferences("more_condition_new", 0).getInt("new_school", 0));
			bar.findViewById(R.id.filter_more).performClick();
			assertEquals(2, ((MorePopup) popup()).selectedValues.get(7));
			popup().dismiss();

			if (round == 0) {
				logIn(main, "more-conditions");
			} else {
				// When signed in, the same button on the my page signs out, leaving an empty
				// token.
				main.getSupportFragmentManager().findFragmentByTag("my").getView()
						.findViewById(R.id.btn_frgament_my_login).performClick();
				assertEquals("", AuthPrefs.getAuthToken());
			}
			// Reading with default -1 tells a stored 0 from a missing key: after sign-in or
			// sign-out the value is written back as 0, not removed.
			assertEquals(0, app.getSharedPreferences("more_condition_new", 0).getInt("new_school", -1));
		}
	}

	@Test
	public void communityDetailShowsItsRowsGroupsAndShareText() throws Exception {
		// With no community id the screen shows an error toast and finishes.
		CommunityDetailActivity none = open(CommunityDetailActivity.class, new Intent());
		assertEquals("错误！没有指定楼盘ID!", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());

		CommunityDetailActivity detail = openDetail("1");
		ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.community_detail_listview);
		assertEquals("新街口花园", text(detail, R.id.tv_title_name));
		assertEquals("共5张", text(detail, R.id.community_detail_description));
		assertEquals("32000", text(detail, R.id.detail_price));
		assertEquals("开发商：金陵置业", text(detail, R.id.community_detail_developer));
		// Seven groups, and group 1 holds two children.
		assertEquals(7, groups.getExpandableListAdapter().getGroupCount());
		assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(1));

		detail.findViewById(R.id.iv_share).performClick();
		// The share button starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the
		// share text: name, district, price and a share link.
		Intent share = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("新街口花园，玄武区，32000元/平方米，详见 http://127.0.0.1:8765/share/community/1",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// The list header opens the photos of category 1.
		shadowOf(groups).getHeaderViews().get(0).performClick();
		assertEquals(1, next(detail).getIntExtra("extra_photo_category_id", -1));
		// Group 0 child 0 opens the map with extra_lon; groups 1 to 5 open their screens when the
		// group row itself is tapped, each checked by one extra.
		assertEquals("118.7840", clickGroup(groups, 0, 0).getStringExtra("extra_lon"));
		assertEquals(1, clickGroup(groups, 1, -1).getIntExtra("extra_photo_category_id", -1));
		assertEquals(1, clickGroup(groups, 2, -1).getIntExtra("extra_type", -1));
		assertEquals("32000", clickGroup(groups, 3, -1).getStringExtra("extra_price"));
		assertEquals(1, clickGroup(groups, 4, -1).getIntExtra("extra_developer", -1));
		// The location extra is longitude first, then latitude.
		assertEquals("118.7840,32.0420", clickGroup(groups, 5, -1).getStringExtra("extra_location"));

		// No photos: no cover; empty values: their rows hidden.
		CommunityDetailActivity bare = openDetail("13");
		// Community 13 has no photos, so the cover view is absent, and its empty fitment row is
		// hidden while the build row stays.
		assertNull(bare.findViewById(R.id.community_detail_cover));
		assertEquals(View.GONE, bare.findViewById(R.id.community_detail_fitment).getVisibility());
		assertEquals(View.VISIBLE, bare.findViewById(R.id.community_detail_build).getVisibility());
	}

	@Test
	public void followNeedsLoginAndThenReachesTheSideMenu() throws Exception {
		final MainActivity main = openNewHouseList();
		openDetail("2").findViewById(R.id.community_detail_follow).performClick();
		// Before sign-in the follow only shows 请先登录; after logIn on the host, following community
		// 2 succeeds and the side menu lists it as its only row.
		TestHost.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

		logIn(main, "follower");
		openDetail("2").findViewById(R.id.community_detail_follow).performClick();
		TestHost.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		final ListView followed = (ListView) main.findViewById(R.id.watch_item_list);
		TestHost.until(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 1);
		assertEquals("玄武湖畔", text(followed.getAdapter().getView(0, null, followed), R.id.menu_watch_title));
	}

	@Test
	public void callingTheDeveloperAsksThenDialsAndRecordsTheCall() throws Exception {
		CommunityDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.community_detail_contact_developer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog shows the developer's number above the question.
		assertEquals("025-84000001\n\n确认拨打此号码联系开发商吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming starts ACTION_CALL with a tel: URI of the same number, records the call
		// locally under the developer's name with type 1, and reports it to the server, polled
		// until the number appears.
		Intent call = next(detail);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:025-84000001", call.getDataString());
		CallRecord record = (CallRecord) new CallHistoryDao(detail).queryRecords(0).get(0);
		assertEquals("金陵置业", record.getName());
		assertEquals(1, record.getTypeId());
		TestHost.until(() -> serverCalls().contains("\"tel\":\"025-84000001\""));

		// Community 13 has no developer number, so the tap shows a toast instead of the dialog.
		CommunityDetailActivity noPhone = openDetail("13");
		noPhone.findViewById(R.id.community_detail_contact_developer).performClick();
		assertEquals("开发商电话出错，暂时无法接通.", ShadowToast.getTextOfLatestToast());
	}

	/** The calls the server holds for this device, as the app's headers name it. */
	private static String serverCalls() throws Exception {
		// A GET with the saved token, plus the device id header only when one exists; \A makes the
		// scanner return the whole body.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api_call_lists").openConnection();
		c.setRequestProperty("Hlh-auth", AuthPrefs.getAuthToken());
		if (AppUtils.getDeviceId() != null) {
			c.setRequestProperty("Hlh-client-id", AppUtils.getDeviceId());
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void navigationRoutesFromTheFixToTheCommunity() throws Exception {
		CommunityDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.community_detail_navigation).performClick();
		// No fix is set, so the tap ends with the failed-location toast.
		TestHost.run(100);
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

		System.setProperty("location.lat", "32.5");
		System.setProperty("location.lon", "118.75");
		detail.findViewById(R.id.community_detail_navigation).performClick();
		// The route intent has the fix as origin and the community's coordinates as destination,
		// each as latitude then longitude, in driving mode.
		assertEquals("baidumap://map/direction?origin=latlng:32.5,118.75|name:从这里开始"
				+ "&destination=latlng:32.042,118.784|name:到这里结束&mode=driving", next(detail).getDataString());
	}

	@Test
	public void relatedListsShowSamePriceDeveloperAndNearby() throws Exception {
		ExpandableListView groups = (ExpandableListView) openDetail("5").findViewById(R.id.community_detail_listview);
		String[] expected = {"同价楼盘: 河西国际 奥体名苑", "同开发商楼盘: 玄武湖畔 龙江新城 河西国际", "附近楼盘: 河西国际 奥体名苑"};
		// Types 1 to 3 open from groups 3 to 5 (type + 2); each list's title and names are
		// compared with the matching expected line.
		for (int type = 1; type <= 3; type++) {
			final RelatedActivity related = open(RelatedActivity.class, clickGroup(groups, type + 2, -1));
			final RelatedFragment list = (RelatedFragment) related.getSupportFragmentManager().findFragmentById(android.R.id.content);
			TestHost.until(() -> list.adapter.getCount() > 0);
			StringBuilder shown = new StringBuilder(related.getSupportActionBar().getTitle() + ":");
			for (int i = 0; i < list.adapter.getCount(); i++) {
				shown.append(' ').append(list.adapter.getItemAt(i).getName());
			}
			assertEquals(expected[type - 1], shown.toString());
		}
		// The last controller opened is the nearby list; its row 1 opens community 6.
		RelatedFragment last = (RelatedFragment) ((RelatedActivity) opened.get(opened.size() - 1).get())
				.getSupportFragmentManager().findFragmentById(android.R.id.content);
		clickRow(last.getListView(), 1);
		assertEquals("6", next(last.getActivity()).getStringExtra("extra_community_id"));

		// Without extras the related screen finishes at once.
		assertTrue(open(RelatedActivity.class, new Intent()).isFinishing());
	}

	@Test
	public void mapShowsThePinNearbyFacilitiesAndTheCityOverview() throws Exception {
		ExpandableListView groups = (ExpandableListView) openDetail("1").findViewById(R.id.community_detail_listview);

		// Pin, and the route to it.
		AroundMapActivity pin = open(AroundMapActivity.class, clickGroup(groups, 0, 0));
		// The pin screen shows a single overlay.
		assertEquals(1, pin.mapView.getOverlays().size());
		System.setProperty("location.lat", "32.05");
		System.setProperty("location.lon", "118.78");
		// With a fix set, the route menu item builds a route to the community's coordinates.
		shadowOf(pin).clickMenuItem(R.id.map_path);
		assertTrue(next(pin).getDataString().contains("destination=latlng:32.042,118.784|"));

		// Facilities: one overlay a kind after the pin; a tap on one shows its name.
		final AroundMapActivity around = open(AroundMapActivity.class, clickGroup(groups, 2, -1));
		TestHost.until(() -> around.mapView.getOverlays().size() == 6);
		// Overlay 1, the first after the pin, holds the stations; tapping its first item shows the
		// title in a Button that becomes the map's first child.
		ItemizedOverlay stations = (ItemizedOverlay) around.mapView.getOverlays().get(1);
		assertEquals("新街口站", stations.getItem(0).getTitle());
		tap(around.mapView, stations, 0);
		assertEquals("新街口站", ((Button) around.mapView.getChildAt(0)).getText().toString());

		// City overview from the list's map button: a bubble a district, then listings around one.
		MainActivity main = openNewHouseList();
		// The list's map button starts the city overview; once three overlays are shown, overlay
		// 2's first item is titled 2.
		main.toolbar_gps.performClick();
		final AroundMapActivity city = open(AroundMapActivity.class, next(main));
		TestHost.until(() -> city.mapView.getOverlays().size() == 3);
		ItemizedOverlay jianye = (ItemizedOverlay) city.mapView.getOverlays().get(2);
		assertEquals("2", jianye.getItem(0).getTitle());
		// Tapping that bubble and running 1000 replaces the overlays with one holding two
		// listings; tapping the first listing opens community 5.
		tap(city.mapView, jianye, 0);
		TestHost.run(1000);
		TestHost.until(() -> city.mapView.getOverlays().size() == 1
				&& ((ItemizedOverlay) city.mapView.getOverlays().get(0)).size() == 2);
		ItemizedOverlay listings = (ItemizedOverlay) city.mapView.getOverlays().get(0);
		tap(city.mapView, listings, 0);
		assertEquals("5", next(city).getStringExtra("extra_community_id"));

		// A city with no listings: a toast, and the map closes a second later.
		HLHAapplication.getInstance().setCurrentCity(new City(99, "无房城", "W"));
		// City 99 with extra_type 2 has no listings: the toast shows, and after TestHost.run(1200)
		// the screen is finishing.
		final AroundMapActivity empty = open(AroundMapActivity.class, new Intent().putExtra("extra_type", 2));
		TestHost.until(() -> "附近没有房源".equals(ShadowToast.getTextOfLatestToast()));
		TestHost.run(1200);
		assertTrue(empty.isFinishing());
	}

	/**
	 * Converts the item's map point to screen pixels and taps two pixels above it.
	 */
	private static void tap(MapView map, ItemizedOverlay overlay, int item) {
		Point p = map.getProjection().toPixels(overlay.getItem(item).getPoint(), new Point());
		map.tap(p.x, p.y - 2);
	}

	@Test
	public void photoPagerPagesAtMidListAndTheGridOpensItAtThePhoto() throws Exception {
		CommunityDetailActivity detail = openDetail("1");
		// The header of the detail list opens the photo pager.
		shadowOf((ListView) detail.findViewById(R.id.community_detail_listview)).getHeaderViews().get(0).performClick();
		final PhotoCollectActivity pager = open(PhotoCollectActivity.class, next(detail));
		TestHost.run(300);
		TestHost.until(() -> pager.photoPage != null);
		// The first load holds two photos, shown as 1/2, with the community name as title.
		assertEquals("1/2", pager.countText.getText().toString());
		assertEquals("新街口花园", pager.getTitle().toString());
		// Half-way through what is loaded the next page is asked for; an empty one ends the paging.
		pager.pager.setCurrentItem(1);
		// Index 1 is half-way through two photos; the empty answer clears hasMore and the count
		// stays 2/2.
		TestHost.until(() -> !pager.hasMore);
		assertEquals("2/2", pager.countText.getText().toString());

		// The menu item with id Menu.NONE opens the grid, which fills to five photos.
		shadowOf(pager).clickMenuItem(Menu.NONE);
		final PhotoGridActivity grid = open(PhotoGridActivity.class, next(pager));
		final GridView photos = (GridView) grid.findViewById(R.id.photo_grid);
		TestHost.until(() -> photos.getCount() == 5);
		// Tapping grid item 3 starts the pager again with category 5; the new pager opens at index
		// 3, shown as 4/5 since the count is one-based, and index 4 shows its description.
		clickRow(photos, 3);
		Intent back = next(grid);
		assertEquals(5, back.getIntExtra("extra_photo_category_id", -1));
		ActivityController<PhotoCollectActivity> again = Robolectric.buildActivity(PhotoCollectActivity.class, back).setup();
		opened.add(again);
		assertEquals("4/5", again.get().countText.getText().toString());
		assertEquals(3, again.get().pager.getCurrentItem());
		again.get().pager.setCurrentItem(4);
		assertEquals("周边配套", again.get().descText.getText().toString());
	}

	@Test
	public void filterScreenListsItsConditionsAndReturnsTheTappedRow() throws Exception {
		// The title comes from extra_filter_name and the rows from the array resource; row 3 is
		// 精装, the index the more popup sends as fitment=3.
		FilterActivity fitment = open(FilterActivity.class, new Intent().putExtra("extra_filter_name", "装修")
				.putExtra("extra_conditions", R.array.more_condition_fitment));
		FilterFragment rows = (FilterFragment) fitment.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals("装修", fitment.getTitle().toString());
		assertEquals("精装", rows.getListAdapter().getItem(3));

		// A String list extra replaces the resource; tapping row 1 returns RESULT_OK with
		// key_result_index 1 and finishes.
		FilterActivity given = open(FilterActivity.class, new Intent()
				.putStringArrayListExtra("extra_conditions", new ArrayList<>(Arrays.asList("东", "南", "西"))));
		rows = (FilterFragment) given.getSupportFragmentManager().findFragmentById(android.R.id.content);
		clickRow(rows.getListView(), 1);
		assertEquals(Activity.RESULT_OK, shadowOf(given).getResultCode());
		assertEquals(1, shadowOf(given).getResultIntent().getIntExtra("key_result_index", -1));
		assertTrue(given.isFinishing());
	}
}

/*
 * Runs the second-hand house screens (J11, J16–J18, J20, J22, J23) under Robolectric against the
 * local backend TestHost starts, with the city set before each test. open builds each screen and
 * keeps its controller for tearDown, and follow opens the activity a screen has just started, so
 * each job runs from the screen that reaches it. shows and settled run the looper until the list
 * answers. houses reaches the backend's static house table by reflection so a test can add or
 * change houses; every test that does restores the table in a finally block, since the map lives
 * for the whole process.
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.jx.TestHost;
import com.jx.adapter.HouseListAdapter2;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.CallRecord;
import com.jx.estate2.City;
import com.jx.estate2.ResaleFilter;
import com.jx.util.AuthPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8, second-hand houses: the list with its filter bar (J11), the detail (J17) with its map,
 * related lists (J20) and photos (J22, J23), follow (J16) and calling the agent (J18), each run
 * from the screen that opens it against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandJobsTest {

	/**
	 * Titles of the city's first page in list order, joined by commas exactly as titles joins
	 * them.
	 */
	private static final String NANJING = "新街口花园精装两房,玄武湖畔湖景三房,湖南路小户型,龙江新城三房满五唯一,河西国际四房,河西国际两房";

	/**
	 * Controllers in opening order; tearDown pauses, stops and destroys each.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestHost.startBackend();
		HLHAapplication.getInstance().setCurrentCity(new City(1, "南京", "N"));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : screens) {
			c.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		screens.add(c);
		return c.get();
	}

	/** Follows the screen the given one started last into a built activity. */
	private <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	/** The list host as home's second-hand button opens it. */
	private SecondHandHouseFragment openList() throws Exception {
		// isShowNew false makes the home screen show the second-hand list, found by its fragment
		// tag.
		MainActivity host = open(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowNew", false));
		SecondHandHouseFragment list = (SecondHandHouseFragment) host.getSupportFragmentManager()
				.findFragmentByTag("second_hand_house");
		// Returns only once the first page has arrived, so callers can read the adapter at once.
		TestHost.until(() -> list.houseAdapter.getCount() > 0);
		return list;
	}

	private static String titles(HouseListAdapter2 adapter) {
		// Titles are joined without a leading comma; an empty adapter gives an empty string.
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			b.append(i == 0 ? "" : ",").append(adapter.getHouse(i).getTitle());
		}
		return b.toString();
	}

	/** Runs the looper until the list shows these titles. */
	private static void shows(HouseListAdapter2 adapter, String expected) throws Exception {
		// TestHost.until signals a timeout with an AssertionError; repeating the check with
		// assertEquals turns that into a failure that prints expected and actual titles.
		try {
			TestHost.until(() -> expected.equals(titles(adapter)));
		} catch (AssertionError e) {
			assertEquals(expected, titles(adapter));
		}
	}

	private static void pick(AbsListView list, int position) {
		// The item is clicked with no view, passing the position and its adapter id to the list's
		// click listener.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	private static PopupWindow popup() {
		// Returns the newest popup the app has shown, which may be an older one, so tests wait for
		// it or open the filter right before reading it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static ListView popupList(int id) {
		return (ListView) popup().getContentView().findViewById(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The stand-in's house table, to make input the seed data lacks. */
	@SuppressWarnings("unchecked")
	private static Map<Integer, JSONObject> houses() throws Exception {
		// The field is static, so get(null) returns the backend's live map; changes are seen by
		// the next request.
		Field f = Class.forName("backend.Estate").getDeclaredField("houses");
		f.setAccessible(true);
		return (Map<Integer, JSONObject>) f.get(null);
	}

	private SecondHouseDetailActivity openDetail(SecondHandHouseFragment list, int position) throws Exception {
		pick(list.listView, position);
		SecondHouseDetailActivity detail = follow(list.getActivity(), SecondHouseDetailActivity.class);
		// Returns only once the detail has parsed its house, so its views are filled.
		TestHost.until(() -> detail.house != null);
		return detail;
	}

	private SecondHouseDetailActivity openDetail(String houseId) throws Exception {
		SecondHouseDetailActivity detail = open(SecondHouseDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondHouseDetailActivity.class).putExtra("extra_house_id", houseId));
		TestHost.until(() -> detail.house != null);
		return detail;
	}

	// J11

	@Test
	public void listShowsTheCitysHousesNarrowedByAreaPriceAndMore() throws Exception {
		SecondHandHouseFragment list = openList();
		shows(list.houseAdapter, NANJING);
		View bar = list.getView();

		bar.findViewById(R.id.filter_area).performClick();
		TestHost.until(() -> popup() != null);
		// District 3 and its area 0 narrow the list to two houses, and the bar shows the
		// district's name.
		pick(popupList(R.id.list_distract), 3);
		pick(popupList(R.id.list_area), 0);
		shows(list.houseAdapter, "河西国际四房,河西国际两房");
		assertEquals("建邺区", text(bar, R.id.filter_area));

		bar.findViewById(R.id.filter_price).performClick();
		ListView prices = (ListView) popup().getContentView();
		// Position 1 of the price list is the first real range, so index 0 holds another entry.
		assertEquals("100万以下", ((City.Price) prices.getItemAtPosition(1)).getName());
		pick(prices, 2);
		shows(list.houseAdapter, "河西国际两房");
		assertEquals("100-200万", text(bar, R.id.filter_price));

		bar.findViewById(R.id.filter_more).performClick();
		pick(popupList(R.id.list_category), 2);
		pick(popupList(R.id.list_item), 3);
		// The narrowed list may be empty, so settled waits for the request to end rather than for
		// titles.
		settled(list);
		assertEquals(0, list.houseAdapter.getCount());
	}

	/** Runs the looper until the list's request is answered. */
	private static void settled(SecondHandHouseFragment list) throws Exception {
		// Depends on the refresh layout showing a refresh while a request is out, so it can return
		// too early if no request is running.
		TestHost.until(() -> !list.pullRefreshLayout.isRefreshing());
	}

	@Test
	public void moreConditionsKeepThePriceChosenBefore() throws Exception {
		SecondHandHouseFragment list = openList();
		View bar = list.getView();
		bar.findViewById(R.id.filter_price).performClick();
		TestHost.until(() -> popup() != null);
		pick((ListView) popup().getContentView(), 4);
		shows(list.houseAdapter, "玄武湖畔湖景三房,河西国际四房");

		bar.findViewById(R.id.filter_more).performClick();
		pick(popupList(R.id.list_category), 1);
		pick(popupList(R.id.list_item), 3);
		shows(list.houseAdapter, "玄武湖畔湖景三房");
		popup().dismiss();

		// A custom range from the dialog replaces the preset; the size stays.
		bar.findViewById(R.id.filter_price).performClick();
		ListView prices = (ListView) popup().getContentView();
		// The last price entry opens a dialog for a custom range instead of a preset.
		pick(prices, prices.getCount() - 1);
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) range.findViewById(R.id.upper)).setText("100");
		range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shows(list.houseAdapter, "龙江新城三房满五唯一");
		assertEquals("-100", text(bar, R.id.filter_price));

		bar.findViewById(R.id.filter_more).performClick();
		pick(popupList(R.id.list_category), 4);
		pick(popupList(R.id.list_item), 0);
		// Category 4's item 0 does not narrow the list further, so the earlier result stays.
		settled(list);
		shows(list.houseAdapter, "龙江新城三房满五唯一");
	}

	@Test
	public void keywordSearchListsTheMatchingHousesUnderTheListsFilter() throws Exception {
		SecondHandHouseFragment list = openList();
		list.getView().findViewById(R.id.filter_area).performClick();
		TestHost.until(() -> popup() != null);
		pick(popupList(R.id.list_distract), 2);
		pick(popupList(R.id.list_area), 2);
		shows(list.houseAdapter, "龙江新城三房满五唯一");

		// What the list host's search box sends while the second-hand list is shown.
		Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("search_word_extra", "三房").putExtra("search_word_type", 1)
				.putExtra("search_params", list.getSearchParams());
		SearchResultActivity results = open(SearchResultActivity.class, search);
		// The results screen tags its list fragment with the keyword.
		SecondHandHouseFragment found = (SecondHandHouseFragment) results.getSupportFragmentManager().findFragmentByTag("三房");
		shows(found.houseAdapter, "龙江新城三房满五唯一");
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageAndAPullReloadsTheFirst() throws Exception {
		Map<Integer, JSONObject> houses = houses();
		// Six copies of house 1 with ids 101 to 106 take the city past one page: the first page of
		// ten is the six seeded houses plus 101 to 104.
		for (int id = 101; id <= 106; id++) {
			houses.put(id, new JSONObject(houses.get(1).toString()).put("house_id", id).put("title", "加推" + id));
		}
		try {
			SecondHandHouseFragment list = openList();
			shows(list.houseAdapter, NANJING + ",加推101,加推102,加推103,加推104");
			assertTrue(list.footerView.hasMore());

			// Selecting near the end and running the looper lets the list lay out before the idle
			// scroll event asks for the next page, which brings 105 and 106 and ends hasMore.
			list.listView.setSelection(list.listView.getCount() - 2);
			TestHost.run(100);
			shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			shows(list.houseAdapter, NANJING + ",加推101,加推102,加推103,加推104,加推105,加推106");
			assertFalse(list.footerView.hasMore());

			// The list must be at the top for the pull to count as a refresh.
			list.listView.setSelection(0);
			TestHost.run(100);
			TestHost.pull(list.pullRefreshLayout);
			assertTrue(list.pullRefreshLayout.isRefreshing());
			// The pull reloads page one, dropping 105 and 106 again, and the refresh indicator
			// turns off once the answer arrives.
			shows(list.houseAdapter, NANJING + ",加推101,加推102,加推103,加推104");
			assertFalse(list.pullRefreshLayout.isRefreshing());
		} finally {
			// The added houses are removed even on failure so other tests see only the seeded
			// table.
			for (int id = 101; id <= 106; id++) {
				houses.remove(id);
			}
		}
	}

	// J17

	@Test
	public void detailShowsTheHouseItsGroupsAndSharesIt() throws Exception {
		// Position 4 of the list is 河西国际四房, the fifth title in NANJING.
		SecondHouseDetailActivity detail = openDetail(openList(), 4);
		assertEquals("河西国际四房", text(detail.getWindow().getDecorView(), R.id.tv_title_name));
		ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.community_detail_listview);
		List<View> headers = shadowOf(groups).getHeaderViews();
		// The first header is the photo cover with its photo count; the second holds price,
		// layout, floor and orientation.
		assertEquals("共3张", text(headers.get(0), R.id.community_detail_description));
		View info = headers.get(1);
		assertEquals("350万", text(info, R.id.house_detail_price));
		assertEquals("户型：4室2厅2卫", text(info, R.id.house_detail_layout));
		assertEquals("楼层：20/30", text(info, R.id.house_detail_floor));
		assertEquals("朝向：南北", text(info, R.id.house_detail_toward));

		assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
		assertEquals("房源位置：建邺区江东中路100号", groupText(groups, 0, R.id.group_title));
		assertEquals("共2套", groupText(groups, 2, R.id.group_subtitle));
		assertEquals("共1套", groupText(groups, 3, R.id.group_subtitle));
		// The first child of group 1 is the transport entry, read by building its view directly.
		View station = groups.getExpandableListAdapter().getChildView(1, 0, false, null, groups);
		assertEquals("交通", text(station, android.R.id.text1));
		assertTrue(text(station, android.R.id.text2).startsWith("元通站"));

		detail.findViewById(R.id.iv_share).performClick();
		// The share button starts a chooser; the share text sits in the intent wrapped as its
		// EXTRA_INTENT.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("河西国际四房，建邺区，350万，详见 http://127.0.0.1:8765/share/house/5",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static String groupText(ExpandableListView groups, int group, int id) {
		return text(groups.getExpandableListAdapter().getGroupView(group, false, null, groups), id);
	}

	@Test
	public void detailWithoutAHouseIdClosesAndAnUnknownHouseShowsTheServersAnswer() throws Exception {
		SecondHouseDetailActivity detail = open(SecondHouseDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondHouseDetailActivity.class));
		// Without a house id the screen shows a toast and finishes at once without loading.
		assertEquals("错误！没有指定二手房ID!", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());

		SecondHouseDetailActivity unknown = open(SecondHouseDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondHouseDetailActivity.class).putExtra("extra_house_id", "999"));
		// For an unknown id the screen shows the server's message, closes its progress dialog and
		// leaves house null.
		TestHost.until(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(unknown.house);
	}

	@Test
	public void detailGroupsOpenTheMapNearbyFacilitiesAndRelatedHouses() throws Exception {
		SecondHouseDetailActivity detail = openDetail("5");
		ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.community_detail_listview);
		// Flat positions in the expandable list start after the header views, so every click below
		// adds this count.
		int headers = groups.getHeaderViewsCount();

		// group 0, child 0: the pin
		groups.performItemClick(null, headers + 1, 0);
		AroundMapActivity pin = follow(detail, AroundMapActivity.class);
		assertEquals(0, pin.getIntent().getIntExtra("extra_type", 0));
		MapView map = (MapView) pin.findViewById(R.id.map);
		// The map centre is read in millionths of a degree and compared within 0.001.
		assertEquals(32.01, map.getMapCenter().getLatitudeE6() / 1E6, 1E-3);

		// group 1: nearby facilities of the house
		groups.performItemClick(null, headers + 1 + 1, 1);
		AroundMapActivity nearby = follow(detail, AroundMapActivity.class);
		assertFalse(nearby.getIntent().getBooleanExtra("extra_new_house", true));
		MapView nearbyMap = (MapView) nearby.findViewById(R.id.map);
		// Waits until the facilities load adds overlays, then expects six in all.
		TestHost.until(() -> nearbyMap.getOverlays().size() > 1);
		assertEquals(6, nearbyMap.getOverlays().size());

		// groups 2 and 3: same community, same price
		int group2 = headers + 1 + 1 + 5 + 1;
		groups.performItemClick(null, group2, 2);
		RelatedActivity community = follow(detail, RelatedActivity.class);
		assertEquals("同小区房源", community.getSupportActionBar().getTitle());
		shows(related(community), "河西国际四房,河西国际两房");
		groups.performItemClick(null, group2 + 1, 3);
		RelatedActivity price = follow(detail, RelatedActivity.class);
		shows(related(price), "河西国际四房");
		assertEquals("同价楼盘", price.getSupportActionBar().getTitle());
	}

	private static HouseListAdapter2 related(RelatedActivity screen) throws Exception {
		// The related screen adds its fragment and fills its adapter later, so both are waited for
		// in turn.
		TestHost.until(() -> screen.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
		RelatedSecondHouseFragment f = (RelatedSecondHouseFragment) screen.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		TestHost.until(() -> f.adapter != null && f.adapter.getCount() > 0);
		return f.adapter;
	}

	@Test
	public void coverOpensTheHousePhotosAndTheirGridOpensThePagerAtTheTappedPhoto() throws Exception {
		SecondHouseDetailActivity detail = openDetail("5");
		ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.community_detail_listview);
		shadowOf(groups).getHeaderViews().get(0).performClick();
		Intent photosIntent = shadowOf(detail).getNextStartedActivity();
		// The photo screen is built directly and its controller kept, both for newIntent below and
		// for tearDown.
		ActivityController<PhotoCollectActivity> collect = Robolectric.buildActivity(PhotoCollectActivity.class, photosIntent).setup();
		screens.add(collect);
		PhotoCollectActivity pager = collect.get();
		TestHost.until(() -> pager.photoPage != null);
		assertEquals("1/3", pager.countText.getText().toString());
		assertEquals(3, pager.pager.getAdapter().getCount());

		// The menu item with id Menu.NONE opens the grid of all photos.
		shadowOf(pager).clickMenuItem(android.view.Menu.NONE);
		PhotoGridActivity grid = follow(pager, PhotoGridActivity.class);
		assertFalse(grid.getIntent().getBooleanExtra("extra_is_new", true));
		GridView photos = (GridView) grid.findViewById(R.id.photo_grid);
		TestHost.until(() -> photos.getCount() == 3);
		pick(photos, 2);
		// SINGLE_TOP and CLEAR_TOP bring the pager below the grid back with the new intent.
		Intent all = shadowOf(grid).getNextStartedActivity();
		assertEquals(PhotoCollectActivity.class.getName(), all.getComponent().getClassName());
		collect.newIntent(all);
		assertEquals("3/3", pager.countText.getText().toString());
		// The tapped third photo becomes item 2, shown as 3/3.
		assertEquals(2, pager.pager.getCurrentItem());
	}

	// J16

	@Test
	public void followAHouseAsksForALoginThenFollowsOnce() throws Exception {
		SecondHouseDetailActivity detail = openDetail("6");
		detail.findViewById(R.id.community_detail_follow).performClick();
		// Without a token the follow button only asks for a login.
		TestHost.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

		logIn();
		final List<Boolean> heard = new ArrayList<>();
		BroadcastReceiver menu = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getBooleanExtra("extra_follow_is_new", true));
			}
		};
		// The receiver records the follow broadcast's extra_follow_is_new flag so the test can
		// check that a broadcast goes out once, with false for a second-hand house.
		LocalBroadcastManager.getInstance(detail).registerReceiver(menu, new IntentFilter("com.jx.action.follow_success"));
		try {
			// A fresh detail is opened after logging in so the follow runs with the token.
			SecondHouseDetailActivity again = openDetail("6");
			again.findViewById(R.id.community_detail_follow).performClick();
			TestHost.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("[false]", heard.toString());
			// A second follow of the same house fails and sends no further broadcast.
			again.findViewById(R.id.community_detail_follow).performClick();
			TestHost.until(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(1, heard.size());
		} finally {
			LocalBroadcastManager.getInstance(detail).unregisterReceiver(menu);
		}
	}

	/** Logs in as a user would, with the sign-in service's stand-in. */
	private void logIn() throws Exception {
		// The properties set the identity the login sees and are cleared in finally so later
		// logins start without them.
		System.setProperty("sharesdk.user.id", "issue8-user");
		System.setProperty("sharesdk.user.name", "看房人");
		try {
			LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
			login.findViewById(R.id.tencent_login).performClick();
			// The login ends when a non-empty token has been stored.
			TestHost.until(() -> !AuthPrefs.getAuthToken().isEmpty());
		} finally {
			System.clearProperty("sharesdk.user.id");
			System.clearProperty("sharesdk.user.name");
		}
	}

	// J18

	@Test
	public void callingTheAgentAsksThenDialsAndRecordsTheCall() throws Exception {
		SecondHouseDetailActivity detail = openDetail("5");
		// The app keeps one database helper for the process, so calls of other tests are cleared.
		CallHistoryDao calls = new CallHistoryDao(detail);
		calls.clearHistory();
		try {
			detail.findViewById(R.id.community_detail_contact_developer).performClick();
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog shows the agent's number followed by a confirmation question.
			assertEquals("13800000005\n\n确认拨打此号码联系经纪人吗？", shadowOf(confirm).getMessage().toString());
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The call is started after the dialog is confirmed, so the looper runs briefly before
			// the intent is read.
			TestHost.run(100);

			Intent dial = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, dial.getAction());
			assertEquals("tel:13800000005", dial.getDataString());
			// The local record is kept with type 5 and the agent's name.
			List<?> houseCalls = calls.queryRecords(1);
			assertEquals(1, houseCalls.size());
			assertEquals("钱先生", ((CallRecord) houseCalls.get(0)).getName());
			assertEquals(5, ((CallRecord) houseCalls.get(0)).getTypeId());

			// and on the server, as the app's call list reads it back
			final List<Message> answers = new ArrayList<>();
			// A plain Handler binds to the test thread's looper, which Robolectric runs as the
			// main looper.
			new ApiClient(detail, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					answers.add(Message.obtain(msg));
				}
			}).loadCallList();
			TestHost.until(() -> !answers.isEmpty());
			// The call list answers with code 43, and its obj is a list of CallRecord.
			assertEquals(43, answers.get(0).what);
			String served = "";
			for (Object call : (List<?>) answers.get(0).obj) {
				served += ((CallRecord) call).getTelephone() + "/" + ((CallRecord) call).getTypeId() + " ";
			}
			// Each record is printed as telephone/type followed by a space, so the match cannot
			// stop inside a longer number.
			assertTrue(served, served.contains("13800000005/5 "));
		} finally {
			// Cleared again so the recorded call does not show in other tests.
			calls.clearHistory();
		}
	}

	@Test
	public void aHouseWithoutAnAgentNumberSaysSo() throws Exception {
		// House 6's number is emptied in the live table and restored in finally.
		JSONObject house = houses().get(6);
		String tel = house.getString("tel");
		house.put("tel", "");
		try {
			SecondHouseDetailActivity detail = openDetail("6");
			int dialogs = ShadowDialog.getShownDialogs().size();
			detail.findViewById(R.id.community_detail_contact_developer).performClick();
			assertEquals("没有经纪人号码", ShadowToast.getTextOfLatestToast());
			// With no number the button only shows a toast; no confirmation dialog is added.
			assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		} finally {
			house.put("tel", tel);
		}
	}
}

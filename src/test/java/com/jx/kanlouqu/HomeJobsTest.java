/*
 * Drives the home screen, the city choosers, search, the list host with its side menu and the
 * followed-houses list in Robolectric, with TestHost.startBackend() called before each test.
 * Screens are built through open(), which keeps their controllers so tearDown can first let
 * pending replies run and then pause, stop and destroy them. State the app reads at start-up is
 * prepared up front: restartWith() stores the city list and an optional selected city and reruns
 * the application's onCreate, and locate() puts a fix into system properties. user() and call()
 * post straight to the backend to sign a user in and add follows, and outcomes are read back from
 * shadow intents, toasts, dialogs, stored preferences and the names the list adapters render.
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.Activity.BuySoonDetailActivity.BuySoonDetailActivity;
import com.jx.Activity.HouseLoanActivity.HouseLoanActivity;
import com.jx.Activity.HouseNewsActivity.HouseNewsActivity;
import com.jx.Activity.MainActivityV2.HomeController;
import com.jx.Activity.MainActivityV2.MainActivityV2;
import com.jx.Activity.TeamWatchLatestActivity.TeamWatchActivity;
import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.TestHost;
import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;
import com.jx.indexlistview.SideBar;
import com.jx.util.AuthPrefs;
import com.jx.util.CityStorage;
import com.jx.util.LocalBroadcasts;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import de.greenrobot.event.EventBus;

/**
 * Issue 6: the home (J04), the city pickers (J05, ChooseCityActivity), search (J06), the list host
 * (J09), its side menu (J29) and the followed-houses list (J30), run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * City list JSON in the shape the app stores: two entries with city_id 1 and 2, each with a
	 * name and its index letter. restartWith saves it, so screens find these cities without
	 * fetching them, and aFailedCityListFallsBackToTheStoredList relies on it while the backend is
	 * down.
	 */
	private static final String CITIES = "[{\"city_id\":1,\"city\":\"南京\",\"letter\":\"N\"},"
			+ "{\"city_id\":2,\"city\":\"苏州\",\"letter\":\"S\"}]";
	/**
	 * Controllers that tearDown must destroy; open() adds to it, and the recreate test adds its
	 * controllers by hand. A controller built without being added, as in
	 * aHostOpenedBeforeAnyCityLoadsTheCitiesAndSettlesOne, has to be destroyed by its own test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestHost.startBackend();
	}

	@After
	public void tearDown() throws Exception {
		TestHost.run(500); // answers still on their way reach live screens
		// Each recorded controller goes through pause, stop and destroy in the order it was
		// opened, even when a test already finished its activity.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
		// The fix lives in process-wide system properties, so it is cleared here; otherwise a
		// later test that never calls locate(), such as
		// withoutALocationTheFirstRunUsesTheInitialCity, would find a fix and miss the
		// failed-location toast it expects.
		System.clearProperty("location.lat");
		System.clearProperty("location.lon");
		System.clearProperty("location.city");
	}

	/**
	 * setup() takes the activity through create, start and resume with its window visible before
	 * the test touches any view, and the controller is kept for tearDown. The intent may be null
	 * where a screen needs no extras.
	 */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/**
	 * Intent for the list host with one boolean extra; the tests use isShowNew true for the
	 * new-house list, false for the second-hand list, and isShowMy true for the user centre.
	 */
	private static Intent host(String extra, boolean value) {
		return new Intent(HLHAapplication.getInstance(), MainActivity.class).putExtra(extra, value);
	}

	/** The app started again with the city list and this city stored by an earlier run. */
	private static void restartWith(City city) {
		HLHAapplication app = HLHAapplication.getInstance();
		CityStorage.saveCityList(app, CITIES);
		// With null only the list is stored, so the app starts knowing the cities but with no
		// chosen one.
		if (city != null) {
			CityStorage.saveSelectedCity(app, city);
		}
		// onCreate runs after both writes, so the application starts from the stored list and city
		// as a restart would.
		app.onCreate();
	}

	/**
	 * Gives the app a location fix through system properties; tests pass the city name with and
	 * without a trailing 市, and the home ends on the stored entry 苏州 either way.
	 */
	private static void locate(String city) {
		System.setProperty("location.lat", "31.3");
		System.setProperty("location.lon", "120.6");
		System.setProperty("location.city", city);
	}

	/**
	 * Takes the next intent from the activity's queue of started intents and checks its target
	 * class by name. Each call consumes one intent, so calls must follow the order in which the
	 * screen started them; if nothing was started the intent is null and the check throws a
	 * NullPointerException.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The names a list shows. */
	private static List<String> names(ListView list) {
		// Builds a fresh row for each adapter position with a null convert view, so rows out of
		// view are read too, and keeps the text of tv_house_list_name. Rows without that view are
		// skipped, so an index into the result need not equal the adapter position; a missing
		// adapter gives an empty list.
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.tv_house_list_name);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	/**
	 * A fragment can stay in the manager while hidden, so it counts as shown only when it is found
	 * by tag and isVisible() is true.
	 */
	private static boolean shown(MainActivity host, String tag) {
		android.support.v4.app.Fragment f = host.getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && f.isVisible();
	}

	/**
	 * A missing id or a view that is not a TextView throws here, failing the test at the lookup.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A user signed in (by Weibo) who follows the given communities and houses ("c1", "h2"). */
	private static String user(String name, String... follows) throws Exception {
		// The login is posted with an empty token, and the reply's data field is the new token.
		// Each follow string's first letter picks the call and the rest is the id: "c12" posts
		// follow_community with community_id=12, "h2" posts follow_house with house_id=2.
		String token = call("open_login", "", "platform=weibo&openid=" + name + "&username=" + name).getString("data");
		for (String f : follows) {
			boolean house = f.startsWith("h");
			call(house ? "follow_house" : "follow_community", token, (house ? "house_id=" : "community_id=") + f.substring(1));
		}
		return token;
	}

	private static JSONObject call(String path, String token, String form) throws Exception {
		// Setting doOutput makes HttpURLConnection send a POST; the form is written raw as UTF-8
		// and the token goes in the Hlh-auth header, empty before sign-in.
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.BASE + "/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Hlh-auth", token);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token, which is parsed as a JSON object; an empty body makes next() throw.
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	/**
	 * With no stored selection, a fix in 苏州市 makes the home pick city 2, show it and store it,
	 * then load one banner page, one grid item and seven list rows in order; the clicks check that
	 * each part opens its screen with the id of the item tapped.
	 */
	@Test
	public void homeAdoptsTheLocatedCityAndLoadsItsPage() throws Exception {
		locate("苏州市");
		final MainActivityV2 home = open(MainActivityV2.class, null);
		// The list fills only after the page request returns, so nothing is checked before rows
		// appear.
		TestHost.until(() -> home.house_list.getCount() > 0);

		assertEquals("苏州", home.location_city.getText().toString());
		assertEquals("苏州", CityStorage.getSelectedCity(home).getName());
		assertEquals(1, home.viewpager.getAdapter().getCount());
		assertEquals(1, home.gridView.getCount());
		assertEquals(Arrays.asList("观前雅苑", "石路新天地", "湖东壹号", "金鸡湖苑", "星湖花园", "东吴家园", "太湖小筑"), names(home.house_list));
		// The first banner page opens community 9, the grid's item 0 opens activity 2 and the list
		// row at position 1 opens community 8.
		home.viewpager.getChildAt(0).performClick();
		assertEquals("9", next(home, CommunityDetailActivity.class).getStringExtra("extra_community_id"));
		home.gridView.performItemClick(null, 0, 0);
		assertEquals("2", next(home, BuySoonDetailActivity.class).getStringExtra("activity_id"));
		home.house_list.performItemClick(null, 1, 0);
		assertEquals("8", next(home, CommunityDetailActivity.class).getStringExtra("extra_community_id"));
	}

	@Test
	public void aLocatedCityOtherThanTheCurrentOneAsksToSwitch() throws Exception {
		// Stored city 1 and a fix in city 2: the home first loads city 1, then asks whether to
		// switch.
		restartWith(new City(1, "南京", "N"));
		locate("苏州");
		final MainActivityV2 home = open(MainActivityV2.class, null);
		TestHost.until(() -> home.house_list.getCount() > 0);
		assertEquals("新街口花园", names(home.house_list).get(0));

		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("定位到您可能在：苏州", ((TextView) shadowOf(ask).getView()).getText().toString());
		// The switch is bound to the negative button of this dialog; pressing it reloads the list
		// for city 2, leaves one child in viewGroup, shows the new name and stores id 2.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestHost.until(() -> names(home.house_list).get(0).equals("观前雅苑"));
		assertEquals(1, home.viewGroup.getChildCount());
		assertEquals("苏州", home.location_city.getText().toString());
		assertEquals(2, CityStorage.getSelectedCity(home).getCityId());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndBackTwiceExits() throws Exception {
		restartWith(new City(1, "南京", "N"));
		MainActivityV2 home = open(MainActivityV2.class, null);
		// Each click must start its intent before the next click, as next() reads them in order;
		// the two list buttons differ only in isShowNew.
		home.tv_new_house.performClick();
		assertTrue(next(home, MainActivity.class).getBooleanExtra("isShowNew", false));
		home.tv_second_hand.performClick();
		assertFalse(next(home, MainActivity.class).getBooleanExtra("isShowNew", true));
		home.user_center.performClick();
		assertTrue(next(home, MainActivity.class).getBooleanExtra("isShowMy", false));
		home.tv_house_list.performClick();
		next(home, WatchHouseActivity.class);
		home.team_watch.performClick();
		next(home, TeamWatchActivity.class);
		home.location_arrow.performClick();
		next(home, NewChooseCityActivity.class);
		// tv_more toggles layout_more: the first click shows it, the second, after the two inner
		// buttons, hides it again.
		home.tv_more.performClick();
		assertEquals(View.VISIBLE, home.layout_more.getVisibility());
		home.house_news.performClick();
		next(home, HouseNewsActivity.class);
		home.house_loan.performClick();
		next(home, HouseLoanActivity.class);
		home.tv_more.performClick();
		assertEquals(View.GONE, home.layout_more.getVisibility());

		// The first back press only shows the toast and keeps the activity open.
		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// The second back press calls System.exit; this security manager turns exit into a
		// SecurityException carrying the status so the test JVM lives on, and its empty
		// checkPermission lets every other check pass, including the later reset to null.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.onBackPressed();
			fail("the second back press does not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// The manager is removed and the static HomeController.isRunning set back to true in
			// finally, so later tests in the same JVM start from that state even if an assertion
			// failed.
			System.setSecurityManager(null);
			HomeController.isRunning = true;
		}
		// The activity is already finishing, so finish() was called before the exit attempt threw.
		assertTrue(home.isFinishing());
	}

	@Test
	public void aFailedCityListFallsBackToTheStoredList() throws Exception {
		// The backend is stopped before the restart, so the home's requests fail, the failure
		// toast shows, and the located 苏州市 is still matched against the list restartWith stored.
		Backend.stop();
		try {
			restartWith(null);
			locate("苏州市");
			MainActivityV2 home = open(MainActivityV2.class, null);
			TestHost.until(() -> "获取首页数据失败".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("苏州", home.location_city.getText().toString());
		} finally {
			// Restarted in finally so the next test finds a running backend even after a failure.
			Backend.start();
		}
	}

	@Test
	public void withoutALocationTheFirstRunUsesTheInitialCity() throws Exception {
		// No locate() and no restartWith: the fix fails with a toast, and with no stored city the
		// home settles on city 1, loads its list and stores id 1.
		final MainActivityV2 home = open(MainActivityV2.class, null);
		TestHost.until(() -> home.house_list.getCount() > 0);
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("新街口花园", names(home.house_list).get(0));
		assertEquals(1, CityStorage.getSelectedCity(home).getCityId());
	}

	@Test
	public void withoutALocationTheStoredCityStaysAndTheServersRefusalShows() throws Exception {
		// Stored city 9 is absent from the list and no fix exists, so the home keeps 北京 on screen
		// and shows the server's refusal as a toast.
		restartWith(new City(9, "北京", "B"));
		MainActivityV2 home = open(MainActivityV2.class, null);
		TestHost.until(() -> "没有这个城市".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("北京", home.location_city.getText().toString());
	}

	@Test
	public void aLocatedCityOutsideTheListKeepsTheStoredOne() throws Exception {
		// A fix in a city that is not in the stored list is ignored: the stored city 2 stays and
		// its page loads.
		restartWith(new City(2, "苏州", "S"));
		locate("上海市");
		final MainActivityV2 home = open(MainActivityV2.class, null);
		TestHost.until(() -> home.house_list.getCount() > 0);
		assertEquals("观前雅苑", names(home.house_list).get(0));
		assertEquals("苏州", home.location_city.getText().toString());
	}

	@Test
	public void cityPickedFromHomeReachesHomeAndTheStoredCity() throws Exception {
		restartWith(new City(1, "南京", "N"));
		final MainActivityV2 home = open(MainActivityV2.class, null);
		home.location_city.performClick();
		// The chooser is opened with the intent the home started, so it sees the same extras; it
		// lists four rows for the two stored cities.
		NewChooseCityActivity chooser = open(NewChooseCityActivity.class, next(home, NewChooseCityActivity.class));
		assertEquals("南京", text(chooser, R.id.choose_city_current_city));
		assertEquals(4, chooser.cityList.getCount());

		SideBar bar = (SideBar) chooser.findViewById(R.id.sidrbar);
		// The touch lands at 18.5 of 26 equal slots down the bar, the middle of slot index 18;
		// counting A as 0 that is S, so the bar's letter dialog shows S and the list selects the
		// first city under S.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
		assertEquals("S", text(chooser, R.id.dialog));
		assertEquals("苏州", ((City) chooser.cityList.getSelectedItem()).getName());

		((EditText) chooser.findViewById(R.id.filter_edit)).setText("苏");
		// Typing into the filter box narrows the list to two rows.
		assertEquals(2, chooser.cityList.getCount());
		// Row 1 of the filtered list is taken; the chooser finishes, and the home, never handed a
		// result here, still reloads city 2 and stores it.
		chooser.cityList.performItemClick(null, 1, 0);
		assertTrue(chooser.isFinishing());
		TestHost.until(() -> "观前雅苑".equals(names(home.house_list).get(0)));
		assertEquals("苏州", home.location_city.getText().toString());
		assertEquals(2, CityStorage.getSelectedCity(home).getCityId());
	}

	@Test
	public void cityPickedFromTheListHostReachesItsListMenuHomeAndTheStoredCity() throws Exception {
		restartWith(new City(1, "南京", "N"));
		final MainActivityV2 home = open(MainActivityV2.class, null);
		MainActivity host = open(MainActivity.class, host("isShowNew", true));
		// The host's new-house list is found by its tag, and the test waits until it shows a city
		// 1 community before switching.
		final HouseListFragment list = (HouseListFragment) host.getSupportFragmentManager().findFragmentByTag("new_house");
		TestHost.until(() -> names(list.listView).contains("新街口花园"));

		// Row 3 of the chooser is city 2; the one pick updates the toolbar title, the side-menu
		// address, the stored city, this list and the separately opened home.
		pickCity(host, 3);
		assertEquals("苏州新房", host.toolbar_title.getText().toString());
		TestHost.until(() -> "苏州".equals(text(host, R.id.tv_left_menu_address)));
		assertEquals(2, CityStorage.getSelectedCity(host).getCityId());
		TestHost.until(() -> names(list.listView).contains("观前雅苑"));
		// The city 1 community must be gone, so the list is replaced rather than appended to.
		assertFalse(names(list.listView).contains("新街口花园"));
		TestHost.until(() -> "观前雅苑".equals(names(home.house_list).get(0)));
		assertEquals("苏州", home.location_city.getText().toString());

		// A host opened on the second-hand list has no new-house list.
		MainActivity resale = open(MainActivity.class, host("isShowNew", false));
		final SecondHandHouseFragment houses = (SecondHandHouseFragment) resale.getSupportFragmentManager().findFragmentByTag("second_hand_house");
		TestHost.until(() -> names(houses.listView).contains("观前雅苑两房"));
		// Row 1 is city 1; the second-hand host follows the same path, with its own title, house
		// list and menu address.
		pickCity(resale, 1);
		assertEquals("南京二手房", resale.toolbar_title.getText().toString());
		TestHost.until(() -> names(houses.listView).contains("新街口花园精装两房"));
		assertFalse(names(houses.listView).contains("观前雅苑两房"));
		TestHost.until(() -> "南京".equals(text(resale, R.id.tv_left_menu_address)));
		assertEquals(1, CityStorage.getSelectedCity(resale).getCityId());
	}

	/** Picks the city at this row of the chooser that the host opens, and hands it back. */
	private void pickCity(MainActivity host, int row) {
		host.findViewById(R.id.choose_city).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		// 1000 is the request code the host uses for the chooser; the menu's address line starts
		// the same request in menuTabsAndAddressSwitchWhatTheHostShows.
		assertEquals(1000, pick.requestCode);
		NewChooseCityActivity chooser = open(NewChooseCityActivity.class, pick.intent);
		// The row click sets the chooser's result and finishes it.
		chooser.cityList.performItemClick(null, row, 0);
		// The system hands the result over as a copy, through a Parcel.
		Parcel parcel = Parcel.obtain();
		// Writing the result to a parcel and reading it back from position 0 gives the host a new
		// Intent with unmarshalled extras, so the host gets its own City object, not the one the
		// chooser put in.
		shadowOf(chooser).getResultIntent().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// receiveResult matches pick.intent to the started request and hands the code and data to
		// the host's onActivityResult.
		shadowOf(host).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
	}

	@Test
	public void searchFromHomeAndFromTheHostOpensTheListOfTheShownKind() throws Exception {
		restartWith(new City(1, "南京", "N"));
		MainActivityV2 home = open(MainActivityV2.class, null);
		EditText word = (EditText) home.findViewById(R.id.et_search_view);
		word.setText("河西");
		// The IME search action starts the search: from the home it opens community results in a
		// HouseListFragment tagged with the word, from the second-hand host house results in a
		// SecondHandHouseFragment, each matched row by row.
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchResultActivity found = open(SearchResultActivity.class, next(home, SearchResultActivity.class));
		final HouseListFragment communities = (HouseListFragment) found.getSupportFragmentManager().findFragmentByTag("河西");
		TestHost.until(() -> names(communities.listView).equals(Arrays.asList("河西国际")));

		MainActivity host = open(MainActivity.class, host("isShowNew", false));
		host.search_view.setText("河西");
		host.search_view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		found = open(SearchResultActivity.class, next(host, SearchResultActivity.class));
		final SecondHandHouseFragment houses = (SecondHandHouseFragment) found.getSupportFragmentManager().findFragmentByTag("河西");
		TestHost.until(() -> names(houses.listView).equals(Arrays.asList("河西国际四房", "河西国际两房")));
	}

	@Test
	public void listHostShowsTheListOrUserCentreItsExtrasAsk() throws Exception {
		restartWith(new City(1, "南京", "N"));
		MainActivity host = open(MainActivity.class, host("isShowNew", false));
		assertEquals("南京二手房", host.toolbar_title.getText().toString());
		final SecondHandHouseFragment list = (SecondHandHouseFragment) host.getSupportFragmentManager().findFragmentByTag("second_hand_house");
		TestHost.until(() -> names(list.listView).size() == 6);
		// The map button on a second-hand host passes extra_new_house false and extra_type 2.
		host.toolbar_gps.performClick();
		Intent map = next(host, AroundMapActivity.class);
		assertFalse(map.getBooleanExtra("extra_new_house", true));
		assertEquals(2, map.getIntExtra("extra_type", 0));
		// The back layout finishes the host.
		host.toolbar_back_layout.performClick();
		assertTrue(host.isFinishing());

		// With isShowMy the host shows the user centre titled 我的, hides the bottom search bar and
		// leaves the new-house fragment unshown.
		MainActivity mine = open(MainActivity.class, host("isShowMy", true));
		assertEquals("我的", mine.toolbar_title.getText().toString());
		assertEquals(View.GONE, mine.search_bottom_layout.getVisibility());
		assertTrue(shown(mine, "my"));
		assertFalse(shown(mine, "new_house"));
	}

	@Test
	public void menuTabsAndAddressSwitchWhatTheHostShows() throws Exception {
		restartWith(new City(1, "南京", "N"));
		MainActivity host = open(MainActivity.class, host("isShowNew", true));
		// Waiting on the new-house total means the menu's totals have arrived; the second-hand
		// total, the average price and the signed-out text of the follows list are then checked.
		TestHost.until(() -> "共6个楼盘".equals(text(host, R.id.tv_total_area)));
		assertEquals("南京", text(host, R.id.tv_left_menu_address));
		assertEquals("均价23083元/平方米", text(host, R.id.tv_total_price));
		assertEquals("共6套二手房", text(host, R.id.tv_second_total_area));
		assertEquals("未登录", text(host, R.id.watch_item_empty));

		// Each menu entry swaps the shown fragment, and the one shown before must be hidden, not
		// merely covered.
		host.findViewById(R.id.tv_second_hand_house).performClick();
		TestHost.until(() -> shown(host, "second_hand_house"));
		assertEquals("南京二手房", host.toolbar_title.getText().toString());
		assertFalse(shown(host, "new_house"));
		host.findViewById(R.id.btn_left_menu_watch_house_container).performClick();
		TestHost.until(() -> shown(host, "watch_house"));
		assertFalse(shown(host, "second_hand_house"));
		host.findViewById(R.id.btn_left_menu_mine).performClick();
		TestHost.until(() -> shown(host, "my"));
		assertFalse(shown(host, "watch_house"));
		// The user centre is left before its answers come back: they are dropped.
		host.findViewById(R.id.tv_new_house).performClick();
		// The run lets the user centre's replies arrive after the switch away; the new-house list
		// must still be the one shown.
		TestHost.run(1000);
		assertTrue(shown(host, "new_house"));
		host.findViewById(R.id.btn_left_menu_mine).performClick();
		// Opening the user centre again and waiting for app_list_container to fill shows that a
		// fresh visit still gets its replies.
		TestHost.until(() -> ((ViewGroup) host.findViewById(R.id.app_list_container)).getChildCount() > 0);
		host.findViewById(R.id.tv_left_menu_address).performClick();
		// The menu's address line starts the chooser with the same request code 1000 as the filter
		// bar's button.
		assertEquals(1000, shadowOf(host).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void menuListsTheUsersFollowsAndOpensTheirNotes() throws Exception {
		// A signed-in user with no follows; the token is stored before the restart, so the host
		// opens signed in and its menu shows the no-follows text.
		String token = user("menu");
		AuthPrefs.saveAuthToken(token);
		restartWith(new City(1, "南京", "N"));
		MainActivity host = open(MainActivity.class, host("isShowNew", true));
		TestHost.until(() -> "暂无看房单".equals(text(host, R.id.watch_item_empty)));

		// Three follows are added straight on the server and the follow broadcast tells the host
		// to reload; the list then holds two rows, the first titled with house 2's name.
		call("follow_community", token, "community_id=1");
		call("follow_house", token, "house_id=2");
		call("follow_community", token, "community_id=7");
		LocalBroadcasts.broadcastFollowSuccess(host, true);
		final ListView follows = (ListView) host.findViewById(R.id.watch_item_list);
		TestHost.until(() -> follows.getCount() == 2);
		assertEquals("玄武湖畔湖景三房", ((TextView) follows.getAdapter().getView(0, null, follows).findViewById(R.id.menu_watch_title)).getText().toString());
		// Row 1 opens the notes for community 1 with house_id 0, so a community row passes no
		// house.
		follows.performItemClick(null, 1, 0);
		Intent notes = next(host, WatchHouseNoteDetailActivity.class);
		assertEquals(1, notes.getIntExtra("commnutity_id", 0));
		assertEquals(0, notes.getIntExtra("house_id", -1));
	}

	@Test
	public void followedHousesListPagesAndRefreshesOnAFollow() throws Exception {
		// Twelve followed communities, two more than the first page of ten holds.
		String token = user("watch", "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11", "c12");
		AuthPrefs.saveAuthToken(token);
		restartWith(new City(1, "南京", "N"));
		MainActivity host = open(MainActivity.class, host("isShowNew", true));
		host.findViewById(R.id.tv_second_hand_house).performClick();
		TestHost.until(() -> shown(host, "second_hand_house"));
		host.findViewById(R.id.btn_left_menu_watch_house_container).performClick();
		TestHost.until(() -> shown(host, "watch_house"));
		final WatchHouseFragment watch = (WatchHouseFragment) host.getSupportFragmentManager().findFragmentByTag("watch_house");
		final ListView list = (ListView) watch.getView().findViewById(R.id.watch_house_listview);
		TestHost.until(() -> watch.adapter.getCount() == 10);
		assertEquals("星湖花园", names(list).get(1));

		// Selecting the next-to-last row and running the looper puts the list's end in view; the
		// scroll listener is then called by hand with the idle state to ask for the next page,
		// which adds the last two rows, 12 in all.
		list.setSelection(list.getCount() - 2);
		TestHost.run(100);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.until(() -> watch.adapter.getCount() == 12);
		assertEquals("新街口花园", names(list).get(11));

		// After a house follow and a broadcast with false, the list reloads from the first page:
		// ten rows with the followed house first, and tapping it passes house_id 3.
		call("follow_house", token, "house_id=3");
		LocalBroadcasts.broadcastFollowSuccess(host, false);
		TestHost.until(() -> watch.adapter.getCount() == 10 && names(list).get(0).equals("湖南路小户型"));
		list.performItemClick(null, 0, 0);
		Intent notes = next(host, WatchHouseNoteDetailActivity.class);
		assertEquals(3, notes.getIntExtra("house_id", 0));
	}

	@Test
	public void chooseCityActivityReturnsTheTappedCity() throws Exception {
		restartWith(new City(1, "南京", "N"));
		ChooseCityActivity chooser = open(ChooseCityActivity.class, null);
		assertEquals("南京", text(chooser, R.id.choose_city_current_city));
		ChooseCityFragment fragment = (ChooseCityFragment) chooser.getSupportFragmentManager()
				.findFragmentById(R.id.choose_city_fragment_container);
		ListView list = fragment.getListView();
		assertEquals(4, list.getCount());
		// Row 3 is city 2; the tap sets RESULT_OK with the City under extra_selected_city and
		// finishes the chooser.
		list.performItemClick(null, 3, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("苏州", ((City) shadowOf(chooser).getResultIntent().getSerializableExtra("extra_selected_city")).getName());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void aHostOpenedBeforeAnyCityLoadsTheCitiesAndSettlesOne() throws Exception {
		// Built without open() and with no stored city, so the host has to load the cities itself;
		// this test destroys the controller on its own.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, host("isShowNew", true)).setup();
		final MainActivity host = c.get();
		// A follow made elsewhere while no city is known yet.
		LocalBroadcasts.broadcastFollowSuccess(host, true);
		// The broadcast arrives before any city is known and must not stop the host from settling
		// on city 1 and its new-house list.
		TestHost.run(100);
		TestHost.until(() -> shown(host, "new_house"));
		assertEquals("南京新房", host.toolbar_title.getText().toString());
		// getLatestDialog() returns a dialog here, so one was created during start-up, and it must
		// be closed by now.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		c.pause().stop().destroy();
		// After destroy the host must no longer be registered on the default EventBus, or later
		// events would still be delivered to it.
		assertFalse(EventBus.getDefault().isRegistered(host));
	}

	@Test
	public void recreatedPickersAndSearchResultsKeepOneWorkingList() throws Exception {
		restartWith(new City(1, "南京", "N"));
		// recreate() destroys and rebuilds each screen as a configuration change does; the rebuilt
		// screen must still answer a tap with the right result.
		ActivityController<ChooseCityActivity> cities = Robolectric.buildActivity(ChooseCityActivity.class, null).setup().recreate();
		opened.add(cities);
		((ChooseCityFragment) cities.get().getSupportFragmentManager().findFragmentById(R.id.choose_city_fragment_container))
				.getListView().performItemClick(null, 3, 0);
		assertEquals("苏州", ((City) shadowOf(cities.get()).getResultIntent().getSerializableExtra("extra_selected_city")).getName());

		ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class, new Intent()
				.putExtra("extra_conditions", R.array.more_condition_fitment)).setup().recreate();
		opened.add(filter);
		((FilterFragment) filter.get().getSupportFragmentManager().findFragmentById(android.R.id.content))
				.getListView().performItemClick(null, 2, 0);
		assertEquals(2, shadowOf(filter.get()).getResultIntent().getIntExtra("key_result_index", -1));

		ActivityController<SearchResultActivity> found = Robolectric.buildActivity(SearchResultActivity.class, new Intent()
				.putExtra("search_word_extra", "河西")).setup().recreate();
		opened.add(found);
		// After recreation the search screen must hold exactly one fragment, not a restored one
		// plus a new one.
		assertEquals(1, found.get().getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void searchResultsWithNoCurrentCityStillLoadTheirNextPage() throws Exception {
		// A limit of one row per page; no current city is stored in this test, and the second page
		// must still load.
		NewHouseFilter communityARow = new NewHouseFilter(1);
		communityARow.setLimit(1);
		SearchResultActivity found = open(SearchResultActivity.class, new Intent().putExtra("search_word_type", 0)
				.putExtra("search_word_extra", "江东中路").putExtra("search_params", communityARow));
		final HouseListFragment communities = (HouseListFragment) found.getSupportFragmentManager().findFragmentByTag("江东中路");
		TestHost.until(() -> communities.adapter.getCount() == 1);
		// With one row shown, the idle state asks for page two and the adapter grows to two rows;
		// house results with search_word_type 1 are checked the same way.
		shadowOf(communities.listView).getOnScrollListener().onScrollStateChanged(communities.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.until(() -> communities.adapter.getCount() == 2);

		ResaleFilter houseARow = new ResaleFilter(1);
		houseARow.setLimit(1);
		found = open(SearchResultActivity.class, new Intent().putExtra("search_word_type", 1)
				.putExtra("search_word_extra", "河西").putExtra("search_params", houseARow));
		final SecondHandHouseFragment houses = (SecondHandHouseFragment) found.getSupportFragmentManager().findFragmentByTag("河西");
		TestHost.until(() -> houses.houseAdapter.getCount() == 1);
		shadowOf(houses.listView).getOnScrollListener().onScrollStateChanged(houses.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.until(() -> houses.houseAdapter.getCount() == 2);
	}
}

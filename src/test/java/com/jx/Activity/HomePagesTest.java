package com.jx.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.Activity.BuySoonDetailActivity.BuySoonDetailActivity;
import com.jx.Activity.MainActivityV2.MainActivityV2;
import com.jx.Activity.RoadIntroduceActivity.RoadIntroduceActivity;
import com.jx.Activity.ThemeActivity.ThemeActivity;
import com.jx.TestHost;
import com.jx.estate2.City;
import com.jx.kanlouqu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** The rest of home: the slide scroller, buy-soon detail (J07), themes (J08), news (J41), loan (J42) and the plain pages. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

	private final List<ActivityController> opened = new ArrayList<ActivityController>();

	@Before
	public void setUp() throws Exception {
		TestHost.startBackend();
	}

	@After
	public void tearDown() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent intent, Class<? extends Activity> screen) {
		ActivityController controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return (T) controller.get();
	}

	private <T extends Activity> T opened(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		return open(next, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
	}

	@Test
	public void buySoonGridOpensTheActivityAndEachRowItsCommunity() throws Exception {
		final MainActivityV2 home = open(new Intent(), MainActivityV2.class);
		TestHost.until(() -> home.gridView.getAdapter() != null);
		home.gridView.performItemClick(null, 0, 0);
		BuySoonDetailActivity buySoon = opened(home);
		final ListView rows = (ListView) buySoon.listview.getChildAt(0);
		TestHost.until(() -> rows.getCount() == 5);

		assertEquals("南京抢房节", buySoon.toolbar_title.getText().toString());
		// The pull header comes first: rows 1 to 3 are communities 1, 5 and 6.
		String[] ids = {"1", "5", "6"};
		for (int row = 1; row <= 3; row++) {
			rows.performItemClick(null, row, 0);
			assertEquals(ids[row - 1], shadowOf(buySoon).getNextStartedActivity().getStringExtra("extra_community_id"));
		}
	}

	@Test
	public void gridTapBeforeTheHomeDataOpensTheThemeList() throws Exception {
		// Created only, so the home data can't have come in yet.
		ActivityController<MainActivityV2> created = Robolectric.buildActivity(MainActivityV2.class).create();
		opened.add(created);
		MainActivityV2 home = created.get();
		home.gridView.performItemClick(null, 0, 0);
		ThemeActivity theme = opened(home);

		ListView rows = (ListView) theme.findViewById(R.id.list_view);
		assertEquals(8, rows.getCount());
		assertEquals(1, rows.getAdapter().getItemViewType(0));
		assertEquals(2, rows.getAdapter().getItemViewType(7));
		assertTrue(rows.getChildAt(0).findViewById(R.id.iv_theme_top) != null);
	}

	@Test
	public void newsLoanAndRoadPagesShowTheirTitleAndGoBack() throws Exception {
		MainActivityV2 home = open(new Intent(), MainActivityV2.class);
		home.house_news.performClick();
		Activity news = opened(home);
		assertEquals("资讯", title(news));
		home.house_loan.performClick();
		Activity loan = opened(home);
		assertEquals("房贷计算器", title(loan));
		Activity road = open(new Intent(), RoadIntroduceActivity.class);

		for (Activity page : new Activity[] {news, loan, road}) {
			page.findViewById(R.id.toolbar_back).performClick();
			assertTrue(page.isFinishing());
		}
	}

	/** Whether the pull header still shows a refresh running. */
	private static boolean refreshing(BuySoonDetailActivity buySoon) {
		ListView rows = (ListView) buySoon.listview.getChildAt(0);
		ViewGroup header = (ViewGroup) ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0);
		return "正在刷新…".equals(((TextView) header.getChildAt(1)).getText().toString());
	}

	@Test
	public void buySoonPullEndsWhenTheRefreshFailsIsRefusedOrHasNoActivity() throws Exception {
		final BuySoonDetailActivity buySoon = open(new Intent().putExtra("activity_id", "1"), BuySoonDetailActivity.class);
		final ListView rows = (ListView) buySoon.listview.getChildAt(0);
		TestHost.until(() -> rows.getCount() == 5);
		Backend.stop();
		try {
			TestHost.pull(buySoon.listview);
			assertTrue(refreshing(buySoon));
			TestHost.until(() -> !refreshing(buySoon));
		} finally {
			Backend.start();
		}
		// A later pull reloads the list.
		TestHost.pull(buySoon.listview);
		assertTrue(refreshing(buySoon));
		TestHost.until(() -> !refreshing(buySoon));
		assertEquals(5, rows.getCount());

		for (Intent intent : new Intent[] {new Intent().putExtra("activity_id", "99"), new Intent()}) {
			final BuySoonDetailActivity other = open(intent, BuySoonDetailActivity.class);
			TestHost.run(300);
			TestHost.pull(other.listview);
			TestHost.until(() -> !refreshing(other));
		}
	}

	private static long slideScrollers() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
				.anyMatch(call -> call.getClassName().endsWith(".SlideAutoScroller"))).count();
	}

	@Test
	public void homeReloadedForAnotherCityKeepsOneSlideScroller() throws Exception {
		final long before = slideScrollers();
		final MainActivityV2 home = open(new Intent(), MainActivityV2.class);
		TestHost.until(() -> home.gridView.getAdapter() != null && slideScrollers() == before + 1);
		final Object shown = home.gridView.getAdapter();
		// Another city's page comes in; the one scroller thread turns its slides.
		EventBus.getDefault().post(new City(2, "苏州", "S"));
		TestHost.until(() -> home.gridView.getAdapter() != shown);
		Thread.sleep(200);
		assertEquals(before + 1, slideScrollers());
	}
}

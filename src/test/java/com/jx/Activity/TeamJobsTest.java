package com.jx.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.Activity.MainActivityV2.MainActivityV2;
import com.jx.Activity.MapLineScreenActivity.MapLineScreenActivity;
import com.jx.Activity.TeamEnrollActivity.TeamEnrollActivity;
import com.jx.Activity.TeamWatchLatestActivity.NoticeActivity;
import com.jx.Activity.TeamWatchLatestActivity.TeamWatchActivity;
import com.jx.Activity.WatchHouseActivity.PhoneCallHelper;
import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.Activity.WatchTeamDetailActivity.ActivityProcessActivity;
import com.jx.Activity.WatchTeamDetailActivity.WatchTeamDetailActivity;
import com.jx.Fragment.WatchHouseTeamFragment.WatchHouseTeamFragment;
import com.jx.TestHost;
import com.jx.estate.TeamInfo;
import com.jx.estate2.City;
import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.CommunityDetailActivity;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Viewing teams (J43-J47) against the backend stand-in: team 2 is Nanjing's latest, team 3 Suzhou's. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

	private final List<ActivityController> opened = new ArrayList<ActivityController>();

	@Before
	public void setUp() throws Exception {
		TestHost.startBackend();
		HLHAapplication.getInstance().setCurrentCity(new City(1, "南京", "N"));
	}

	@After
	public void tearDown() {
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		}
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		ImageLoader.getInstance().stop();
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return (T) controller.get();
	}

	/** Clicks the view and opens the screen the click started. */
	private <T extends Activity> T click(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static ListView list(View pullToRefresh) {
		return (ListView) ((ViewGroup) pullToRefresh).getChildAt(0);
	}

	private TeamWatchActivity latestTeam() throws Exception {
		final TeamWatchActivity team = click(open(new Intent(RuntimeEnvironment.getApplication(), MainActivityV2.class)), R.id.team_watch);
		TestHost.until(() -> team.scroll_view.getVisibility() == View.VISIBLE);
		return team;
	}

	/** Confirms the call dialog and returns the call it made. */
	private static Intent confirmCall(String phone) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(phone, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String smsCode(String mobile) throws Exception {
		Field codes = Class.forName("backend.Accounts").getDeclaredField("codes");
		codes.setAccessible(true);
		return (String) ((Map) codes.get(null)).get("team:" + mobile);
	}

	@Test
	public void latestTeamShowsTheCitysTeamCallsItAndOpensTheNotice() throws Exception {
		TeamWatchActivity team = latestTeam();

		assertEquals(View.GONE, team.loading.getVisibility());
		assertEquals("城中精品看房团", team.tv_title.getText().toString());
		assertEquals("6人已报名 2015-07-25", team.team_latest_top.getText().toString());
		assertEquals("看房路线：新街口集合→新街口花园→湖南路公馆", team.tv_road.getText().toString());
		assertEquals("最高优惠：99折", team.tv_discount.getText().toString());
		assertEquals(2, team.view_group.getChildCount());
		assertEquals("湖南路公馆", ((TextView) team.view_group.getChildAt(1).findViewById(R.id.name)).getText().toString());
		assertEquals("26000 元/平方米", ((TextView) team.view_group.getChildAt(1).findViewById(R.id.price)).getText().toString());

		team.findViewById(R.id.btn_phone).performClick();
		Intent call = confirmCall("025-84002222");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:025-84002222", call.getDataString());

		NoticeActivity notice = click(team, R.id.toolbar_text);
		assertEquals("须知", notice.toolbar_title.getText().toString());
	}

	@Test
	public void latestTeamShowsTheServersMessageForACityWithoutTeamsAndCallsNoEmptyNumber() throws Exception {
		HLHAapplication.getInstance().setCurrentCity(new City(99, "无锡", "W"));
		final TeamWatchActivity team = open(new Intent(RuntimeEnvironment.getApplication(), TeamWatchActivity.class));
		TestHost.until(() -> team.loading.getVisibility() == View.GONE);
		assertEquals("该城市暂无看房团", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, team.scroll_view.getVisibility());

		PhoneCallHelper.call(team, "");
		assertEquals("暂没有提供电话号码", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void routeMapShowsEachCommunityInItsPopupAndEnrolsInTheTeam() throws Exception {
		TeamWatchActivity team = latestTeam();
		MapLineScreenActivity map = click(team, R.id.iv_map);

		assertEquals("城中精品看房团", map.toolbar_title.getText().toString());
		assertEquals(2, map.items.size());
		// The latest team's communities carry no picture: the popup image is empty, not the coordinates.
		MapLinePoint point = (MapLinePoint) map.items.get(1);
		assertEquals("", point.getImageHost() + point.getImagePath());
		// The map is centred on the last community, so its marker stands at the centre.
		assertTrue(map.mapView.tap(map.mapView.getWidth() / 2, map.mapView.getHeight() / 2 - 5));
		View popup = ((ViewGroup) map.mapView.getChildAt(0)).getChildAt(0);
		assertEquals("湖南路公馆", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		assertEquals("26000元/平方米", ((TextView) popup.findViewById(R.id.avg_price)).getText().toString());
		popup.performClick();
		CommunityDetailActivity community = open(shadowOf(map).getNextStartedActivity());
		assertEquals("3", community.getIntent().getStringExtra("extra_community_id"));
		assertEquals("湖南路公馆", community.getIntent().getStringExtra("extra_community_title"));

		assertTrue(map.enroll_btn.isEnabled());
		assertEquals("立即报名", map.enroll_btn.getText().toString());
		TeamEnrollActivity enroll = click(map, R.id.enroll_btn);
		assertEquals("城中精品看房团", enroll.tv_title.getText().toString());
		assertEquals("2", enroll.buyId);
	}

	@Test
	public void enrolmentChecksThePhoneAndTheFieldsBeforeAnyRequest() throws Exception {
		TeamEnrollActivity enroll = click(latestTeam(), R.id.enroll);
		String[] messages = {"名字不能为空", "人数不能为空", "电话号码不能为空", "验证码不能为空"};
		EditText[] fields = {enroll.enroll_name, enroll.apply_count, enroll.mobile_num, enroll.check_code};
		for (int i = 0; i < fields.length; i++) {
			enroll.findViewById(R.id.enroll_commit).performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			fields[i].setText(i == 2 ? "12345" : "1");
		}

		enroll.check_code_btn.performClick();
		assertEquals("电话号码有误", ShadowToast.getTextOfLatestToast());
		enroll.mobile_num.setText("");
		enroll.check_code_btn.performClick();
		assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enrolmentBySmsCodeOpensTheTeamTabs() throws Exception {
		HLHAapplication.getInstance().setCurrentCity(new City(2, "苏州", "S"));
		TeamEnrollActivity enroll = click(latestTeam(), R.id.enroll);
		assertEquals("园区湖景看房团", enroll.tv_title.getText().toString());

		enroll.mobile_num.setText("13912345678");
		enroll.check_code_btn.performClick();
		TestHost.until(() -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
		enroll.enroll_name.setText("张三");
		enroll.apply_count.setText("2");
		enroll.check_code.setText("1234567");
		enroll.findViewById(R.id.enroll_commit).performClick();
		TestHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		enroll.check_code.setText(smsCode("13912345678"));
		enroll.findViewById(R.id.enroll_commit).performClick();
		TestHost.until(() -> shadowOf(enroll).peekNextStartedActivity() != null);
		assertEquals(WatchHouseActivity.class.getName(), shadowOf(enroll).getNextStartedActivity().getComponent().getClassName());
	}

	private WatchHouseTeamFragment teamTab(WatchHouseActivity tabs) throws Exception {
		ViewGroup bar = (ViewGroup) tabs.tabHost.getChildAt(0);
		bar.getChildAt(1).performClick();
		assertEquals(1, tabs.viewpager.getCurrentItem());
		assertEquals(tabs.getResources().getColor(R.color.blue), tabs.watch_house_team.getCurrentTextColor());
		final WatchHouseTeamFragment fragment = (WatchHouseTeamFragment) tabs.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_watch_house_team);
		TestHost.until(() -> list(fragment.listView).getCount() > 2);
		return fragment;
	}

	@Test
	public void teamTabListsTheTeamsOpensOneAndCallsIt() throws Exception {
		WatchHouseActivity tabs = click(open(new Intent(RuntimeEnvironment.getApplication(), MainActivityV2.class)), R.id.iv_house_list);
		ListView teams = list(teamTab(tabs).listView);

		// The pull header, the three teams latest first, the footer.
		assertEquals(5, teams.getCount());
		assertEquals("园区湖景看房团", ((TeamInfo) teams.getItemAtPosition(1)).getTitle());
		assertEquals("河西品质楼盘看房团", ((TeamInfo) teams.getItemAtPosition(3)).getTitle());

		teams.performItemClick(null, 2, 0);
		Intent detail = shadowOf(tabs).getNextStartedActivity();
		assertEquals(WatchTeamDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("buy_id"));
		assertEquals("城中精品看房团", detail.getStringExtra("title"));

		View row = teams.getChildAt(3 - teams.getFirstVisiblePosition());
		row.findViewById(R.id.line_ask).performClick();
		assertEquals("tel:025-84001111", confirmCall("025-84001111").getDataString());
	}

	/** Adds teams 100 up to end, each a copy of team 1, to the backend's data; the caller removes them. */
	private static Map<Integer, JSONObject> addTeams(int end) throws Exception {
		Field field = Class.forName("backend.Estate").getDeclaredField("teams");
		field.setAccessible(true);
		Map<Integer, JSONObject> all = (Map<Integer, JSONObject>) field.get(null);
		for (int id = 100; id < end; id++) {
			all.put(id, new JSONObject(all.get(1).toString()).put("buy_id", id).put("title", "看房团" + id).put("date", "2015-01-01"));
		}
		return all;
	}

	@Test
	public void teamTabAddsTheNextPageAfterAFullOneAndAPullReloadsTheFirst() throws Exception {
		Map<Integer, JSONObject> all = addTeams(120);
		try {
			WatchHouseTeamFragment fragment = teamTab(open(new Intent(RuntimeEnvironment.getApplication(), WatchHouseActivity.class)));
			final ListView teams = list(fragment.listView);
			assertEquals(22, teams.getCount());

			teams.setSelection(20);
			TestHost.run(100);
			fragment.onScrollStateChanged(teams, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			TestHost.until(() -> teams.getCount() == 25);
			assertEquals("看房团119", ((TeamInfo) teams.getItemAtPosition(23)).getTitle());

			// Back at the top, a pull on the list reloads the first page in place of the two.
			while (teams.getFirstVisiblePosition() > 0) {
				teams.scrollListBy(-300);
			}
			TestHost.pull(fragment.listView);
			TestHost.until(() -> teams.getCount() == 22);
		} finally {
			all.keySet().removeIf(id -> id >= 100);
		}
	}

	@Test
	public void teamTabAsksForEachPageOnceWhileItIsComing() throws Exception {
		Map<Integer, JSONObject> all = addTeams(140);
		try {
			WatchHouseTeamFragment fragment = teamTab(open(new Intent(RuntimeEnvironment.getApplication(), WatchHouseActivity.class)));
			final ListView teams = list(fragment.listView);
			teams.setSelection(20);
			TestHost.run(100);
			// The user settles at the bottom twice before the second page comes.
			fragment.onScrollStateChanged(teams, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			fragment.onScrollStateChanged(teams, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			TestHost.until(() -> teams.getCount() >= 42);
			TestHost.run(500);
			assertEquals(42, teams.getCount());

			teams.setSelection(40);
			TestHost.run(100);
			fragment.onScrollStateChanged(teams, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			TestHost.until(() -> teams.getCount() == 45);
		} finally {
			all.keySet().removeIf(id -> id >= 100);
		}
	}

	@Test
	public void teamDetailShowsTheTeamItsCommunitiesRouteMapAndProcess() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTeamDetailActivity.class)
				.putExtra("buy_id", "1").putExtra("title", "河西品质楼盘看房团");
		final WatchTeamDetailActivity detail = open(intent);
		TestHost.until(() -> detail.loading.getVisibility() == View.GONE);

		assertEquals("河西品质楼盘看房团", detail.toolbar_title.getText().toString());
		assertEquals("新街口集合→河西国际→奥体名苑", detail.road_line.getText().toString());
		assertEquals("98折", detail.most_discount.getText().toString());
		assertEquals("21500元/平方米", detail.avg_price.getText().toString());
		assertEquals("建邺区", detail.belong_area.getText().toString());
		assertEquals("400-800-1111", detail.house_telephone.getText().toString());
		assertEquals("报名截止：2015-07-16", detail.apply_end_time.getText().toString());
		assertEquals("已有12人报名", detail.apply_count.getText().toString());
		assertEquals(2, detail.listView.getCount());
		detail.listView.performItemClick(null, 1, 0);
		assertEquals("6", shadowOf(detail).getNextStartedActivity().getStringExtra("extra_community_id"));

		MapLineScreenActivity map = click(detail, R.id.map_line);
		assertFalse(map.enroll_btn.isEnabled());
		assertEquals("已报名", map.enroll_btn.getText().toString());
		MapLinePoint point = (MapLinePoint) map.items.get(1);
		assertEquals("奥体名苑", point.getTitle());
		assertTrue(point.getImageHost().startsWith("http://127.0.0.1:8765/"));

		ActivityProcessActivity process = click(detail, R.id.process_layout);
		assertEquals("活动流程", process.toolbar_title.getText().toString());
	}
}

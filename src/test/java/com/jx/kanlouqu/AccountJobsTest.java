/*
 * Drives the account and user-centre screens end to end as Robolectric activities that talk to the
 * local backend over HTTP. It checks toasts, texts, started intents and saved preferences. setUp
 * tees System.out into a shared buffer so tests can search the printed request and SMS lines,
 * gives the device a new ANDROID_ID, selects city 1 and empties call history. tearDown lets late
 * answers land, destroys every opened screen newest first, stops any update service and restores
 * output and properties. Screens opened through open or follow are recorded in opened, so
 * opened.get(n) is the nth screen a test opened, and it can be paused and resumed to refresh.
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.jx.Activity.userCenterActivity.DisclaimerActivity;
import com.jx.TestHost;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.City;
import com.jx.service.UpdateService;
import com.jx.util.AppUtils;
import com.jx.util.AuthPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 9, the account and the user centre, run as a user would against the backend stand-in.
 * Each test is a fresh device (its own ANDROID_ID, so its own anonymous records on the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Holds everything printed during the current test. Any thread that prints writes to it, HTTP
	 * worker threads included, and log() reads it; both do so under its own lock. setUp resets it
	 * at the start of each test.
	 */
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	/**
	 * Incremented before use in setUp, so successive tests in one run get device-1, device-2 and
	 * so on.
	 */
	private static int device;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Controllers of the screens opened by open, in opening order. Tests pick a screen by index to
	 * pause and resume it, and tearDown destroys them all.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();
	/**
	 * Set only by update; it stays null in tests that start no update service.
	 */
	private ServiceController<UpdateService> service;
	/**
	 * The System.out in place before setUp. The tee echoes to it, and tearDown puts it back.
	 */
	private PrintStream out;

	@Before
	public void setUp() throws Exception {
		// The backend has to run before any screen is set up, since setting up a screen such as
		// the user centre already sends requests.
		TestHost.startBackend();
		log.reset();
		out = System.out;
		// Each byte goes to the buffer under its lock and then to the original stream. The stream
		// autoflushes and encodes UTF-8, the charset log() decodes with, so Chinese text in the
		// log matches the patterns searched for.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				synchronized (log) {
					log.write(b);
				}
				out.write(b);
			}
		}, true, "UTF-8"));
		// ++device runs before the concatenation, so the first test writes device-1.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + ++device);
		// Every test starts with city 1 selected, whatever an earlier test chose.
		HLHAapplication.getInstance().setCurrentCity(new City(1, "南京", "N"));
		// The app's database helper is a singleton, so its table outlives a test in this host.
		new CallHistoryDao(app).clearHistory();
	}

	@After
	public void tearDown() throws Exception {
		TestHost.run(500); // answers still on their way reach live screens
		// Newest first, the reverse of opening, so a screen is destroyed before the one that
		// opened it. Pause and stop run before destroy, as in a real teardown.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		if (service != null) {
			service.destroy();
		}
		// Cleared after the test as well, because the singleton helper's table carries over to
		// later tests in this host.
		new CallHistoryDao(app).clearHistory();
		System.setOut(out);
		// Removes this test's sign-in id and error setting so the next test's sign-in does not
		// inherit them.
		System.clearProperty("sharesdk.user.id");
		System.clearProperty("sharesdk.error");
	}

	/**
	 * Decodes the whole buffer as UTF-8 under the same lock the tee writes with.
	 */
	private static String log() throws Exception {
		synchronized (log) {
			return log.toString("UTF-8");
		}
	}

	/** The last code the backend's SMS log sent to the mobile. */
	private static String sms(String mobile) throws Exception {
		// Stays null when no code was sent to that mobile.
		String code = null;
		Matcher m = Pattern.compile("SMS to " + mobile + ": 验证码 (\\d{6})").matcher(log());
		// Keeps the last match, so after two sends the newer code wins. With 123456 and then
		// 654321 in the log, it returns 654321.
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs the activity through create, start, post-create, resume and visible, so its
		// views exist and are attached before the test touches them.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** Follows the screen the activity started. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the intent off the opener's queue of started activities, so a later follow on the
		// same screen sees the next one. A stray intent queued first, such as a dial intent, makes
		// the class check fail.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Opening with the started intent itself carries its extras into the new screen.
		return open(type, next);
	}

	/** The user centre, as home's "my" button opens it. */
	private MainActivity userCentre() {
		// Opened directly, so it is opened[0] unless the test opened another screen first.
		return open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isShowMy", true));
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void toast(final String text) throws Exception {
		// Polls for up to ten seconds, since the toast usually follows an HTTP answer handled on
		// the main looper.
		TestHost.until(() -> ShadowToast.showedToast(text));
	}

	private void register(RegisterActivity r, String mobile, String password) throws Exception {
		type(r, R.id.et_phone_no, mobile);
		r.findViewById(R.id.btn_get_verify_code).performClick();
		// Waiting for this toast means the backend has answered the code request, so the code is
		// already in the log when sms reads it.
		toast("请留意手机短信");
		type(r, R.id.et_account_repassword, password);
		type(r, R.id.et_verify_code, sms(mobile));
		r.findViewById(R.id.btn_register).performClick();
		// Finishing marks a successful registration. A wrong code leaves the screen open, and this
		// wait then fails after ten seconds.
		TestHost.until(r::isFinishing);
	}

	private void logIn(LoginActivity l, String mobile, String password) throws Exception {
		type(l, R.id.et_phone_no, mobile);
		type(l, R.id.et_account_password, password);
		// Does not wait; callers wait for the toast that follows the answer.
		l.findViewById(R.id.btn_login).performClick();
	}

	/** The first answer the app's ApiClient gets to the request made by ask. */
	private Message ask(Consumer<ApiClient> ask) throws Exception {
		final List<Message> answers = new ArrayList<>();
		// A new ApiClient posting to the main looper, separate from any screen's client, so its
		// answers reach only this handler.
		ask.accept(new ApiClient(app, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) makes a copy, because the looper recycles the original once
				// handleMessage returns.
				answers.add(Message.obtain(msg));
			}
		}));
		TestHost.until(() -> !answers.isEmpty());
		// Any later answers are ignored.
		return answers.get(0);
	}

	@Test
	public void registerWithAnSmsCode() throws Exception {
		MainActivity my = userCentre();
		my.findViewById(R.id.btn_frgament_my_register).performClick();
		RegisterActivity r = follow(my, RegisterActivity.class);
		// With no phone number entered, no request is sent and a toast asks for the number.
		r.findViewById(R.id.btn_get_verify_code).performClick();
		assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());

		type(r, R.id.et_phone_no, "13900000035");
		r.secondsLeft = 2; // the 80 s countdown, shortened
		r.findViewById(R.id.btn_get_verify_code).performClick();
		toast("请留意手机短信");
		// The send button hides while the countdown text shows.
		assertEquals(View.GONE, r.getCodeButton.getVisibility());
		// With secondsLeft at 2, the countdown shows 1 and then gives the button back, enabled and
		// with its resend label.
		TestHost.until(() -> text(r, R.id.tv_time_btn).equals("1\""));
		TestHost.until(() -> r.getCodeButton.getVisibility() == View.VISIBLE);
		assertEquals("重新获取", r.getCodeButton.getText().toString());
		assertTrue(r.getCodeButton.isEnabled());

		type(r, R.id.et_account_repassword, "secret");
		// Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
		// otherwise 000000.
		type(r, R.id.et_verify_code, "000000".equals(sms("13900000035")) ? "111111" : "000000");
		r.findViewById(R.id.btn_register).performClick();
		toast("验证码错误");
		// A wrong code keeps the screen open.
		assertFalse(r.isFinishing());

		type(r, R.id.et_verify_code, sms("13900000035"));
		r.findViewById(R.id.btn_register).performClick();
		toast("注册成功");
		assertTrue(r.isFinishing());
	}

	@Test
	public void logInWithPhoneAndPasswordThenRequestsCarryTheToken() throws Exception {
		// The registration screen is opened[0], so the user centre below is opened[1].
		register(open(RegisterActivity.class, null), "13900000032", "secret");
		MainActivity my = userCentre();
		View count = my.findViewById(R.id.call_history_count);
		// The call is made while anonymous, so it is tied to this test's device.
		AppUtils.makeCall(my, "新街口花园", "025-84000001", 0, 1);
		// The backend's printed request line shows the call record reached it before the screen is
		// refreshed.
		TestHost.until(() -> log().contains("POST /api_call_add"));
		// Pausing and resuming the user centre makes it show the call count, which the next wait
		// expects to appear.
		opened.get(1).pause().resume();
		TestHost.until(() -> count.getVisibility() == View.VISIBLE);
		// Drops the dial intent that makeCall started, so follow finds the login screen next.
		shadowOf(my).clearNextStartedActivities();
		my.findViewById(R.id.btn_frgament_my_login).performClick();
		LoginActivity l = follow(my, LoginActivity.class);

		logIn(l, "13900000032", "wrong");
		toast("输入的密码错误");
		// A wrong password leaves the login screen open for another try.
		assertFalse(l.isFinishing());
		logIn(l, "13900000032", "secret");
		toast("登录成功");
		assertTrue(l.isFinishing());

		// After login, the saved token and the application's user info data are the same value.
		assertEquals(AuthPrefs.getAuthToken(), HLHAapplication.getInstance().getUserInfo().getData());
		// Resumed again so the user centre shows the logged-in state.
		opened.get(1).pause().resume();
		assertEquals("已登录", text(my, R.id.btn_not_login));
		assertEquals("注销", text(my, R.id.btn_frgament_my_login));
		assertEquals("13900000032", text(my, R.id.tv_login_save_state));
		assertEquals(View.GONE, my.findViewById(R.id.btn_frgament_my_register).getVisibility());
		// The user centre's own client now asks as the user, who has made no call.
		TestHost.until(() -> count.getVisibility() == View.GONE);
	}

	@Test
	public void userCentreShowsTheCallCountAndOpensARecommendedApp() throws Exception {
		MainActivity my = userCentre();
		ViewGroup apps = (ViewGroup) my.findViewById(R.id.app_list_container);
		// The backend lists one recommended app, whose row is added to the container once its
		// answer arrives.
		TestHost.until(() -> apps.getChildCount() == 1);
		assertEquals("看房计算器", ((TextView) apps.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
		assertEquals("未登录", text(my, R.id.btn_not_login));
		assertEquals(View.GONE, my.findViewById(R.id.call_history_count).getVisibility());

		AppUtils.makeCall(my, "新街口花园", "025-84000001", 0, 1);
		// makeCall starts the dial intent at once, before the record reaches the backend.
		assertEquals(Intent.ACTION_CALL, shadowOf(my).getNextStartedActivity().getAction());
		TestHost.until(() -> log().contains("POST /api_call_add"));
		// opened[0] is this user centre, and resuming it refreshes the count.
		opened.get(0).pause().resume();
		TestHost.until(() -> my.findViewById(R.id.call_history_count).getVisibility() == View.VISIBLE);
		// One call gives a count text of one record.
		assertEquals("1条记录", text(my, R.id.call_history_count));

		// Tapping the app's row opens its link with a view intent.
		apps.getChildAt(0).performClick();
		Intent open = shadowOf(my).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://127.0.0.1:8765/app/1", open.getDataString());
	}

	/** Signs in on the login screen with a Weibo account of the ShareSDK stand-in. */
	private LoginActivity weibo(Activity from, int button, String id) throws Exception {
		// These properties set the account that the ShareSDK sign-in returns. The name and the
		// face link are both built from the id, so id qq33 gives the name 微博qq33.
		System.setProperty("sharesdk.user.id", id);
		System.setProperty("sharesdk.user.name", "微博" + id);
		System.setProperty("sharesdk.user.icon", "http://127.0.0.1:8765/img/face" + id + ".png");
		// While logged out, this button opens the login screen.
		from.findViewById(R.id.btn_frgament_my_login).performClick();
		LoginActivity l = follow(from, LoginActivity.class);
		l.findViewById(button).performClick();
		return l;
	}

	@Test
	public void logInWithTencentWeibo() throws Exception {
		LoginActivity l = weibo(userCentre(), R.id.tencent_login, "qq33");
		toast("登录成功");
		assertTrue(l.isFinishing());
		// The login request names its platform, and the tencent button sends vqq.
		assertTrue(log().contains("platform=vqq"));
		assertEquals("微博qq33", AuthPrefs.getUserName());
		assertEquals("http://127.0.0.1:8765/img/faceqq33.png", AuthPrefs.getUserFace());
		assertEquals(AuthPrefs.getAuthToken(), HLHAapplication.getInstance().getUserInfo().getData());
		// A client asking for the follow list after login gets message 15, where
		// logOutFromTheUserCentre gets 2 once logged out.
		assertEquals(15, ask(c -> c.loadFollowList(0, 0)).what);
	}

	@Test
	public void weiboLoginCancelledOrRefused() throws Exception {
		LoginActivity l = open(LoginActivity.class, null);
		// Without an error property, the Sina sign-in shows no toast within 200 ms, which is the
		// cancelled case.
		l.findViewById(R.id.sina_login).performClick();
		TestHost.run(200);
		assertNull(ShadowToast.getLatestToast());

		// The error property makes the sign-in fail with an authorization toast; the screen stays
		// open and no token is saved.
		System.setProperty("sharesdk.error", "denied");
		l.findViewById(R.id.tencent_login).performClick();
		toast("授权失败");
		assertFalse(l.isFinishing());
		assertEquals("", AuthPrefs.getAuthToken());
	}

	@Test
	public void logOutFromTheUserCentre() throws Exception {
		MainActivity my = userCentre();
		// Signs in from the user centre, opened[0], which is refreshed by pause and resume below.
		weibo(my, R.id.sina_login, "sina34");
		toast("登录成功");
		opened.get(0).pause().resume();
		assertEquals("注销", text(my, R.id.btn_frgament_my_login));
		assertEquals(View.VISIBLE, my.findViewById(R.id.profile_image).getVisibility());

		// While logged in, the same button logs out. It clears the token, the user info and the
		// Sina platform's session at once, and restores the login and register controls without a
		// resume.
		my.findViewById(R.id.btn_frgament_my_login).performClick();
		assertEquals("", AuthPrefs.getAuthToken());
		assertNull(HLHAapplication.getInstance().getUserInfo());
		assertFalse(ShareSDK.getPlatform(my, SinaWeibo.NAME).isValid());
		assertEquals("登录", text(my, R.id.btn_frgament_my_login));
		assertEquals(my.getString(R.string.login_to_save_state), text(my, R.id.tv_login_save_state));
		assertEquals(View.VISIBLE, my.findViewById(R.id.btn_frgament_my_register).getVisibility());
		// Only after a resume does the status text change back.
		opened.get(0).pause().resume();
		assertEquals("未登录", text(my, R.id.btn_not_login));
		assertEquals(2, ask(c -> c.loadFollowList(0, 0)).what);
	}

	@Test
	public void resetAForgottenPasswordInThreeSteps() throws Exception {
		// Registered first, so the mobile has an account to reset.
		register(open(RegisterActivity.class, null), "13900000036", "old");
		// A reset asked for before the mobile has been verified is refused, and the message comes
		// back in obj.
		assertEquals("请先验证手机号", ask(c -> c.resetPassword("13900000036", "new")).obj);
		LoginActivity l = open(LoginActivity.class, null);
		l.findViewById(R.id.tv_telphoen_forget_label).performClick();
		FindPasswordActivity f = follow(l, FindPasswordActivity.class);

		type(f, R.id.et_password_no, "13900000036");
		f.findViewById(R.id.btn_login).performClick();
		// step tracks the flow's stage: 0 asks for the mobile, 1 for the code and 2 for the new
		// password. One field and one button serve all three stages.
		TestHost.until(() -> f.step == 1);
		assertEquals("我们已经向13900000036的手机号码发送了验证码,请输入验证码", text(f, R.id.tv_telphoen_label));
		// Prefixing 0 makes a seven-digit code, which cannot match.
		type(f, R.id.et_password_no, "0" + sms("13900000036"));
		f.findViewById(R.id.btn_login).performClick();
		toast("验证码错误");
		type(f, R.id.et_password_no, sms("13900000036"));
		f.findViewById(R.id.btn_login).performClick();
		TestHost.until(() -> f.step == 2);
		assertEquals("请输入您的新密码", text(f, R.id.tv_telphoen_label));
		type(f, R.id.et_password_no, "new");
		f.findViewById(R.id.btn_login).performClick();
		toast("密码重置成功");
		assertTrue(f.isFinishing());

		// The login screen stays open under the reset flow, so the new password is tried on it.
		logIn(l, "13900000036", "new");
		toast("登录成功");
	}

	@Test
	public void callHistoryListsTheCallsNewestFirstByKind() throws Exception {
		MainActivity my = userCentre();
		my.findViewById(R.id.call_history_layout).performClick();
		// Followed from the user centre, so it is opened[1].
		CallHistoryActivity calls = follow(my, CallHistoryActivity.class);
		// With no calls made yet, the empty-history toast shows.
		toast("您目前暂无通话记录");

		AppUtils.makeCall(calls, "新街口花园", "025-84000001", 0, 1);
		AppUtils.makeCall(calls, "王先生", "13800000001", 1, 1);
		ListView list = (ListView) calls.findViewById(R.id.watch_house_listview);
		// Resuming reloads the list from the stored calls.
		opened.get(1).pause().resume();
		TestHost.until(() -> list.getAdapter().getCount() == 2);
		// populateItems lays out the list's rows so that getChildAt can reach them.
		shadowOf(list).populateItems();
		// Row 0 holds the name from the later call, since the list is newest first.
		assertEquals("王先生", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_company)).getText().toString());

		// Selecting the second tab narrows the list to one entry, the call to the community's
		// number.
		calls.getSupportActionBar().setSelectedNavigationItem(1);
		TestHost.until(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();
		assertEquals("025-84000001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_tel)).getText().toString());
		shadowOf(calls).clearNextStartedActivities();
		// Tapping that row opens the community detail for community id 1.
		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(calls).getNextStartedActivity();
		assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("extra_community_id"));

		// The row's call control dials the stored number again.
		list.getChildAt(0).findViewById(R.id.layout_call).performClick();
		assertEquals("tel:025-84000001", shadowOf(calls).getNextStartedActivity().getDataString());
		assertEquals(2, new CallHistoryDao(calls).queryRecords(0).size());
	}

	@Test
	public void browseHistoryFromTheUserCentre() throws Exception {
		// Loading a community and a house through a client beforehand gives the browse history its
		// two entries.
		ask(c -> c.loadCommunity("1"));
		ask(c -> c.loadHouse("1"));
		MainActivity my = userCentre();
		my.findViewById(R.id.browse_history_layout).performClick();
		BrwoserHistoryActivity history = follow(my, BrwoserHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.watch_house_listview);
		TestHost.until(() -> history.adapter.getCount() == 2);
		shadowOf(list).populateItems();
		// The house entry is row 0 and the community entry is row 1.
		assertEquals("二", ((TextView) list.getChildAt(0).findViewById(R.id.tv_house_list_review)).getText().toString());
		assertEquals("新街口花园", ((TextView) list.getChildAt(1).findViewById(R.id.tv_house_list_name)).getText().toString());

		// The history_new menu item narrows the list to one entry, and tapping it opens the
		// community detail for id 1.
		shadowOf(history).clickMenuItem(R.id.history_new);
		TestHost.until(() -> history.adapter.getCount() == 1);
		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(history).getNextStartedActivity();
		assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("extra_community_id"));
	}

	/** Taps "update" in the user centre and runs the service it starts. */
	private UpdateService update(MainActivity my) {
		my.findViewById(R.id.update_version_layout).performClick();
		// The tap starts a service rather than an activity, so its intent is read off the
		// application's queue.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		// Creates the service and delivers the start intent with flags 0 and start id 1, as the
		// system would.
		service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		return service.get();
	}

	@Test
	public void updateCheckWithNoNewVersion() throws Exception {
		UpdateService service = update(userCentre());
		toast("当前已是最新版本");
		// With no newer version, the service stops itself after the toast.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void updateDownloadsTheNewVersionAndOffersItsInstall() throws Exception {
		// An older build is installed, on a device with 20 MB free.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		// Registers stats for the external storage root: 10000 blocks in all, with 5000 free and
		// 5000 available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
		MainActivity my = userCentre();
		UpdateService service = update(my);
		toast("开始下载");
		toast("下载成功");
		// The install intent is found on the user centre's queue once the download has finished.
		Intent install = shadowOf(my).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file is not empty.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		assertTrue(shadowOf(service).isStoppedBySelf());
		// "notification" is the value of Context.NOTIFICATION_SERVICE, and the first notification
		// posted is the finished download.
		Notification done = shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().get(0);
		assertEquals("点击安装", done.tickerText);
		// Tapping the notification opens the same file as the install intent.
		assertEquals(install.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
	}

	@Test
	public void clearTheCache() throws Exception {
		MainActivity my = userCentre();
		// The file sits inside a subfolder, so the clear must remove folders as well as files.
		File cached = new File(app.getCacheDir(), "img/1.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		my.findViewById(R.id.clear_cache_layout).performClick();
		// Nothing is left in the cache directory, not even the img folder.
		assertEquals(0, app.getCacheDir().list().length);
	}

	@Test
	public void disclaimerScreen() throws Exception {
		MainActivity my = userCentre();
		my.findViewById(R.id.disclaimer_layout).performClick();
		DisclaimerActivity d = follow(my, DisclaimerActivity.class);
		assertEquals("免责声明", text(d, R.id.toolbar_title));
		// The toolbar's back control finishes the screen.
		d.findViewById(R.id.toolbar_back).performClick();
		assertTrue(d.isFinishing());
	}
}

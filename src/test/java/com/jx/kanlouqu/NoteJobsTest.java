/*
 * Runs the note screens (J24–J28 and the image chooser) under Robolectric against the local
 * backend that TestHost starts, with a user logged in through ApiClient before each test and the
 * current city set. Each test builds screens with open and reaches the next one with follow, which
 * reads the intent the previous screen started, so the whole path a user takes is exercised.
 * request sends one ApiClient call and blocks on TestHost.until until its first answer arrives.
 * addPhoto and picture write real PNG files so the write screen's photo grid and upload path run
 * on actual image data.
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.Preference;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.TestHost;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.City;
import com.jx.estate2.DataResponse;
import com.jx.estate2.ReviewListResponse.Review;
import com.jx.estate2.ReviewRequest;
import com.jx.util.AuthPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Viewing notes (J24–J28 and the image chooser) run as a user runs them, against the backend
 * stand-in: a logged-in user with followed properties.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

	/**
	 * Answers collected by the handler in request; cleared at the start of every request so
	 * results.get(0) belongs to that call and not to an earlier one.
	 */
	private final List<Message> results = new ArrayList<>();
	/**
	 * Controllers of every screen opened, newest first, so closeScreens can tear each one down.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	/**
	 * Builds a fresh ApiClient whose handler posts to the main looper, lets the consumer fire one
	 * call, then runs the looper until a message lands. Only the first message is returned even if
	 * the call answers more than once.
	 */
	private Message request(Consumer<ApiClient> call) throws Exception {
		results.clear();
		call.accept(new ApiClient(HLHAapplication.getInstance(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles the original once handleMessage
				// returns, which would clear what and obj before the test reads them.
				results.add(Message.obtain(msg));
			}
		}));
		TestHost.until(() -> !results.isEmpty());
		return results.get(0);
	}

	@Before
	public void loggedIn() throws Exception {
		// Order matters: the backend must be up and the user properties set before the login call,
		// and the token from its answer is saved so later requests and screens act as this user.
		TestHost.startBackend();
		System.setProperty("sharesdk.user.id", "note-writer");
		System.setProperty("sharesdk.user.name", "看房人");
		Message login = request(c -> c.loginTencentWeibo());
		// The login must answer with code 7 before its obj can be cast to DataResponse below.
		assertEquals(7, login.what);
		AuthPrefs.saveAuthToken(((DataResponse) login.obj).getData());
		HLHAapplication.getInstance().setCurrentCity(new City(1, "南京", "N"));
	}

	@After
	public void closeScreens() {
		// System properties are process-wide, so they are cleared here to keep the login identity
		// from leaking into other test classes.
		System.clearProperty("sharesdk.user.id");
		System.clearProperty("sharesdk.user.name");
		// Because open inserts at index 0, this loop pauses, stops and destroys the most recently
		// opened screen first.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	/**
	 * setup drives the activity through create, start, resume and visible, so its views exist and
	 * its first requests have been sent when this returns.
	 */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(0, c);
		return c.get();
	}

	/**
	 * getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
	 * next screen started. If nothing was started the intent is null and the assertion throws
	 * before any screen is built.
	 */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Writes a 40×30 PNG into the app's cache directory, replacing any earlier file of the same
	 * name, and returns it for use as a picked or captured photo.
	 */
	private static File picture(String name) throws Exception {
		File file = new File(HLHAapplication.getInstance().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Taps the grid's add slot and one item of the "上传图片" dialog; answers the picker or camera it starts. */
	private void addPhoto(WriteNoteActivity write, int item) throws Exception {
		GridView grid = (GridView) write.findViewById(R.id.gv_upload_pic);
		// The add slot is the grid's last cell, so it sits at count − 1; with two photos and the
		// slot, count is 3 and position 2 is tapped.
		int before = write.imageAdapter.getCount();
		shadowOf(grid).performItemClick(before - 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("上传图片", shadowOf(dialog).getTitle());
		assertEquals(item == 0 ? "手机相片" : "拍照", shadowOf(dialog).getItems()[item]);
		shadowOf(dialog).clickOnItem(item);
		// Reading the started-for-result intent also gives the request it was started with, which
		// receiveResult needs to route the answer back to the write screen.
		Intent chooser = shadowOf(write).getNextStartedActivityForResult().intent;
		if (item == 0) {
			assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
			shadowOf(write).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png"))));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, chooser.getAction());
			// A camera writes to the Uri it was given rather than returning data, so the test
			// moves a picture to that path and answers with a null intent.
			Uri out = chooser.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			picture("camera.png").renameTo(new File(out.getPath()));
			shadowOf(write).receiveResult(chooser, Activity.RESULT_OK, null);
		}
		// Once nine photos fill the grid the add slot becomes a photo and the count stops growing.
		// Example: after eight photos the count is 9 (eight plus the slot); the ninth call taps
		// position 8, the count stays 9, and the wait ends only when picture 8 has a path.
		TestHost.until(() -> write.imageAdapter.getCount() > before || before == 9 && write.imageAdapter.getPic(8).getPath() != null);
	}

	@Test
	public void sideMenuOpensTheNotesOfAFollowedCommunityAndItsBottomBar() throws Exception {
		// The community is followed before the main screen opens so the side menu lists it at
		// position 0.
		request(c -> c.followCommunity("1"));
		MainActivity main = open(MainActivity.class, new Intent());
		ListView menuList = (ListView) main.findViewById(R.id.watch_item_list);
		// The menu fills asynchronously; clicking before its adapter has rows would hit an empty
		// list.
		TestHost.until(() -> menuList.getAdapter() != null && menuList.getAdapter().getCount() > 0);
		shadowOf(menuList).performItemClick(0);
		WatchHouseNoteDetailActivity notes = follow(main, WatchHouseNoteDetailActivity.class);
		TestHost.until(() -> text(notes, R.id.tv_house_list_name).length() > 0);
		assertEquals("新街口花园", text(notes, R.id.tv_house_list_name));

		notes.findViewById(R.id.btn_go_detail).performClick();
		// The detail button passes the community id as a string extra, unlike the int extras of
		// the write intent below.
		assertEquals("1", shadowOf(notes).getNextStartedActivity().getStringExtra("extra_community_id"));
		notes.findViewById(R.id.layout_call).performClick();
		// The dialled number is the one the header shows, so the header must be loaded before this
		// tap.
		assertEquals("tel:" + text(notes, R.id.tv_product_tel), shadowOf(notes).getNextStartedActivity().getDataString());
		// The call history's database helper outlives the test; the call is not left for others.
		new CallHistoryDao(notes).clearHistory();
		notes.findViewById(R.id.tv_write_note).performClick();
		Intent write = shadowOf(notes).getNextStartedActivity();
		// For a community note the write intent carries the community as both id and
		// commnutity_id, and house_id 0 instead of the default −1.
		assertEquals(1, write.getIntExtra("id", -1));
		assertEquals(1, write.getIntExtra("commnutity_id", 0));
		assertEquals(0, write.getIntExtra("house_id", -1));
		// The add menu item reaches the same write screen; the latest alert dialog is then the
		// photo chooser titled "上传图片".
		shadowOf(notes).clickMenuItem(R.id.action_add);
		assertEquals(1, follow(notes, WriteNoteActivity.class).getIntent().getIntExtra("id", -1));
		assertEquals("上传图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void callingBeforeTheCommunityIsKnownDoesNothing() throws Exception {
		// Community 99 has no data, so the screen never learns a phone number.
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("commnutity_id", 99));
		// Gives the failed load time to finish so the tap below is tested after it, not before.
		TestHost.run(300);
		notes.findViewById(R.id.layout_call).performClick();
		assertNull(shadowOf(notes).getNextStartedActivity());
	}

	@Test
	public void notesArePagedAndAPullReloadsTheFirstPage() throws Exception {
		ReviewRequest review = new ReviewRequest();
		review.setCommunityId(3);
		review.setNote("看过了");
		review.setPhotos(new ArrayList());
		// Twelve notes are posted so the community spans more than one page of ten; each post must
		// answer code 22.
		for (int i = 0; i < 12; i++) {
			assertEquals(22, request(c -> c.submitForm(review)).what);
		}
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("commnutity_id", 3));
		TestHost.until(() -> notes.adapter.getCount() > 0);
		assertEquals(10, notes.adapter.getCount());
		// With ten shown and more on the server, the footer reports another page.
		assertTrue(notes.footerView.hasMore());

		ListView list = (ListView) notes.findViewById(R.id.watch_house_listview);
		// Selecting near the end puts the last rows on screen; the run lets layout settle before
		// the idle scroll event is sent, which is what makes the list ask for the next page.
		list.setSelection(list.getCount() - 2);
		TestHost.run(100);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.until(() -> notes.adapter.getCount() > 10);
		// Other tests may add notes to community 3, so the second page yields up to 20 rows,
		// capped by the total; with exactly 12 notes this is 12.
		assertEquals(Math.min(20, notes.total), notes.adapter.getCount());

		// A pull refresh reloads page one and replaces the rows, so the count falls back to ten
		// rather than growing.
		notes.onRefreshStarted(list);
		TestHost.until(() -> notes.adapter.getCount() == 10);
	}

	@Test
	public void writeANoteWithScoresAndPhotos() throws Exception {
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("commnutity_id", 2));
		TestHost.until(() -> text(notes, R.id.tv_house_list_name).length() > 0);
		// The note count is read before writing so the later wait can detect the new note.
		int before = notes.total;
		notes.findViewById(R.id.tv_write_note).performClick();
		WriteNoteActivity write = follow(notes, WriteNoteActivity.class);

		write.findViewById(R.id.ry_struct).performClick();
		// The structure row is started for result; the same intent is reused below to deliver the
		// vote back.
		Intent voteIntent = shadowOf(write).getNextStartedActivityForResult().intent;
		WriteNoteVoteActivity vote = open(WriteNoteVoteActivity.class, voteIntent);
		assertEquals("格局", vote.getSupportActionBar().getTitle());
		WriteNoteVoteActivity.VoteFragment fragment = (WriteNoteVoteActivity.VoteFragment) vote.getSupportFragmentManager().findFragmentById(R.id.layout_container);
		Preference three = fragment.findPreference("key_vote_three");
		// Picking the third option finishes the vote screen with a result, which the write screen
		// shows as "3分".
		three.getOnPreferenceClickListener().onPreferenceClick(three);
		assertTrue(vote.isFinishing());
		shadowOf(write).receiveResult(voteIntent, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
		assertEquals("3分", text(write, R.id.tv_struct));

		((TextView) write.findViewById(R.id.et_write_note_text)).setText("采光很好");
		// Three photos are added in the order album, camera, album, so the grid holds three photos
		// and the add slot.
		addPhoto(write, 0);
		addPhoto(write, 1);
		addPhoto(write, 0);
		// Position 2 is the third photo; confirming its deletion leaves two photos plus the slot,
		// hence a count of 3.
		shadowOf((GridView) write.findViewById(R.id.gv_upload_pic)).performItemClick(2);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除图片", shadowOf(confirm).getTitle());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The deletion is applied through the main looper, so it is idled before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, write.imageAdapter.getCount());

		shadowOf(write).clickMenuItem(R.id.action_write_note);
		TestHost.until(write::isFinishing);
		assertEquals("发表笔记成功", ShadowToast.getTextOfLatestToast());
		TestHost.until(() -> notes.total == before + 1);
		// The newest note is at position 0 of the refreshed list.
		Review note = notes.adapter.getNote(0);
		assertEquals("采光很好", note.getNote());
		assertEquals(3, note.getLayout());
		// Sunlight was never scored, yet the note comes back with 5.
		assertEquals(5, note.getSun());
		assertEquals(2, note.getPhotos().size());
	}

	@Test
	public void unsetScoresAndAFullGridOfNinePhotosAreSent() throws Exception {
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("commnutity_id", 4));
		TestHost.until(() -> text(notes, R.id.tv_house_list_name).length() > 0);
		int before = notes.total;
		notes.findViewById(R.id.tv_write_note).performClick();
		WriteNoteActivity write = follow(notes, WriteNoteActivity.class);
		for (int i = 0; i < 9; i++) {
			// i % 2 alternates between the album and the camera, so both paths fill the grid.
			addPhoto(write, i % 2);
		}
		// A count of 9 means nine photos and no add slot.
		assertEquals(9, write.imageAdapter.getCount());

		shadowOf(write).clickMenuItem(R.id.action_write_note);
		TestHost.until(() -> notes.total == before + 1);
		Review note = notes.adapter.getNote(0);
		assertEquals(9, note.getPhotos().size());
		// Like sunlight in the test above, an unscored ventilation comes back as 5.
		assertEquals(5, note.getWind());
	}

	@Test
	public void aFollowedHouseShowsItsHeaderAndTakesHouseNotes() throws Exception {
		// A house_id extra makes the screen load a house header instead of a community one.
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("house_id", 1));
		TestHost.until(() -> text(notes, R.id.tv_product_tel).length() > 0);
		assertEquals("13800000001", text(notes, R.id.tv_product_tel));
		assertTrue(text(notes, R.id.house_detail_floor).endsWith("6/18"));
		int before = notes.total;
		notes.findViewById(R.id.btn_go_detail).performClick();
		// For a house the detail button passes extra_house_id, not the community extra.
		assertEquals("1", shadowOf(notes).getNextStartedActivity().getStringExtra("extra_house_id"));

		notes.findViewById(R.id.tv_write_note).performClick();
		WriteNoteActivity write = follow(notes, WriteNoteActivity.class);
		((TextView) write.findViewById(R.id.et_write_note_text)).setText("朝南");
		shadowOf(write).clickMenuItem(R.id.action_write_note);
		TestHost.until(() -> notes.total == before + 1);
		// The note written from a house screen shows up in that house's list.
		assertEquals("朝南", notes.adapter.getNote(0).getNote());
	}

	@Test
	public void aNoteShowsItsScoresTextAndPhotosInTheBrowser() throws Exception {
		ReviewRequest review = new ReviewRequest();
		review.setCommunityId(5);
		review.setSun(1);
		review.setWind(2);
		review.setFitment(3);
		review.setLayout(4);
		review.setEnv(5);
		review.setLife(2);
		review.setNote("交通方便");
		ArrayList photos = new ArrayList();
		File file = picture("p.png");
		// The same file is uploaded twice; each upload returns its own photo id, sent as a string
		// in the note.
		for (int i = 0; i < 2; i++) {
			Message up = request(c -> c.uploadPicture(file));
			photos.add(String.valueOf(((com.jx.estate2.PhotoUploadResponse) up.obj).getPhotoId()));
		}
		review.setPhotos(photos);
		assertEquals(22, request(c -> c.submitForm(review)).what);
		WatchHouseNoteDetailActivity notes = open(WatchHouseNoteDetailActivity.class, new Intent().putExtra("commnutity_id", 5));
		TestHost.until(() -> notes.adapter.getCount() > 0);
		ListView list = (ListView) notes.findViewById(R.id.watch_house_listview);
		// Tapping the row at position 1 opens the note's own screen.
		shadowOf(list).performItemClick(1);
		MyNoteActivity note = follow(notes, MyNoteActivity.class);
		// The six score fields and the text are joined with spaces so one assertion checks them
		// against the values set above, each score shown with the suffix 分.
		assertEquals("1分 2分 3分 4分 5分 2分 交通方便", text(note, R.id.tv_lighting) + " " + text(note, R.id.tv_Ventilation) + " "
				+ text(note, R.id.tv_enovation) + " " + text(note, R.id.tv_struct) + " " + text(note, R.id.tv_env) + " "
				+ text(note, R.id.tv_easier) + " " + text(note, R.id.tv_note));

		// Tapping the second photo opens the browser at that photo, shown as page 2 of 2.
		shadowOf((GridView) note.findViewById(R.id.gv_upload_pic)).performItemClick(1);
		PicBrowser browser = follow(note, PicBrowser.class);
		assertEquals("2/2", text(browser, R.id.tv_page_index));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browser.findViewById(R.id.viewpager);
		pager.setCurrentItem(0);
		assertEquals("1/2", text(browser, R.id.tv_page_index));
		ImageView picture = (ImageView) pager.findViewById(107).findViewById(R.id.img_pic);
		// The image loads asynchronously; the tap is sent only once a drawable is present.
		TestHost.until(() -> picture.getDrawable() != null);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a single tap, after which the
		// browser closes within the 500 ms run.
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		TestHost.run(500);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void imageChooserCapturesOrPicksAnImageAndUploadsIt() throws Exception {
		ImageChooserActivity chooser = open(ImageChooserActivity.class, new Intent());
		// Pick starts a content request; capture starts the camera with an output Uri.
		chooser.findViewById(R.id.image_chooser_pick).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
		chooser.findViewById(R.id.image_chooser_capture).performClick();
		Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The shot is placed at the camera's output path before the result, as in addPhoto, so the
		// chooser uploads a real file.
		picture("shot.png").renameTo(new File(out.getPath()));
		shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
		TestHost.until(() -> text(chooser, R.id.image_chooser_url).length() > 0);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals("图片上传地址：http://127.0.0.1:8765/img/up/", text(chooser, R.id.image_chooser_url));
		// The title shown is the captured file's name, taken from the output path.
		assertEquals(new File(out.getPath()).getName(), text(chooser, R.id.image_chooser_title));
		assertNotNull(((ImageView) chooser.findViewById(R.id.image_chooser_thumb)).getDrawable());
	}
}

package com.jx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.CallRecord;
import com.jx.kanlouqu.HLHAapplication;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * App-wide helpers: lookups that need no caller context (string resources, such as the API URLs,
 * and the version code sent with every request), and screen, text, sharing, navigation and
 * calling helpers.
 */
public class AppUtils {

	private AppUtils() {
	}

	/**
	 * Reads the string through the application instance, so it works only after
	 * HLHAapplication.onCreate.
	 */
	public static String getAppString(int resId) {
		return HLHAapplication.getInstance().getString(resId);
	}

	/**
	 * versionCode of this package, or 0 if the package manager does not know it.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The newest open activity with this simple class name among those kept in the app's
	 * list of open activities, or null.
	 */
	public static Activity findActivityByName(String simpleName) {
		List open = HLHAapplication.getInstance().getOpenActivities();
		for (int i = open.size() - 1; i >= 0; i--) {
			if (open.get(i).getClass().getSimpleName().equals(simpleName)) {
				return (Activity) open.get(i);
			}
		}
		return null;
	}

	/**
	 * big in the view's text size followed by small at 0.7 of it, e.g. a price and its unit.
	 */
	public static CharSequence buildTwoSizeSpan(String big, String small) {
		SpannableString text = new SpannableString(big + small);
		text.setSpan(new RelativeSizeSpan(0.7F), big.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Measures and lays out view at its own wanted size and draws it into a new bitmap; the view
	 * need not be attached.
	 */
	public static Bitmap viewToBitmap(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The device's ANDROID_ID, read through the application instance.
	 */
	public static String getDeviceId() {
		return Settings.Secure.getString(HLHAapplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The strings of resIds joined in order, with nothing between them.
	 */
	public static String joinAppStrings(int[] resIds) {
		StringBuilder sb = new StringBuilder();
		for (int resId : resIds) {
			sb.append(getAppString(resId));
		}
		return sb.toString();
	}

	/**
	 * Offers text to the apps that take plain text.
	 */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Starts the Baidu map app's route from para.startPoint to para.endPoint.
	 */
	public static void openNaviApp(Activity activity, NaviPara para) {
		String uri = "baidumap://map/direction?origin=latlng:" + latLng(para.startPoint) + "|name:" + para.startName
				+ "&destination=latlng:" + latLng(para.endPoint) + "|name:" + para.endName + "&mode=driving";
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	private static String latLng(GeoPoint point) {
		return point.getLatitudeE6() / 1E6 + "," + point.getLongitudeE6() / 1E6;
	}

	/**
	 * Deletes path and everything below it. A path that does not exist is left alone.
	 */
	public static void deleteRecursively(String path) throws IOException {
		deleteRecursively(new File(path));
	}

	private static void deleteRecursively(File file) throws IOException {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		if (file.exists() && !file.delete()) {
			throw new IOException("Cannot delete " + file);
		}
	}

	/**
	 * Dials tel and records the call twice: in the local call history and on the server.
	 * callType is 0 for a community and 1 for a house; typeId is that community's or house's id.
	 * The server's cate_id is callType + 1, as CallRecord.parseCallRecords reads it back.
	 */
	public static void makeCall(Activity activity, String name, String tel, int callType, int typeId) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
		CallRecord record = new CallRecord();
		record.setName(name);
		record.setTelephone(tel);
		record.setCallTime(TimeFormatter.formatTime(new Date()));
		record.setCallType(callType);
		record.setTypeId(typeId);
		new CallHistoryDao(activity).insert(record);
		// No handler: the server's answer is not shown.
		new ApiClient(activity, null).submitContact(name, tel, callType + 1, typeId);
	}
}

/*
 * Detail screen for one resale house, keyed by extra_house_id. onCreate wires the title bar and
 * the action views, asks an ApiClient built with SecondHouseDetailHandler to load the house, and
 * shows a progress dialog. Once house is set, bindHouse fills the cover header, the info header
 * and the expandable detail list. Share and call do nothing while house is null. Navigation starts
 * a Baidu LocationClient, and LocationReceiver stops it on the first fix and opens a navigation
 * app from the user's position to the house's stored coordinates.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.adapter.CommunityDetailAdapter2;
import com.jx.api.ApiClient;
import com.jx.estate2.SecondHouseDetail;
import com.jx.util.AppUtils;
import com.jx.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SecondHouseDetailActivity extends BaseActivity implements
		View.OnClickListener {

	// UI references.
	private TextView titleView;
	private View backView;
	private View shareView;

	private ExpandableListView detailList;
	private View contactDeveloperView;
	private View navigationView;
	private View followView;

	private ProgressDialog progressDialog;

	private DisplayImageOptions imageOptions;

	private LocationClient locationClient = null;
	/**
	 * Registered with a client only when startLocation first builds one.
	 */
	private BDLocationListener locationListener = new LocationReceiver();

	// Services
	private ApiClient dataService;

	// Data
	String houseId;
	/**
	 * Null until the house has loaded. bindHouse, openConsultation and the share, call and
	 * navigation paths read it.
	 */
	SecondHouseDetail house;
	@SuppressLint("HandlerLeak")
	private Handler handler = new SecondHouseDetailHandler(this);
	/**
	 * The user's position in GeoPoint's integer microdegrees, set on each location fix.
	 */
	private GeoPoint userLocation;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// The action bar is hidden, and the layout's own back, title and share views take its
		// place.
		getSupportActionBar().hide();
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		setContentView(R.layout.activity_community_detail);

		houseId = getIntent().getStringExtra("extra_house_id");
		String title = getIntent().getStringExtra("extra_house_title");
		backView = findViewById(R.id.iv_back);
		shareView = findViewById(R.id.iv_share);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		// An empty id ends the screen at once, so nothing below is set up and dataService stays
		// null.
		if (TextUtils.isEmpty(houseId)) {
			ToastUtils.showToast(this,
					"错误！没有指定二手房ID!");
			finish();
		} else {
			detailList = (ExpandableListView) findViewById(R.id.community_detail_listview);
			// Passing null removes the default expand arrow from the groups.
			detailList.setGroupIndicator(null);

			contactDeveloperView = findViewById(R.id.community_detail_contact_developer);
			((TextView) findViewById(R.id.community_detail_contace_developer_tv))
					.setText(R.string.contact_agent);

			navigationView = findViewById(R.id.community_detail_navigation);
			followView = findViewById(R.id.community_detail_follow);

			contactDeveloperView.setOnClickListener(this);
			navigationView.setOnClickListener(this);
			followView.setOnClickListener(this);

			imageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.loading_large)
					.showImageOnFail(R.drawable.loading_large)
					.showImageOnLoading(R.drawable.loading_large)
					.cacheInMemory(false).cacheInMemory(true).build();
			detailList
					.setOnGroupClickListener(new SecondHouseDetailGroupClickListener(
							this));
			detailList
					.setOnChildClickListener(new SecondHouseDetailChildClickListener(
							this));

			dataService = new ApiClient(this, handler);

			dataService.loadHouse(houseId);
			showProgress(getString(R.string.loading));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.share:
			// Sharing needs the loaded house for its title, district and price. The price and unit
			// are joined before formatting, so "120" with a two-character unit becomes one
			// five-character value.
			if (house != null) {
				String shareUrl = getString(R.string.house_share_url, houseId);
				String shareText = getString(R.string.house_share,
						house.getTitle(), house.getDistrict().getName(),
						house.getPrice() + house.getPrice_unit(), shareUrl);
				AppUtils.shareText(this, shareText);
				break;
			}
			// Without house data, fall through to the default handling.
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	final void bindHouse() {
		// The cover header is added only when there are photos. Both headers go in before
		// setAdapter.
		if (house.getPhoto_count() > 0) {
			addCoverHeader();
		}
		titleView.setText(house.getTitle());
		addHouseInfoHeader();
		detailList.setAdapter(new CommunityDetailAdapter2(this, house));
		// Expands the first two groups, which assumes the adapter has at least two.
		detailList.expandGroup(0);
		detailList.expandGroup(1);
	}

	private void addCoverHeader() {
		View header = LayoutInflater.from(this).inflate(
				R.layout.community_detail_cover, null);
		ImageView imageView = (ImageView) header
				.findViewById(R.id.community_detail_cover);
		TextView descriptionView = (TextView) header
				.findViewById(R.id.community_detail_description);
		// The cover URL is the prefix and the file part joined with no separator.
		// CoverImageListener receives the load events.
		ImageLoader.getInstance()
				.displayImage(
						house.getCover_Photo_prefix()
								+ house.getCover_Photo_w400(), imageView,
						imageOptions, new CoverImageListener(this));
		descriptionView.setText(getString(R.string.community_detail_photo_total,
				house.getPhoto_count()));
		header.setOnClickListener(new SecondHouseDetailPhotoListener(this));
		detailList.addHeaderView(header, null, false);
	}

	private void addHouseInfoHeader() {
		View header = LayoutInflater.from(this).inflate(
				R.layout.second_house_detail_house_info, null);
		TextView priceView = (TextView) header
				.findViewById(R.id.house_detail_price);
		TextView layoutView = (TextView) header
				.findViewById(R.id.house_detail_layout);
		TextView sizeView = (TextView) header
				.findViewById(R.id.house_detail_size);
		TextView yearView = (TextView) header
				.findViewById(R.id.house_detail_year);
		TextView towardView = (TextView) header
				.findViewById(R.id.house_detail_toward);
		TextView floorView = (TextView) header
				.findViewById(R.id.house_detail_floor);
		TextView placeView = (TextView) header
				.findViewById(R.id.house_detail_place);

		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AppUtils.spToPx(this,
				28.0F));
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
		String price = house.getPrice();
		String priceUnit = house.getPrice_unit();
		// A missing price or the placeholder string shows the no-price text instead, and the unit
		// is dropped so nothing trails it.
		if (TextUtils.isEmpty(price) || "暂无资料".equals(price)) {
			price = "暂无售价";
			priceUnit = "";
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(price
				+ priceUnit);
		// Red text and 28sp cover only the price part. For example, price "120" with a
		// two-character unit gives a span over characters 0 to 3, and characters 3 to 5 keep the
		// default style.
		builder.setSpan(colorSpan, 0, price.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(sizeSpan, 0, price.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		priceView.setText(builder);
		layoutView.setText(getString(R.string.house_detail_layout)
						+ house.getLayout());
		sizeView.setText(getString(R.string.house_detail_size)
						+ house.getSize());
		yearView.setText(getString(R.string.house_detail_year)
						+ house.getYear());
		towardView.setText(getString(R.string.house_detail_toward)
						+ house.getToward());
		// Floor is shown as floor over total, so 5 and 18 give 5/18.
		floorView.setText(getString(R.string.house_detail_floor)
						+ house.getFloor() + "/" + house.getTotal_floor());
		placeView.setText(getString(R.string.house_detail_place)
						+ house.getAddress());
		detailList.addHeaderView(header, null, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			if (house != null) {
				String shareUrl = getString(R.string.house_share_url, houseId);
				String shareText = getString(R.string.house_share,
						house.getTitle(), house.getDistrict().getName(),
						house.getPrice() + house.getPrice_unit(), shareUrl);
				AppUtils.shareText(this, shareText);
			}
			break;
		case R.id.community_detail_contact_developer:
			if (house != null) {
				// Calling needs house for the number, so taps before loading do nothing.
				callAgent();
			}
			break;
		case R.id.community_detail_navigation:
			// Location starts even before the house loads. In that case the receiver only stops
			// the spinner.
			startLocation();
			break;
		case R.id.community_detail_follow:
			// Follow uses only houseId, so it works before the details arrive.
			dataService.followHouse(houseId);
			break;
		}
	}

	private void callAgent() {
		// Skips the dialog when the activity is closing, because showing a dialog on a finishing
		// window can fail.
		if (!isFinishing()) {
			String tel = house.getContact_tel();
			if (TextUtils.isEmpty(tel)) {
				ToastUtils.showToast(this,
						"没有经纪人号码");
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					tel + "\n\n确认拨打此号码联系经纪人吗？")
					.setPositiveButton(
							"确定",
							new SecondHouseDetailConfirmListener(
									this));
			builder.setNegativeButton(
					"取消",
					new DialogDismissListener(this));
			builder.create().show();
		}
	}

	/**
	 * houseId must be a decimal integer here, or parseInt throws NumberFormatException.
	 */
	final void openConsultation() {
		AppUtils.makeCall(this, house.getContact_person(),
				house.getContact_tel(),
				1,
				Integer.parseInt(houseId));
	}

	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceivePoi(BDLocation loc) {
		}

		@Override
		public void onReceiveLocation(BDLocation loc) {
			// The client is stopped on the first callback, so one fix serves as the single start
			// point.
			locationClient.stop();
			hideProgress();
			if (loc == null) {
				ToastUtils.showToastRes(SecondHouseDetailActivity.this,
						R.string.locate_failed);
			} else {
				if (isFinishing()) {
					return;
				}
				// The casts truncate toward zero, so latitude 31.2345678 gives 31234567.
				userLocation = new GeoPoint((int) (loc.getLatitude() * 1E6),
						(int) (loc.getLongitude() * 1E6));
				// Navigation needs the house's coordinates, so a fix that arrives before the house
				// loads only closes the spinner.
				if (userLocation != null && house != null) {
					String location = house.getLocation();
					// location must hold two comma-separated numbers. The first is used as
					// longitude and the second as latitude: "116.5,39.5" gives latitude 39500000
					// and longitude 116500000.
					String[] coordinates = location.split(",");
					String longitude = coordinates[0];
					double baiduLatitude = Double.parseDouble(coordinates[1]);
					double baiduLongitude = Double.parseDouble(longitude);
					GeoPoint point = new GeoPoint(
							(int) (baiduLatitude * 1E6),
							(int) (baiduLongitude * 1E6));

					NaviPara para = new NaviPara();
					para.startPoint = userLocation;
					para.startName = "从这里开始";
					para.endPoint = point;
					para.endName = "到这里结束";

					AppUtils.openNaviApp(SecondHouseDetailActivity.this,
							para);
				}
			}
		}
	}

	private void showProgress(String message) {
		// One dialog is reused for both loading and locating, and only its message changes.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void startLocation() {
		// The client and listener are set up once, and later taps restart the same client.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
		}
		locationClient.start();
		locationClient.requestLocation();

		showProgress(getString(R.string.locating));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so the receiver is not called after the screen is destroyed.
		if (locationClient != null) {
			locationClient.stop();
		}
	}
}

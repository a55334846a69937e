/*
 * Shows one property community's detail page. The id and title come from the launching intent,
 * ApiClient loads the detail with this activity's handler as its target while a progress dialog is
 * up, and bindDetail builds the page from the community field: an optional cover header, an info
 * header and a CommunityDetailAdapter in an expandable list. Toolbar and bottom buttons share the
 * community text, confirm and place a call to the developer, follow the community, or locate the
 * user and pass start and end points to a navigation app. One progress dialog serves both loading
 * and locating.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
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
import com.jx.adapter.CommunityDetailAdapter;
import com.jx.api.ApiClient;
import com.jx.estate2.CommunityDetail;
import com.jx.util.AppUtils;
import com.jx.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id string from the intent; callDeveloper also parses it as an int, so a non-numeric id makes
     * that call throw NumberFormatException.
     */
    String communityId;
    /**
     * Null until the load result is stored; share, contact and navigation check for null, while
     * bindDetail, openPhotoCollect and callDeveloper expect it set.
     */
    CommunityDetail community;
    private ApiClient presenter;
    /**
     * Created on first use and reused, so loading and locating messages replace each other in one
     * dialog.
     */
    private ProgressDialog progressDialog;
    private ExpandableListView listView;
    private DisplayImageOptions imageOptions;
    private View backView, shareView;
    private TextView titleView;
    private View navigationView, contactDeveloperView, followView;

    /**
     * User's position in microdegrees, taken from the latest location fix.
     */
    private GeoPoint currentPoint;
    /**
     * Created on the first navigation tap with the application context, and stopped after each fix
     * and in onDestroy.
     */
    private LocationClient locationClient = null;
    private BDLocationListener locationListener = new LocationReceiver();

    /**
     * Passed to ApiClient as the target for its results.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new CommunityDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar().setShadowHidden();
        actionBar().setShowTitle(false);

        setContentView(R.layout.activity_community_detail);

        // Both extras are read by key; the title is shown straight away, before any data loads.
        communityId = getIntent().getStringExtra("extra_community_id");
        String communityName = getIntent().getStringExtra("extra_community_title");

        backView = findViewById(R.id.iv_back);
        shareView = findViewById(R.id.iv_share);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        if (!TextUtils.isEmpty(communityName)) {
            titleView.setText(communityName);
        }

        // With no id the activity finishes; the list, bottom buttons and ApiClient stay unset in
        // that case, while back and share were already wired.
        if (TextUtils.isEmpty(communityId)) {
            ToastUtils.showToast(this, "错误！没有指定楼盘ID!");
            finish();
        } else {
            listView = (ExpandableListView) findViewById(R.id.community_detail_listview);
            listView.setGroupIndicator(null);

            contactDeveloperView = findViewById(R.id.community_detail_contact_developer);
            navigationView = findViewById(R.id.community_detail_navigation);
            followView = findViewById(R.id.community_detail_follow);

            contactDeveloperView.setOnClickListener(this);
            navigationView.setOnClickListener(this);
            followView.setOnClickListener(this);

            presenter = new ApiClient(this, handler);
            // The load starts before the progress dialog and image options are set up;
            // addCoverHeader reads imageOptions, so bindDetail must not run before this block
            // finishes.
            presenter.loadCommunity(communityId);

            showProgress(getString(R.string.loading));

            // cacheInMemory is set twice and the later call wins, so covers are cached in memory;
            // the empty, failed and loading cases all use the same large loading drawable.
            imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.loading_large)
                    .showImageOnFail(R.drawable.loading_large).showImageOnLoading(R.drawable.loading_large)
                    .cacheInMemory(false).cacheInMemory(true).build();

            // Group and child clicks go to helper listeners built with this activity.
            listView.setOnGroupClickListener(new CommunityGroupClickListener(this));
            listView.setOnChildClickListener(new CommunityChildClickListener(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the share is handled here, or whatever the base class returns for any
        // other item or before the community loads.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.share:
                if (community != null) {
                    // The share URL embeds communityId, and the message fills in name, district
                    // name, price joined to its unit with no space, and that URL, in that order; a
                    // price 12000 with unit U goes in as 12000U.
                    String shareUrl = getString(R.string.community_share_url, communityId);
                    String text = getString(R.string.community_share, community.getName(),
                            community.getDistrict().getName(), community.getPrice() + community.getPriceUnit(), shareUrl);
                    AppUtils.shareText(this, text);
                    break;
                }
                // without loaded data, fall through to the default handling

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Opens the photo gallery for one photo category; community must be loaded, since its name is
     * passed along as the title.
     */
    void openPhotoCollect(int photoType) {
        Intent intent = new Intent(CommunityDetailActivity.this, PhotoCollectActivity.class);
        intent.putExtra("extra_community_id", communityId);
        intent.putExtra("extra_photo_category_id", photoType);
        intent.putExtra("extra_community_title", community.getName());
        startActivity(intent);
    }

    final void bindDetail() {
        // Headers are added before setAdapter, which older Android versions require, and the cover
        // goes first so it sits above the info header; each call adds the headers again, so this
        // runs once per load.
        if (community.getPhotoCount() > 0) {
            addCoverHeader();
        }

        addInfoHeader();
        // The name from the loaded data replaces the title taken from the intent.
        titleView.setText(community.getName());

        CommunityDetailAdapter adapter = new CommunityDetailAdapter(CommunityDetailActivity.this, community);
        listView.setAdapter(adapter);

        // Opens groups 0, 1, 2 and 6 at start, which assumes the adapter provides at least seven
        // groups.
        listView.expandGroup(0);
        listView.expandGroup(1);
        listView.expandGroup(2);
        listView.expandGroup(6);
    }

    private void addCoverHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.community_detail_cover, null);
        ImageView cover = (ImageView) header.findViewById(R.id.community_detail_cover);
        TextView description = (TextView) header.findViewById(R.id.community_detail_description);

        // The cover URL is getCoverPrefix followed directly by getCoverW400, with
        // CoverLoadingListener receiving the load callbacks.
        ImageLoader.getInstance().displayImage(community.getCoverPrefix() + community.getCoverW400(), cover,
                imageOptions, new CoverLoadingListener(this));
        description.setText(getString(R.string.community_detail_photo_total, community.getPhotoCount()));

        header.setOnClickListener(new CommunityPhotoClickListener(this));
        // Passing false makes the header unselectable as a list item, while the click listener set
        // on the view itself still fires.
        listView.addHeaderView(header, null, false);
    }

    private void addInfoHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.community_detail_house_info, null);

        TextView priceView = (TextView) header.findViewById(R.id.detail_price);
        TextView priceUnitView = (TextView) header.findViewById(R.id.detail_price_unit);
        TextView fitmentView = (TextView) header.findViewById(R.id.community_detail_fitment);
        TextView buildView = (TextView) header.findViewById(R.id.community_detail_build);
        TextView greenRateView = (TextView) header.findViewById(R.id.community_detail_green_rate);
        TextView plotRateView = (TextView) header.findViewById(R.id.community_detail_plot_rate);
        TextView areaView = (TextView) header.findViewById(R.id.community_detail_area);
        TextView livingCountView = (TextView) header.findViewById(R.id.community_detail_living_count);
        TextView saleDateView = (TextView) header.findViewById(R.id.community_detail_sale_date);
        TextView arrivalDateView = (TextView) header.findViewById(R.id.community_detail_arrival_date);
        TextView developerView = (TextView) header.findViewById(R.id.community_detail_developer);
        TextView propertyCompanyView = (TextView) header.findViewById(R.id.community_detail_property_company);
        TextView propertyFeeView = (TextView) header.findViewById(R.id.community_detail_property_fee);
        TextView saleAddressView = (TextView) header.findViewById(R.id.community_detail_sale_address);

        AbsoluteSizeSpan priceSize = new AbsoluteSizeSpan(AppUtils.spToPx(this, 28.0F));
        ForegroundColorSpan colorRed = new ForegroundColorSpan(Color.RED);

        String price = community.getPrice();
        String unit = community.getPriceUnit();
        // An empty price or the placeholder 暂无资料 is shown as 暂无售价 with no unit.
        if (TextUtils.isEmpty(price) || "暂无资料".equals(price)) {
            price = "暂无售价";
            unit = "";
        }

        SpannableStringBuilder priceAndUnit = new SpannableStringBuilder(price + unit);

        priceAndUnit.setSpan(colorRed, 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceAndUnit.setSpan(priceSize, 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        priceView.setText(price);
        priceUnitView.setText(unit);
        // Every row below follows one pattern: label resource plus value, hidden when the value is
        // empty or null, then 30 px gray text; a null value would print as null, but
        // TextUtils.isEmpty hides that row.
        fitmentView.setText(getString(R.string.community_detail_fitment) + community.getFitment());
        fitmentView.setVisibility(TextUtils.isEmpty(community.getFitment()) ? View.GONE : View.VISIBLE);
        fitmentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        fitmentView.setTextColor(Color.parseColor("#888888"));

        buildView.setText(getString(R.string.community_detail_build) + community.getBuildType());
        buildView.setVisibility(TextUtils.isEmpty(community.getBuildType()) ? View.GONE : View.VISIBLE);
        buildView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        buildView.setTextColor(Color.parseColor("#888888"));

        greenRateView.setText(getString(R.string.community_detail_green_rate) + community.getGreenRate());
        greenRateView.setVisibility(TextUtils.isEmpty(community.getGreenRate()) ? View.GONE : View.VISIBLE);
        greenRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        greenRateView.setTextColor(Color.parseColor("#888888"));

        plotRateView.setText(getString(R.string.community_detail_plot_rate) + community.getPlotRate());
        plotRateView.setVisibility(TextUtils.isEmpty(community.getPlotRate()) ? View.GONE : View.VISIBLE);
        plotRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        plotRateView.setTextColor(Color.parseColor("#888888"));

        // Area, developer and property company are nested objects whose getName is called
        // directly, so each must be non-null.
        areaView.setText(getString(R.string.community_detail_area) + community.getArea().getName());
        areaView.setVisibility(TextUtils.isEmpty(community.getArea().getName()) ? View.GONE : View.VISIBLE);
        areaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        areaView.setTextColor(Color.parseColor("#888888"));

        livingCountView.setText(getString(R.string.community_detail_living_count) + community.getLivingCount());
        livingCountView.setVisibility(TextUtils.isEmpty(community.getLivingCount()) ? View.GONE : View.VISIBLE);
        livingCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        livingCountView.setTextColor(Color.parseColor("#888888"));

        saleDateView.setText(getString(R.string.community_detail_sale_date) + community.getSaleDate());
        saleDateView.setVisibility(TextUtils.isEmpty(community.getSaleDate()) ? View.GONE : View.VISIBLE);
        saleDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        saleDateView.setTextColor(Color.parseColor("#888888"));

        arrivalDateView.setText(getString(R.string.community_detail_arrival_date) + community.getArrivalDate());
        arrivalDateView.setVisibility(TextUtils.isEmpty(community.getArrivalDate()) ? View.GONE : View.VISIBLE);
        arrivalDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        arrivalDateView.setTextColor(Color.parseColor("#888888"));

        developerView.setText(getString(R.string.community_detail_developer) + community.getDeveloper().getName());
        developerView.setVisibility(TextUtils.isEmpty(community.getDeveloper().getName()) ? View.GONE : View.VISIBLE);
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        developerView.setTextColor(Color.parseColor("#888888"));

        propertyCompanyView.setText(getString(R.string.community_detail_property_company)
                + community.getPropertyCompany().getName());
        propertyCompanyView.setVisibility(TextUtils.isEmpty(community.getPropertyCompany().getName()) ? View.GONE
                : View.VISIBLE);
        propertyCompanyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        propertyCompanyView.setTextColor(Color.parseColor("#888888"));

        propertyFeeView.setText(getString(R.string.community_detail_property_fee) + community.getPropertyFee());
        propertyFeeView.setVisibility(TextUtils.isEmpty(community.getPropertyFee()) ? View.GONE : View.VISIBLE);
        propertyFeeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        propertyFeeView.setTextColor(Color.parseColor("#888888"));

        saleAddressView.setText(getString(R.string.community_detail_sale_address) + community.getSaleAddress());
        saleAddressView.setVisibility(TextUtils.isEmpty(community.getSaleAddress()) ? View.GONE : View.VISIBLE);
        saleAddressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        saleAddressView.setTextColor(Color.parseColor("#888888"));

        listView.addHeaderView(header, null, false);
    }

    @Override
    public void onClick(View view) {
        // Share here repeats the options-menu share; contact needs loaded data, navigation starts
        // locating even before the community loads, and follow uses presenter, which exists only
        // when an id was given.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (community != null) {
                    String shareUrl = getString(R.string.community_share_url, communityId);
                    String text = getString(R.string.community_share, community.getName(),
                            community.getDistrict().getName(), community.getPrice() + community.getPriceUnit(), shareUrl);
                    AppUtils.shareText(CommunityDetailActivity.this, text);
                }
                break;
            case R.id.community_detail_contact_developer:
                if (community != null) {
                    contactDeveloper();
                }
                break;
            case R.id.community_detail_navigation:
                startLocating();
                break;
            case R.id.community_detail_follow:
                presenter.followCommunity(communityId);
                break;
        }
    }

    private void contactDeveloper() {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            String tel = community.getTel();
            // An empty phone number gets a toast; otherwise the number is confirmed in a dialog
            // whose positive button hands off to CommunityConfirmClickListener.
            if (TextUtils.isEmpty(tel)) {
                ToastUtils.showToast(CommunityDetailActivity.this, "开发商电话出错，暂时无法接通.");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(tel + "\n\n确认拨打此号码联系开发商吗？");
                builder.setPositiveButton("确定", new CommunityConfirmClickListener(this));
                builder.setNegativeButton("取消", new CommunityCancelClickListener(this));

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    final void callDeveloper() {
        // Passes developer name, phone, 0 and the id as an int; Integer.parseInt throws
        // NumberFormatException for a non-numeric id.
        AppUtils.makeCall(this, community.getDeveloper().getName(), community.getTel(), 0,
                Integer.parseInt(communityId));
    }

    /**
     * Each call replaces the message and shows the dialog, whether it is new or reused.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    final void hideProgress() {
        // Does nothing when no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void startLocating() {
        // The client and its listener are registered once; every tap starts it again and asks for
        // a fresh fix.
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
        // Only stopped if a navigation tap created it.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped after each fix, so one tap gives one result.
            hideProgress();
            locationClient.stop();

            // A null location ends with a toast; the progress dialog is already hidden above.
            if (location == null) {
                ToastUtils.showToastRes(CommunityDetailActivity.this, R.string.locate_failed);
            } else {
                if (!isFinishing()) {
                    // Degrees become integer microdegrees by truncation: latitude 30.1234567 gives
                    // 30123456.
                    currentPoint = new GeoPoint(((int) (location.getLatitude() * 1000000)),
                            ((int) (location.getLongitude() * 1000000)));

                    // Without loaded data nothing more happens after the fix.
                    if (currentPoint != null && community != null) {
                        // the community location is stored as "longitude,latitude"
                        String[] loc = community.getLocation().split(",");
                        // For a location of 120.5,30.25, loc[0] gives longitude 120.5 and loc[1]
                        // gives latitude 30.25; a value without a comma throws
                        // ArrayIndexOutOfBoundsException.
                        double latitude = Double.parseDouble(loc[1]);
                        double longitude = Double.parseDouble(loc[0]);

                        GeoPoint endPoint = new GeoPoint(((int) (latitude * 1000000)), ((int) (longitude * 1000000)));

                        // Start is the user's position and end is the community's, each with a
                        // fixed label.
                        NaviPara para = new NaviPara();
                        para.startPoint = currentPoint;
                        para.startName = "从这里开始";
                        para.endPoint = endPoint;
                        para.endName = "到这里结束";

                        AppUtils.openNaviApp(CommunityDetailActivity.this, para);
                    }
                }
            }

        }

        /**
         * POI results are not used.
         */
        @Override
        public void onReceivePoi(BDLocation arg0) {
        }
    }
}

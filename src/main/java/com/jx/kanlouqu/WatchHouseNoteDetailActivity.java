/*
 * Detail screen for viewing notes about one item. It reads ids from the launching intent, shows a
 * community or second-hand house header above a paged note list, and offers calling, opening the
 * full detail and writing a note. A positive commnutity_id selects the community path for every
 * request, header, detail screen and call; otherwise houseId is used. loadNotes asks ApiClient for
 * the item details and the first comment page. fillCommunityInfo or fillHouseInfo then fill the
 * hidden header from communityInfo or houseInfo and make it visible, while updateFooter and
 * loadMore handle further pages.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.adapter.NoteListAdapter;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.estate2.CommunityDetail;
import com.jx.estate2.SecondHouseDetail;
import com.jx.util.AppUtils;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 看楼记详情
 *
 */
public class WatchHouseNoteDetailActivity extends BaseActivity implements
        View.OnClickListener, OnRefreshListener {

    PullToRefreshLayout pullRefreshLayout;
    private ListView listView;
    private ApiClient loader;

    CommonFooterView footerView;
    /**
     * Set by loadMore; not cleared in this class.
     */
    boolean loadingMore;
    /**
     * Count that updateFooter compares the adapter against; this class never sets it.
     */
    int total;
    /**
     * Start sent by loadMore; this class only resets it to 0 and never advances it.
     */
    int offset = 0;

    NoteListAdapter adapter;

    // 楼盘信息
    CommunityDetail communityInfo;
    // 二手房信息
    SecondHouseDetail houseInfo;

    /**
     * Note id from the id extra, -1 when absent; passed unchanged to WriteNoteActivity.
     */
    private int detailId;

    /**
     * A positive value selects the community path everywhere; the default 0 means the house path
     * with houseId.
     */
    private int communityId;

    private int houseId;

    private CallHistoryDao helper;

    /**
     * Inflated in initData from one of two layouts and kept GONE until a fill method has populated
     * it, so a half-filled header is never shown.
     */
    private View header;

    Handler handler = new WatchHouseNoteDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the app's open activities here and removed in onDestroy; the two must stay
        // paired.
        HLHAapplication.getInstance().getOpenActivities().add(this);
        helper = new CallHistoryDao(this);
        setContentView(R.layout.activity_of_watch_house_note_layout);
        this.pullRefreshLayout = (PullToRefreshLayout) this
                .findViewById(R.id.pull_refresh_layout);
        listView = (ListView) this.findViewById(R.id.watch_house_listview);
        // Any child of the layout can start the pull, and a pull calls onRefreshStarted.
        ActionBarPullToRefresh.from(this).allChildrenArePullable()
                .listener(this).setup(pullRefreshLayout);
        // Both run after setContentView and the pull setup because they look up views. initData
        // creates loader before its loadNotes call needs it.
        setListeners();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_of_watch_house_note_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Unlike the write-note button in onClick, this adds action=true, which makes
        // WriteNoteActivity open its picture dialog at once.
        if (id == R.id.action_add) {
            Intent intent = new Intent(this, WriteNoteActivity.class);
            intent.putExtra("action", true);
            intent.putExtra("id", detailId);
            intent.putExtra("commnutity_id", communityId);
            intent.putExtra("house_id", houseId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshStarted(View view) {
        // Resets offset and reloads details plus comments; loadNotes always asks for offset 0
        // whatever this field holds.
        offset = 0;
        loadNotes();
    }

    private void addFooter() {
        footerView = new CommonFooterView(this);
        listView.addFooterView(footerView, null, false);
        footerView.hide();
    }

    /**
     * Requests the comment page starting at offset for the active item type; the footer shows
     * loading until updateFooter runs again.
     */
    protected void loadMore() {
        loadingMore = true;
        footerView.showLoading();
        if (communityId > 0) {
            loader.loadCommunityComments(communityId, offset);
        } else {
            loader.loadHouseComments(houseId, offset);
        }
    }

    /**
     * For example, 10 notes of 24 show load-more, and 24 of 24 hide the footer.
     */
    final void updateFooter() {
        if (adapter.getCount() < total) {
            footerView.showLoadMore();
        } else {
            footerView.hide();
        }
    }

    void setListeners() {
        listView.setOnScrollListener(new WatchHouseNoteScrollListener(this));
        listView.setOnItemClickListener(new WatchHouseNoteItemClickListener(
                this));
    }

    void initData() {
        // Missing extras give -1 for the note id and 0 for both item ids; with both ids at 0 the
        // house path runs with houseId 0.
        detailId = getIntent().getIntExtra("id", -1);
        communityId = getIntent().getIntExtra("commnutity_id", 0);
        houseId = getIntent().getIntExtra("house_id", 0);
        loader = new ApiClient(this, handler);

        // The fill methods find their TextViews through the activity, which works only because
        // this header is attached to the list. The layout chosen here must therefore match the
        // fill method used later.
        if (communityId > 0) {
            // 楼盘详情
            header = LayoutInflater.from(this).inflate(
                    R.layout.activity_of_watch_house_note_header, null);
        } else {
            // 二手房详情
            header = LayoutInflater.from(this).inflate(
                    R.layout.activity_of_watch_house_note_second_hand_header,
                    null);
        }
        header.setVisibility(View.GONE);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header);
        addFooter();

        findViewById(R.id.layout_call).setOnClickListener(this);
        findViewById(R.id.btn_go_detail).setOnClickListener(this);
        findViewById(R.id.tv_write_note).setOnClickListener(this);

        this.adapter = new NoteListAdapter(new ArrayList<>(), this);
        listView.setAdapter(adapter);
        // The spinner is set on by hand because this first load is not started by a pull.
        this.pullRefreshLayout.setRefreshing(true);
        loadNotes();

    }

    /**
     * Issues two requests: the item details, with the id sent as a string, and comments from
     * offset 0.
     */
    public void loadNotes() {
        if (communityId > 0) {
            loader.loadCommunity(String.valueOf(communityId));
            loader.loadCommunityComments(communityId, 0);
        } else {
            loader.loadHouse(String.valueOf(houseId));
            loader.loadHouseComments(houseId, 0);
        }
    }

    void fillCommunityInfo() {
        TextView priceView = (TextView) findViewById(R.id.tv_price);
        String price = this.communityInfo.getPrice();
        // The unit is read before the check so the placeholder branch can blank it. The spans
        // below measure the possibly replaced price, which keeps their ranges in step with the
        // shown text.
        String priceUnit = this.communityInfo.getPriceUnit();
        // 暂无数据
        if ("暂无资料".equals(price) || TextUtils.isEmpty(price)) {
            price = "暂无售价";
            priceUnit = "";
        }
        // The text is label + price + unit, and the spans split it at those points: label 17dp
        // black, price 22dp red, unit 15dp. A 3-char label, price 8500 and a 2-char unit give
        // ranges 0–3, 3–7 and 7–9.
        String priceString = getString(R.string.price_label) + price
                + priceUnit;
        Spannable content = new SpannableString(priceString);
        // dpToPx converts the dp size to pixels, because the one-argument AbsoluteSizeSpan takes
        // pixels.
        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 17.0F)), 0,
                getString(R.string.price_label).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(0xff000000), 0,
                getString(R.string.price_label).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 22.0F)),
                getString(R.string.price_label).length(),
                getString(R.string.price_label).length()
                        + price.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(0xffff0000),
                getString(R.string.price_label).length(),
                (getString(R.string.price_label) + price).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 15.0F)),
                getString(R.string.price_label).length()
                        + price.length(),
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(content);

        ((TextView) findViewById(R.id.tv_house_list_name)).setText(this.communityInfo
                .getName());
        // 装修
        ((TextView) findViewById(R.id.tv_Renovation)).setText(getString(R.string.community_detail_fitment)
                + this.communityInfo.getFitment());
        ((TextView) findViewById(R.id.tv_house_type)).setText(getString(R.string.community_detail_build)
                + this.communityInfo.getBuildType());
        // 绿化率
        ((TextView) findViewById(R.id.tv_green_rate)).setText(getString(R.string.community_detail_green_rate)
                + this.communityInfo.getGreenRate());
        // 容积率
        ((TextView) findViewById(R.id.tv_plot_rate)).setText(getString(R.string.community_detail_plot_rate)
                + this.communityInfo.getPlotRate());
        // 地址
        ((TextView) findViewById(R.id.tv_area)).setText(getString(R.string.community_detail_area)
                + this.communityInfo.getArea().getName());
        // 户数
        ((TextView) findViewById(R.id.tv_living_count)).setText(getString(R.string.community_detail_living_count)
                + this.communityInfo.getLivingCount());
        ((TextView) findViewById(R.id.tv_product_company)).setText(this.communityInfo
                .getDeveloper().getName());
        // 联系电话
        ((TextView) findViewById(R.id.tv_product_tel))
                .setText(this.communityInfo.getTel());
        // Shown only once every header field is set.
        header.setVisibility(View.VISIBLE);

    }

    /**
     * houseInfo.getPrice() must not be null, because its length positions the spans. The span
     * layout matches fillCommunityInfo.
     */
    void fillHouseInfo() {

        TextView priceView = (TextView) findViewById(R.id.tv_price);
        // Unlike fillCommunityInfo, there is no placeholder for an empty or placeholder price; the
        // string is built as it comes.
        String priceString = getString(R.string.price_label)
                + this.houseInfo.getPrice() + this.houseInfo.getPrice_unit();
        Spannable content = new SpannableString(priceString);
        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 17.0F)), 0,
                getString(R.string.price_label).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(0xff000000), 0,
                getString(R.string.price_label).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The price span starts at the label end and covers the price length. A 3-char label and
        // price 120 give 3–6, leaving 6 to the end for the unit.
        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 22.0F)),
                getString(R.string.price_label).length(),
                getString(R.string.price_label).length()
                        + this.houseInfo.getPrice().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(0xffff0000),
                getString(R.string.price_label).length(),
                (getString(R.string.price_label) + this.houseInfo.getPrice())
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(
                HLHAapplication.getInstance().getApplicationContext(), 15.0F)),
                getString(R.string.price_label).length()
                        + this.houseInfo.getPrice().length(), content
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(content);
        // 户型
        TextView layout = (TextView) findViewById(R.id.house_detail_layout);
        // 面积
        TextView size = (TextView) findViewById(R.id.house_detail_size);
        // 年份
        TextView year = (TextView) findViewById(R.id.house_detail_year);
        // 朝向
        TextView toward = (TextView) findViewById(R.id.house_detail_toward);
        // 楼层
        TextView floor = (TextView) findViewById(R.id.house_detail_floor);
        // 地址
        TextView place = (TextView) findViewById(R.id.house_detail_place);

        layout.setText(getString(R.string.house_detail_layout)
                + this.houseInfo.getLayout());
        size.setText(getString(R.string.house_detail_size)
                + this.houseInfo.getSize());
        year.setText(getString(R.string.house_detail_year)
                + this.houseInfo.getYear());
        toward.setText(getString(R.string.house_detail_toward)
                + this.houseInfo.getToward());
        // Floor is written as floor/total floors; for example, 5 and 18 give 5/18.
        floor.setText(getString(R.string.house_detail_floor)
                + this.houseInfo.getFloor() + "/"
                + this.houseInfo.getTotal_floor());
        place.setText(getString(R.string.house_detail_place)
                + this.houseInfo.getAddress());

        ((TextView) findViewById(R.id.tv_product_company)).setText(this.houseInfo
                .getContact_person());
        // 联系电话
        ((TextView) findViewById(R.id.tv_product_tel)).setText(this.houseInfo
                .getContact_tel());
        header.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HLHAapplication.getInstance().getOpenActivities().remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_detail:
                // 前往详情
                openDetail();
                break;
            // Calling needs one of the two detail objects, so a tap before either has loaded does
            // nothing.
            case R.id.layout_call:
                // 联系销售
                if (communityInfo != null || houseInfo != null) {
                    callAgent();
                }
                break;

            // Sends the same ids as the menu's add item but without action, so WriteNoteActivity
            // does not open the picture dialog.
            case R.id.tv_write_note:
                // 写看楼记
                Intent intent = new Intent(this, WriteNoteActivity.class);
                intent.putExtra("id", detailId);
                intent.putExtra("commnutity_id", communityId);
                intent.putExtra("house_id", houseId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Target and extra key follow communityId, and the id is sent as a string. communityId 12
     * sends extra_community_id "12" to CommunityDetailActivity; communityId 0 with houseId 7 sends
     * extra_house_id "7".
     */
    void openDetail() {
        Class<?> c = communityId > 0 ? CommunityDetailActivity.class
                : SecondHouseDetailActivity.class;
        Intent intent = new Intent(this, c);
        intent.putExtra(communityId > 0 ? "extra_community_id"
                : "extra_house_id", String
                .valueOf(communityId > 0 ? communityId : houseId));
        startActivity(intent);
    }

    /**
     * Prefers community data when present, using its developer's name, its tel, type 0 and
     * communityId. Otherwise it uses the house contact person, contact tel, type 1 and houseId.
     * onClick only calls this when one of the two is set.
     */
    void callAgent() {
        AppUtils.makeCall(this,
                communityInfo == null ? houseInfo.getContact_person()
                        : communityInfo.getDeveloper().getName(),
                communityInfo == null ? houseInfo.getContact_tel()
                        : communityInfo.getTel(), communityInfo == null ? 1 : 0,
                communityInfo == null ? houseId : communityId);
    }

}

/*
 * Drives the watch team detail screen. The constructor attaches a WatchTeamDetailAdapter to the
 * activity's list and asks ApiRequester for the detail of buyId. The answer comes back as a
 * TeamDetail through the activity's EventBus handler into onEventMainThread, which reveals the
 * content and either fills the activity's fields and list or shows a toast. items holds the rows
 * last shown; both the list click and the map click read it, so they reflect the latest successful
 * load.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jx.Activity.MapLineScreenActivity.MapLineScreenActivity;
import com.jx.estate.TeamDetail;
import com.jx.estate.WatchTeamItem;
import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.CommunityDetailActivity;
import com.jx.kanlouqu.R;
import com.jx.manager.ApiRequester;
import com.jx.util.SimpleToast;
import com.qoocc.cancertool.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchTeamDetailPresenterImpl implements AdapterView.OnItemClickListener,WatchTeamDetailPresenter {

    private static final String TAG = WatchTeamDetailPresenterImpl.class.getCanonicalName();
    private WatchTeamDetailActivity activity;
    private ApiRequester loader;
    private  WatchTeamDetailAdapter adapter;

    /**
     * Starts empty, so a map click before any data arrives opens the map with no points.
     */
    List<WatchTeamItem> items = new ArrayList<WatchTeamItem>();

    public WatchTeamDetailPresenterImpl(WatchTeamDetailView view) {
        activity = view.getActivity();
        loader = new ApiRequester(activity);
        adapter = new WatchTeamDetailAdapter(activity);
        // The activity's list must be bound before this constructor runs, because it is used here
        // directly.
        activity.listView.setAdapter(adapter);

        // buyId must be non-null. An empty id skips the request, and nothing here then hides the
        // spinner.
        if(!activity.buyId.equals("")){
            loader.loadWatchTeamDetail(activity.buyId);
        }

        activity.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        // position indexes items directly, which matches the adapter rows because showDetail gives
        // both the same list. Prefixing the empty string turns the id into a String extra.
        intent.putExtra("extra_community_id", ""+items.get(position).getId());
        intent.putExtra("extra_community_title", ""+items.get(position).getName());
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.toolbar_back:
                activity.onBackPressed();
                break;
            case R.id.map_line:
                ArrayList<MapLinePoint> mapLinePoints = new ArrayList<MapLinePoint>();

                // items can be null after a TeamDetail with no item list, and this check keeps the
                // click from failing then. Points are copied in list order.
                if(items!= null){
                    final int size = items.size();
                    for(int i=0; i<size; i++){
                        WatchTeamItem item = items.get(i);
                        mapLinePoints.add(new MapLinePoint(item.getId()+"",item.getImageBaseUrl(),item.getImagePath(),item.getName(),item.getPrice(),item.getPriceUnit(),item.getLocation()));
                    }
                }
                // The map opens even when mapLinePoints is empty.
                MapLineScreenActivity.start(activity,mapLinePoints,activity.title,false,null);
                break;
            case R.id.process_layout:
                ActivityProcessActivity.start(activity);
                break;
        }
    }

    @Override
    public void onEventMainThread( TeamDetail event ) {
        // The spinner is hidden and the content shown on every outcome, so a failed load leaves
        // the layout's default texts visible.
        activity.loading.setVisibility(View.GONE);
        activity.scroll_view.setVisibility(View.VISIBLE);

        // A successful event with code 0 fills the screen. Success with any other code shows
        // event.getMessage(). An unsuccessful event shows a network toast or a general failure
        // toast.
        if (event.isSuccess()) {
            if (event.getCode() == 0) {
                showDetail(event);
            }else{
                SimpleToast.showShortToast(event.getMessage());
            }
        } else {
            // Network state is checked when the event is handled, not when the request was sent.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                SimpleToast.showShortToastRes(R.string.check_net);
            } else {
                SimpleToast.showShortToast("获取看房团详情数据失败");
            }
        }
    }

    private void showDetail(TeamDetail event){
        activity.road_line.setBackgroundColor(activity.getResources().getColor(R.color.orange));
        activity.road_line.setText(event.getRoadLine());
        activity.most_discount.setTextColor(activity.getResources().getColor(R.color.orange));
        activity.most_discount.setText(event.getMostDiscount());
        activity.avg_price.setText(event.getAvgPrice());
        activity.belong_area.setText(event.getBelongArea());
        activity.house_telephone.setText(event.getHouseTelephone());

        String endtime = event.getApplyEndTime();
        String count = event.getApplyCount();
        Log.e(TAG, "endtime:" + endtime);
        Log.e(TAG, "count:" + count);
        String s = String.format(activity.getResources().getString(R.string.apply_end_time),endtime);
        activity.apply_end_time.setText(s);
        // count must be a decimal integer string: "12" is parsed to 12 and formatted into the
        // text, while null or "" throws NumberFormatException. The result is read as HTML, so the
        // format string may carry markup.
        String s2 = String.format(activity.getResources().getString(R.string.apply_count), Integer.parseInt(count));
        activity.apply_count.setText(Html.fromHtml(s2));

        // Replacing items here changes what the list click and the map click read later; the
        // adapter receives this same list.
        items = event.getItems();
        if (items!= null) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

}

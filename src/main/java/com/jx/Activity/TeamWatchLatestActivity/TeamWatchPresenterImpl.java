/*
 * Loads the latest house-viewing team for the current city and renders it into TeamWatchActivity's
 * views. The constructor sends the request through ApiRequester. The result arrives as a TeamInfo
 * event that the activity forwards to onEventMainThread, which hides the progress bar and either
 * fills the views or shows a toast. showTeamInfo stores the team and its community list, which the
 * map, enroll and phone click handlers later read. Before a successful load, those handlers see a
 * null team and an empty list.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.Activity.MapLineScreenActivity.MapLineScreenActivity;
import com.jx.Activity.TeamEnrollActivity.TeamEnrollActivity;
import com.jx.Activity.WatchHouseActivity.PhoneCallHelper;
import com.jx.estate.CommunityItem;
import com.jx.estate.TeamInfo;
import com.jx.estate2.City;
import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.jx.manager.ApiRequester;
import com.jx.util.SimpleToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qoocc.cancertool.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamWatchPresenterImpl implements TeamWatchPresenter {
    private static final String TAG = TeamWatchPresenterImpl.class.getCanonicalName();
    private TeamWatchActivity activity;
    private TeamInfo teamInfo;
    private String mapCenter = "113.76407623291,23.04140281677";
    private DisplayImageOptions imageOptions;
    private ImageView mapImage;
    private ApiRequester requester;
    /**
     * Raw list of CommunityItem objects. It starts empty and is replaced by the team's list on
     * each successful load, and that list may be null.
     */
    private List communities = new ArrayList();

    public TeamWatchPresenterImpl(TeamWatchView view) {
        activity = view.getActivity();
        // Captured once, so the activity's map view must already be bound when the presenter is
        // built.
        mapImage = activity.iv_map;


        requester = new ApiRequester(activity);
        // Empty, failed and in-progress images all show the same loading drawable. RGB_565 uses
        // two bytes per pixel against four for ARGB_8888, and images are cached both in memory and
        // on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .showImageOnLoading(R.drawable.loading)
                .build();
        City currentCity = HLHAapplication.getInstance().getCurrentCity();
        // Without a current city no request is sent here, and the progress bar stays visible until
        // some TeamInfo event arrives.
        if (currentCity != null) {
            requester.loadWatchTeamLatest(currentCity.getCityId() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map:
                // Builds one map point per loaded community, with its id as text and two fields
                // left empty. Before a load the list is empty, yet the map screen still opens.
                ArrayList<MapLinePoint> points = new ArrayList<MapLinePoint>();
                if (communities != null) {
                    for (int i = 0, j = communities.size(); i < j; i++) {
                        CommunityItem community = (CommunityItem) communities.get(i);
                        points.add(new MapLinePoint("" + community.getId(), "", "",
                                community.getName(), community.getPrice(), community.getPriceUnit(),
                                community.getLocation()));
                    }
                }
                // teamInfo is still null here if no team has loaded yet.
                MapLineScreenActivity.start(activity, points, activity.tv_title.getText().toString(), true, teamInfo);
                break;
            case R.id.toolbar_back:
                activity.onBackPressed();
                break;
            case R.id.enroll:
                // Passes a null team if the enroll button is tapped before a successful load.
                TeamEnrollActivity.launch(activity, teamInfo);
                break;
            case R.id.btn_phone:
                // Without a loaded team the tap does nothing.
                if (teamInfo != null) {
                    PhoneCallHelper.call(activity, teamInfo.getPhone());
                }
                break;
            case R.id.toolbar_text:
                NoticeActivity.start(activity);
                break;
        }
    }


    @Override
    public void onEventMainThread(TeamInfo team) {
        // The progress bar is hidden on every outcome, but the scroll content appears only on
        // success, so a failure leaves an empty screen with a toast.
        activity.loading.setVisibility(View.GONE);
        if (team.isSuccess()) {
            // Only isSuccess together with code 0 counts as usable data; a nonzero code shows the
            // response's own message.
            if (team.getCode() == 0) {
                activity.scroll_view.setVisibility(View.VISIBLE);
                showTeamInfo(team);
            } else {
                SimpleToast.showShortToast(team.getMessage());
            }
        } else {
            // A failed request is blamed on connectivity only when the network check reports no
            // connection; otherwise a generic failure text is shown.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                SimpleToast.showShortToastRes(R.string.check_net);
            } else {
                SimpleToast.showShortToast("获取最近一个看房团数据失败");
            }
        }
    }

    private void showTeamInfo(TeamInfo team) {
        this.teamInfo = team;
        activity.tv_title.setText(team.getTitle());

        // The resource's two placeholders receive the head count with the 人 suffix and the date.
        // The result is parsed as HTML, so the resource may carry markup.
        String teamTxt = String.format(activity.getResources().getString(R.string.watch_team_latest_top),
                team.getPeopleCount() + "人", team.getDate());
        activity.team_latest_top.setText(Html.fromHtml(teamTxt));
        String strRoad = String.format(activity.getResources().getString(R.string.road_to_watch), team.getRoadLine());
        activity.tv_road.setText(strRoad);
        String tvDiscountText = String.format(activity.getResources().getString(R.string.most_preferential), team.getMostDiscount());
        activity.tv_discount.setText(tvDiscountText);
        boolean is_first = true;
        StringBuffer sb = new StringBuffer();
        // Replaces the list the map click handler reads.
        communities = team.getCommunities();
        String locationPoint = "";
        // If the team has no community list, no rows are added and no map image is requested, so
        // the map view keeps its previous image.
        if (communities != null) {
            for (int i = 0, j = communities.size(); i < j; i++) {
                CommunityItem community = (CommunityItem) communities.get(i);
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated without a parent, so layout params from the item's root are dropped and
                // view_group applies its defaults.
                View item = inflater.inflate(R.layout.latest_team_community_layout, null);
                TextView name = (TextView) item.findViewById(R.id.name);
                name.setText(community.getName());
                TextView money = (TextView) item.findViewById(R.id.price);
                money.setText(community.getPrice() + " " + community.getPriceUnit());

                // Padding values are raw pixels, not dp.
                item.setPadding(8, 24, 8, 0);
                activity.view_group.addView(item);
                // The first community's location becomes the map centre.
                if (is_first) {
                    locationPoint = community.getLocation();
                    is_first = false;
                }
                // Each location gets a pipe after it; for communities A, B and C the buffer holds
                // A|B|C| until the trailing pipe is removed.
                sb.append(community.getLocation()).append("|");

            }
            // drop the trailing marker separator
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf("|"));
            }

            // URL order is the resource prefix, the centre point, fixed size and zoom parameters,
            // then the joined markers. With an empty list, the centre and markers are both empty
            // strings.
            String url = com.jx.util.AppUtils.getAppString(R.string.static_map_url)
                    + locationPoint + "&width=350&height=250&zoom=12&&copywrite=1&scale=2&markers=" + sb + "&MarkerStyles=l";
            ImageLoader.getInstance().displayImage(url, mapImage, imageOptions);
        }
    }
}

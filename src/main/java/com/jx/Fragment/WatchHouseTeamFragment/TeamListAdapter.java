/*
 * Renders team rows in watch_house_team_item_layout: each TeamInfo fills the title, route and top
 * discount texts, and the line_ask view gets a click listener. The activity and presenter fields
 * are package-visible so TeamJoinClickListener can reach the activity and the item list.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import android.view.View;
import android.widget.TextView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.estate.TeamInfo;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseListAdapter;

public class TeamListAdapter extends BaseListAdapter {

    WatchHouseActivity activity;
    TeamPresenter presenter;

    public TeamListAdapter(WatchHouseActivity activity, TeamPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public View getItemView(final int position, View convertView, BaseListAdapter.ViewHolder holder) {
        // Items are expected to be TeamInfo; anything else throws ClassCastException.
        TeamInfo model = (TeamInfo) getItem(position);

        TextView titleView = (TextView) holder.findView(R.id.house_team_title);
        TextView addressView = (TextView) holder.findView(R.id.house_team_address_line);
        TextView discountView = (TextView) holder.findView(R.id.house_team_discount);
        TextView lineAskView = (TextView) holder.findView(R.id.line_ask);

        titleView.setText(model.getTitle());
        addressView.setText("路线介绍：" + model.getRoadLine());
        discountView.setText("最高优惠：" + model.getMostDiscount());
        // The click listener reads the row position from the tag
        lineAskView.setTag(position);
        // Tag and listener are set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        lineAskView.setOnClickListener(new TeamJoinClickListener(this));

        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_house_team_item_layout;
    }
}

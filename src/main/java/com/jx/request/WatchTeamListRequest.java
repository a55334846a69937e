/*
 * Wraps the team list call. execute sends the inherited params with NetworkUtil.get to the address
 * joined from api_watch_team_list; WatchTeamListHandler posts a TeamListEvent only when parsing
 * succeeds.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class WatchTeamListRequest extends BaseRequest {

    private static final String logTag = WatchTeamListRequest.class.getCanonicalName();

    public WatchTeamListRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.get(context,
                ResourceUtils.joinContextStrings(context, R.string.api_watch_team_list),
                params, new WatchTeamListHandler(this));
    }

}

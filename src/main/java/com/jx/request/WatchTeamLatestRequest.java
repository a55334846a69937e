/*
 * Wraps the latest team call. execute sends the inherited params with NetworkUtil.get to the
 * address joined from api_watch_team_latest, and WatchTeamLatestHandler posts a TeamInfo on the
 * EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class WatchTeamLatestRequest extends BaseRequest {

    private static final String logTag = WatchTeamLatestRequest.class.getCanonicalName();

    public WatchTeamLatestRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.get(context,
                ResourceUtils.joinContextStrings(context, R.string.api_watch_team_latest),
                params, new WatchTeamLatestHandler(this));
    }

}

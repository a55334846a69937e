/*
 * Wraps the team detail call. execute sends the inherited params with NetworkUtil.get to the
 * address joined from api_watch_team_detail, and WatchTeamDetailHandler posts a TeamDetail on the
 * EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class WatchTeamDetailRequest extends BaseRequest {

    private static final String logTag = WatchTeamDetailRequest.class.getCanonicalName();

    public WatchTeamDetailRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.get(context,
                ResourceUtils.joinContextStrings(context, R.string.api_watch_team_detail),
                params, new WatchTeamDetailHandler(this));
    }

}

/*
 * Wraps the team enrollment call. execute sends the inherited params with NetworkUtil.post to the
 * address joined from api_enroll_team, and EnrollTeamHandler posts an EnrollTeamResult on the
 * EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class EnrollTeamRequest extends BaseRequest {

    private static final String logTag = EnrollTeamRequest.class.getCanonicalName();

    public EnrollTeamRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.post(context,
                ResourceUtils.joinContextStrings(context, R.string.api_enroll_team),
                params, new EnrollTeamHandler(this));
    }

}

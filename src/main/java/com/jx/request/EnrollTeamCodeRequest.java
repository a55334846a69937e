/*
 * Wraps the verification code call. execute sends the inherited params with NetworkUtil.post to
 * the address joined from api_enroll_team_code, and EnrollTeamCodeHandler posts an
 * EnrollTeamCodeResult on the EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class EnrollTeamCodeRequest extends BaseRequest {

    private static final String logTag = EnrollTeamCodeRequest.class.getCanonicalName();

    public EnrollTeamCodeRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.post(context,
                ResourceUtils.joinContextStrings(context, R.string.api_enroll_team_code),
                params, new EnrollTeamCodeHandler(this));
    }

}

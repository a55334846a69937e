/*
 * Wraps the version check call. execute sends the inherited params with NetworkUtil.post to the
 * address joined from api_version_check, and VersionCheckHandler posts a VersionCheckResult on the
 * EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class VersionCheckRequest extends BaseRequest {

    private static final String logTag = VersionCheckRequest.class.getCanonicalName();

    public VersionCheckRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.post(context,
                ResourceUtils.joinContextStrings(context, R.string.api_version_check),
                params, new VersionCheckHandler(this));
    }

}

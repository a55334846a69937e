/*
 * Wraps the home page call. execute sends the inherited params with NetworkUtil.get to the address
 * joined from api_home_page, and HomePageHandler posts a HomePageResult on the EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class HomePageRequest extends BaseRequest {

    private static final String logTag = HomePageRequest.class.getCanonicalName();

    public HomePageRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.get(context,
                ResourceUtils.joinContextStrings(context, R.string.api_home_page),
                params, new HomePageHandler(this));
    }

}

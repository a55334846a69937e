/*
 * Wraps the activity detail call. execute sends the inherited params with NetworkUtil.get to the
 * address joined from api_buy_soon_detail, and BuySoonDetailHandler parses the reply and posts it
 * on the EventBus.
 */
package com.jx.request;

import android.content.Context;

import com.jx.kanlouqu.R;
import com.jx.util.ResourceUtils;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.Base.BaseRequest;
import com.qoocc.cancertool.net.NetworkUtil;

public class BuySoonDetailRequest extends BaseRequest {

    private static final String logTag = BuySoonDetailRequest.class.getCanonicalName();

    public BuySoonDetailRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void execute(Context context) {
        NetworkUtil.get(context,
                ResourceUtils.joinContextStrings(context, R.string.api_buy_soon_detail),
                params, new BuySoonDetailHandler(this));
    }

}

package com.jx.request;

import com.jx.estate.BuySoonDetail;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class BuySoonDetailHandler extends TextHttpResponseHandler {

    final BuySoonDetailRequest request;

    BuySoonDetailHandler(BuySoonDetailRequest request) {
        super();
        this.request = request;
    }

    /**
     * HTTP failures are printed and post an empty BuySoonDetail (no community list), so the screen
     * learns the call has ended.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        throwable.printStackTrace();
        EventBus.getDefault().post(new BuySoonDetail());
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // A body that is not valid JSON throws from parse and is only printed, so post is not called.
        try {
            BuySoonDetail detail = BuySoonDetail.parse(s);
            EventBus.getDefault().post(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

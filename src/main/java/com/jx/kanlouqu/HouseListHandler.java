/*
 * Applies a loaded CommunityPage to HouseListFragment; code 8 is the only one handled.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CommunityPage;

class HouseListHandler extends Handler {

    final HouseListFragment fragment;

    HouseListHandler(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8: {
                fragment.refreshLayout.setRefreshComplete();
                CommunityPage page = (CommunityPage) msg.obj;
                fragment.totalCount = page.getCount();
                // page becomes the next start offset: a page with start 20 and limit 20 gives 40.
                fragment.page = page.getStart() + page.getLimit();

                // loading marks a load-more request, so its items are appended and the flag is
                // cleared. Otherwise the list is replaced and scrolled back to the top.
                if (!fragment.loading) {
                    fragment.adapter.replaceItems(page.getList());
                    fragment.listView.setSelection(0);
                } else {
                    fragment.loading = false;
                    fragment.adapter.addItems(page.getList());
                }

                fragment.updateFooter();
                break;
            }
        }
    }
}

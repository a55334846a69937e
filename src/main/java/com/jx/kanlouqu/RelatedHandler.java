/*
 * Applies a page of related communities to RelatedFragment on the handler's thread. It records the
 * total and next offset, then appends the page if loading is set (clearing the flag) or replaces
 * the list otherwise.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CommunityPage;

class RelatedHandler extends Handler {

	final RelatedFragment fragment;

	RelatedHandler(RelatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			CommunityPage page = (CommunityPage) msg.obj;
			fragment.totalCount = page.getCount(); // 记录总数
			// The next offset is start plus limit, so start 20 with limit 10 gives 30.
			fragment.offset = page.getStart() + page.getLimit(); // 记录起始位置
			// 增加数据
			if (fragment.loading) {
				fragment.loading = false;
				fragment.adapter.addItems(page.getList());
			} else {
				fragment.adapter.replaceItems(page.getList());
			}
			fragment.onPageLoaded();
			break;
		default:
			break;
		}
	}

}

/*
 * Applies a page of related second-hand houses to its fragment on the handler's thread. It stores
 * the next offset and total, replaces or appends the houses by the loading flag, then calls
 * onPageLoaded.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.HouseListResponse;

/**
 * 相关二手房界面的Handler
 * */
class RelatedSecondHouseHandler extends Handler {

	final RelatedSecondHouseFragment fragment;

	RelatedSecondHouseHandler(RelatedSecondHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 14:
			//设置数据
			HouseListResponse res = (HouseListResponse) msg.obj;
			//记录翻页
			fragment.offset = res.getStart() + res.getLimit();
			//总数
			fragment.totalCount = res.getCount();
			if (!fragment.loading) {//替换
				fragment.adapter.replaceHouses(res.getHouses());
			} else {//增加
				fragment.adapter.appendHouses(res.getHouses());
			}

			//设置无法刷新，如果 没有更多的话
			fragment.onPageLoaded();

			break;
		default:
			break;
		}
	}

}

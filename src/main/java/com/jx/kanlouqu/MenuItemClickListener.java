/*
 * Opens WatchHouseNoteDetailActivity for a tapped followed item. It sends the item's id as id, and
 * also as either commnutity_id or house_id.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.HouseDetail;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MenuFragment fragment;

    MenuItemClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseDetail.FollowItem followItem = (HouseDetail.FollowItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), WatchHouseNoteDetailActivity.class);
        // The id goes as an int, as the note screen reads it.
        intent.putExtra("id", Integer.parseInt(followItem.getId()));
        // 空字符串转换成int会有异常
        intent.putExtra("commnutity_id", followItem.isCommunity() ? Integer.parseInt(followItem.getId()) : 0);
        // house_id mirrors the line above. With id "42", a community item sends commnutity_id 42
        // and house_id 0, and any other item the reverse.
        intent.putExtra("house_id", !followItem.isCommunity() ? Integer.parseInt(followItem.getId()) : 0);
        fragment.startActivity(intent);
    }
}

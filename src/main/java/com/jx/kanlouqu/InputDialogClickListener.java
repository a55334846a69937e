/*
 * Handles the confirm click of the custom price-range dialog. It reads the two text fields, writes
 * them into the price filter item's name and hands that item to the owner's popup as the
 * selection.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.jx.estate2.City.Price;

/**
 * 价格区间输入对话框的点击事件监听
 * 文件名：InputDialogClickListener.java
 * */
class InputDialogClickListener implements DialogInterface.OnClickListener{

	final FilterItemClickListener owner;
	final EditText firstEdit;
	final EditText secondEdit;
	final Price filterItem;

	InputDialogClickListener(FilterItemClickListener owner, EditText firstEdit,
			EditText secondEdit, Price filterItem) {
		this.owner = owner;
		this.firstEdit = firstEdit;
		this.secondEdit= secondEdit;
		this.filterItem = filterItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//获取可能存在的上下限
		String minValue = firstEdit.getText().toString();
		String maxValue = secondEdit.getText().toString();
		//自定义价格区间不为空时,触发回调
		if(!TextUtils.isEmpty(minValue) || !TextUtils.isEmpty(maxValue)) {
			String name = minValue + "-" + maxValue;
			filterItem.setName(name);
			owner.popup.notifyItemSelected(filterItem);
		}
	}

}

/*
 * Stand-in for com.qoocc.cancertool.Base.BaseViewHolder (a qoocc library no registry serves): a
 * list row holder whose views are injected from the row; BaseListAdapter binds it to a position.
 */
package com.qoocc.cancertool.Base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder {

	public BaseViewHolder(View view) {
		ButterKnife.inject(this, view);
	}

	public abstract void bind(int position);
}

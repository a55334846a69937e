/*
 * Stand-in for com.qoocc.cancertool.Base.BaseFragment (a qoocc library no registry serves): a
 * support fragment that inflates the layout its subclass names and injects its views.
 */
package com.qoocc.cancertool.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

	public abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.inject(this, view);
		return view;
	}
}

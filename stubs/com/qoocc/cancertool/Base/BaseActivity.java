/*
 * Stand-in for com.qoocc.cancertool.Base.BaseActivity (a qoocc library no registry serves): an
 * activity that sets the layout its subclass names and injects the subclass's views.
 */
package com.qoocc.cancertool.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {

	/**
	 * The layout set in onCreate.
	 */
	public int getLayoutId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.inject(this);
	}
}

/*
 * Adds a clear button to a text field: the right compound drawable shows only while the field has
 * focus and holds text, and a tap released over it empties the field. Focus changes and text
 * changes both go through setClearIconVisible, which swaps only the right drawable and keeps the
 * other three.
 */
package com.jx.indexlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jx.kanlouqu.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	// 右侧删除图标
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// 获取右侧删除图标
		clearDrawable = getCompoundDrawables()[2];
		// Index 2 of getCompoundDrawables is the right-hand slot, so an icon set in XML is kept
		// and the built-in clear icon is used only when that slot is empty.
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					R.drawable.abc_ic_clear_search_api_holo_light);
		}
		// setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
		// bounds, so they are set once here from the icon's own size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());

		// 默认隐藏删除图标
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A hidden icon leaves the right slot null, so taps there do nothing while the field is
		// empty or unfocused.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area is the icon's width just left of the right padding; with width 300,
				// padding 10 and a 40px icon, a release at x between 250 and 290 clears the text.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearDrawable
						.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					// Setting empty text fires onTextChanged with length 0, which hides the icon
					// again.
					this.setText("");
				}
			}
		}

		// The event still reaches EditText so cursor placement and focus keep working after a
		// clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) { // 输入框获得焦点
			setClearIconVisible(getText().length() > 0);
		} else { // 输入框失去焦点
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置删除图标是否可见
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * The hasFocus check keeps text set in code on an unfocused field from showing the icon.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入框中有内容是 显示删除图标
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

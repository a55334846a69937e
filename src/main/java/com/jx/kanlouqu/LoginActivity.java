/*
 * Login screen offering phone-and-password login, Tencent and Sina Weibo login, and links to
 * password recovery and registration. onCreate sets the layout, initViews finds the views,
 * underlines the two link texts and binds this activity as click listener, then builds the
 * ApiClient with a LoginHandler. onClick picks the action by view id; the three login actions call
 * ApiClient, and the two links start FindPasswordActivity or RegisterActivity. accountManager is
 * assigned after the listeners are bound, but still inside onCreate, so it is set before any click
 * can be handled.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.api.ApiClient;

/**
 * 分为自定义登录，以及腾讯微博AND新浪微博登录。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private View tencentButton;
	private View sinaButton;
	private ApiClient accountManager;

	Handler handler = new LoginHandler(this);

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.layout_of_login);
		initViews();
		accountManager = new ApiClient(this, handler);
	}

	void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_no);
		passwordEdit = (EditText) findViewById(R.id.et_account_password);
		loginButton = (Button) findViewById(R.id.btn_login);

		tencentButton = findViewById(R.id.tencent_login);
		sinaButton = findViewById(R.id.sina_login);
		((TextView)findViewById(R.id.tv_telphoen_forget_label)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		((TextView)findViewById(R.id.tv_register)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Binds all five clickable views to this activity's onClick.
		bindListeners();
	}

	void bindListeners() {
		loginButton.setOnClickListener(this);
		tencentButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		((TextView)findViewById(R.id.tv_telphoen_forget_label)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_register)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_telphoen_forget_label:

			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tencent_login:
			tencentLogin();
			break;
		case R.id.sina_login:
			sinaLogin();
			break;
		default:
			break;
		}
	}
	

	private void tencentLogin() {
		accountManager.loginTencentWeibo();
	}

	private void sinaLogin() {
		accountManager.loginSinaWeibo();
	}

	/**
	 * The field texts are sent as typed, not trimmed or checked, so empty fields go out as empty
	 * strings.
	 */
	void login() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		accountManager.login(phone, password);
	}
}

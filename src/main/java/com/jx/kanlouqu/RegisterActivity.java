/*
 * Registration screen that collects a phone number, a password and an SMS code, and sends them to
 * an ApiClient built with this screen's RegisterHandler. All clicks go through one onClick switch,
 * and initViews must run first because it finds the views and creates the service. The get-code
 * button stays disabled after a request. startCountdown swaps that button for a time view and
 * starts a daemon Timer that ticks once a second. onDestroy cancels the Timer so no task runs
 * after the screen is gone.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.api.ApiClient;
import com.jx.util.ToastUtils;

import java.util.Timer;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	// UI references.
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private Button registerButton;

	// Timer
	Timer countdownTimer;
	int secondsLeft = 80;

	/**
	 * Created when the field is initialised, before onCreate, so it already exists when
	 * bindListeners passes it to ApiClient.
	 */
	Handler handler = new RegisterHandler(this);

	// Services
	private ApiClient dataService;

	Button getCodeButton;
	LinearLayout timeBtnLayout;
	TextView timeText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_of_regitster);
		initViews();
	}

	void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_no);
		passwordEdit = (EditText) findViewById(R.id.et_account_repassword);
		codeEdit = (EditText) findViewById(R.id.et_verify_code);
		registerButton = (Button) findViewById(R.id.btn_register);
		getCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		timeBtnLayout = (LinearLayout) findViewById(R.id.time_btn_layout);
		timeText = (TextView) findViewById(R.id.tv_time_btn);
		TextView forgotPassword = (TextView) findViewById(R.id.tv_telphoen_forget_label);
		forgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		bindListeners();
	}

	void bindListeners() {
		registerButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		TextView forgotPassword = (TextView) findViewById(R.id.tv_telphoen_forget_label);
		forgotPassword.setOnClickListener(this);
		// The service is created only here, at the end of initViews, so onClick works only after
		// initViews has run.
		dataService = new ApiClient(this, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_telphoen_forget_label:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.btn_register:
			submitRegister();
			break;
		case R.id.btn_get_verify_code:
			// Only an empty field is rejected here, and the number is sent exactly as typed.
			if (phoneEdit.getText().length() == 0) {// 手机号码为空
				ToastUtils.showToast(this, "请先输入手机号码");
			} else {
				dataService.sendSmsCode(phoneEdit.getText().toString());
				// Disabled so that repeated taps cannot send another SMS request while the first
				// one is pending.
				getCodeButton.setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	final void startCountdown() {
		getCodeButton.setVisibility(View.GONE);
		timeBtnLayout.setVisibility(View.VISIBLE);
		// true makes the Timer thread a daemon, so it does not keep the process alive. A 0 ms
		// delay and a 1000 ms period mean the first tick runs at once and the next one a second
		// later.
		countdownTimer = new Timer(true);
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

	/**
	 * Takes a message from the handler's pool and queues it, so code on another thread, such as a
	 * Timer task, can reach RegisterHandler without touching views.
	 */
	final void sendHandlerMessage(int what, int arg1, int arg2, Object obj) {
		Message msg = handler.obtainMessage(what, arg1, arg2, obj);
		handler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a screen that closes before startCountdown has run. Clearing the
		// field drops the Timer reference.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	void submitRegister() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String code = codeEdit.getText().toString();
		// The fields are sent as typed, with no local checks, so empty values reach the service.
		dataService.register(phone, password, password, code);
	}
}

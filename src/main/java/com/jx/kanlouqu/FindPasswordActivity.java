package com.jx.kanlouqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.api.ApiClient;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	private Button loginButton;
	TextView phoneLabel;
	EditText inputEdit;
	private ApiClient accountManager;
	/**
	 * step picks the request the one button sends: 0 voice code, 1 verification, 2 password reset. Any
	 * other value does nothing.
	 */
	int step = 0;
	private String phone;

	Handler handler = new FindPasswordHandler(this);
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.layout_of_find_password);
		phoneLabel = (TextView) findViewById(R.id.tv_telphoen_label);
		inputEdit = (EditText) findViewById(R.id.et_password_no);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		accountManager = new ApiClient(this, handler);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			submit();
			break;

		default:
			break;
		}
		
	}
	
	void submit() {
		switch (step) {
		case 0:
			// The field's step-0 text is kept in phone and reused by later steps, while the
			// same field supplies their second value.
			phone = inputEdit.getText().toString();
			
			accountManager.sendVoiceCode(phone);
			break;
		case 1:
			accountManager.verifyCode(phone, inputEdit.getText().toString());
			break;
		case 2:
			accountManager.resetPassword(phone, inputEdit.getText().toString());
			break;

		default:
			break;
		}
		
	}
	
}

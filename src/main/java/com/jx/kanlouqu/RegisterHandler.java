/*
 * Handles registration results and countdown ticks on the handler's thread. Code 6 starts the
 * countdown after the code is sent, 1 finishes on success, and 2 and 3 show error toasts. 11111,
 * posted by CountdownTask, redraws the remaining seconds.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jx.estate2.BaseResponse;
import com.jx.util.ToastUtils;

/**
 * 注册界面的Handler
 * */
class RegisterHandler extends Handler{

	final RegisterActivity activity;
	
	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:// 验证码发送成功
			activity.startCountdown();//开始计时
			ToastUtils.showToast(activity.getApplicationContext(),		"请留意手机短信");
			break;
		case 1://注冊成功
			ToastUtils.showToastRes(activity.getApplicationContext(), R.string.register_success);
			activity.finish();
			break;
		case 2://失败
			// A String failure also re-enables the get-code button; any other object is cast to
			// BaseResponse and only its message is shown.
			if(msg.obj instanceof String){
				activity.getCodeButton.setEnabled(true);//重新获取按钮可用
				ToastUtils.showToast(activity.getApplicationContext(), msg.obj.toString());
			}else {
				BaseResponse res = (BaseResponse) msg.obj;
				ToastUtils.showToast(activity.getApplicationContext(), res.getMsg());
			}
			break;
		case 3:
			ToastUtils.showToast(activity.getApplicationContext(), msg.obj.toString());
			break;
		case 11111: //Timertask
			//更新倒計時文字
			activity.timeText.setText(activity.secondsLeft + "\"");
			// At zero the timer is cancelled and dropped, the counter returns to 80 and the
			// get-code button comes back as a retry button.
			if(activity.secondsLeft == 0){//如果用完了 
				//重置
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				activity.countdownTimer = null;
				activity.secondsLeft = 80;
				activity.getCodeButton.setVisibility(View.VISIBLE);
				activity.timeBtnLayout.setVisibility(View.GONE);
				activity.getCodeButton.setText("重新获取");
				activity.getCodeButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}
	
}

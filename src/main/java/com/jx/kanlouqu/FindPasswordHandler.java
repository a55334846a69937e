/*
 * Drives the step-by-step password recovery screen. Code 2 toasts the message, codes 39 and 40
 * each advance activity.step and reword the prompt, and code 41 reports success and closes the
 * screen.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.util.ToastUtils;

class FindPasswordHandler extends Handler {

    final FindPasswordActivity activity;

    FindPasswordHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ToastUtils.showToast(activity, msg.obj.toString());
                break;
            case 39:
                activity.step ++;
                // The phone number is read from inputEdit here, before the next line clears the
                // field for the verification code.
                activity.phoneLabel.setText(String.format("我们已经向%s的手机号码发送了验证码,请输入验证码", activity.inputEdit.getText().toString()));
                activity.inputEdit.setText("");
                break;
            case 40:
                // step only goes up here; 39 and 40 each add one, and the handler never resets it.
                activity.step ++;
                activity.phoneLabel.setText("请输入您的新密码");
                activity.inputEdit.setText("");
                break;
            case 41:
                ToastUtils.showToast(activity, "密码重置成功");
                activity.finish();
                break;
        }
    }
}

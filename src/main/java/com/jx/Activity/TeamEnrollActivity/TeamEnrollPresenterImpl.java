/*
 * Drives the team enrollment form. It reads the activity's input fields, checks them, and sends
 * verification code and enrollment requests through an ApiRequester built from the activity.
 * Results come back as events that the activity forwards. Each result becomes a toast, or, when an
 * enrollment succeeds, a move to WatchHouseActivity. A failed request is reported differently
 * depending on whether the network is available.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.estate.EnrollTeamCodeResult;
import com.jx.estate.EnrollTeamResult;
import com.jx.kanlouqu.R;
import com.jx.manager.ApiRequester;
import com.jx.util.SimpleToast;
import com.qoocc.cancertool.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamEnrollPresenterImpl implements TeamEnrollPresenter
{
    private TeamEnrollActivity activity;
    private static final String TAG = TeamEnrollPresenterImpl.class.getCanonicalName();
    private ApiRequester enrollRequest;

    public TeamEnrollPresenterImpl(TeamEnrollView view){
        this.activity = view.getActivity();
        enrollRequest = new ApiRequester(activity);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the three below does nothing.
        switch (view.getId()){
            case R.id.check_code_btn:
                sendVerificationCode();
                break;

            case R.id.enroll_commit:
                String enroll_name = this.activity.enroll_name.getText().toString();
                String apply_count = this.activity.apply_count.getText().toString();
                String mobile_num = this.activity.mobile_num.getText().toString();
                String check_code = this.activity.check_code.getText().toString();
                // Fields are checked in form order, and only the first empty one is reported. A
                // field that holds only spaces is not empty here, so it passes.
                if ("".equals(enroll_name)){
                    Toast.makeText(activity, "名字不能为空",Toast.LENGTH_SHORT).show();
                } else if("".equals(apply_count)){
                    Toast.makeText(activity, "人数不能为空",Toast.LENGTH_SHORT).show();
                } else if("".equals(mobile_num)){
                    Toast.makeText(activity, "电话号码不能为空",Toast.LENGTH_SHORT).show();
                } else if("".equals(check_code)){
                    Toast.makeText(activity, "验证码不能为空",Toast.LENGTH_SHORT).show();
                }
                else{
                    Log.e(TAG, "=================mContext.buy_id:" + activity.buyId);
                    // Sends buyId, taken from the launching TeamInfo, together with the four form
                    // texts unchanged.
                    enrollRequest.enrollTeam(activity.buyId,enroll_name,apply_count,mobile_num,check_code);
                }
                break;

            case R.id.toolbar_back:
                this.activity.onBackPressed();
                break;
        }
    }

    private void sendVerificationCode() {
        String phone = activity.mobile_num.getText().toString();
        // An empty phone field gets its own message before the format check runs.
        if (phone != null && !phone.equals("")) {
            if (!isValidMobile(phone)) {
                Toast.makeText(activity, "电话号码有误",Toast.LENGTH_SHORT).show();
            } else {
                enrollRequest.requestEnrollCode(phone);
            }
        } else {
            Toast.makeText(activity, "电话号码为空",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEventMainThread(EnrollTeamCodeResult codeResult) {
        // isSuccess separates a received reply from a failed request. Within a reply, code 0 means
        // the code was sent, and any other code shows the server's message.
        if (codeResult.isSuccess()){
            if (codeResult.getCode() == 0) {
                Toast.makeText(activity, "已发送验证码",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,codeResult.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            SimpleToast.showShortToastRes(R.string.check_net);
        } else {
            SimpleToast.showShortToastRes(R.string.server_busy);
        }
    }

    @Override
    public void onEventMainThread(EnrollTeamResult enrollResult) {
        if (enrollResult.isSuccess()){
            if (enrollResult.getCode() == 0) {
                Log.e(TAG, "报名成功");
                // A successful enrollment leaves the form by starting WatchHouseActivity; this
                // activity is not finished here.
                WatchHouseActivity.start(activity);
            } else {
                SimpleToast.showShortToast(enrollResult.getMsg());
            }
        }else if (!NetworkUtil.isNetworkAvailable(activity)) {
            SimpleToast.showShortToastRes(R.string.check_net);
        } else {
            SimpleToast.showShortToastRes(R.string.server_busy);
        }
    }

    /**
     * Accepts exactly 11 digits that start with 1 followed by 3, 4, 5 or 8. "13812345678" matches,
     * while "12812345678" and the ten-digit "1381234567" do not.
     */
    public static boolean isValidMobile(String mobiles) {
        // The pattern is compiled on every call. Because matches tests the whole string, the
        // anchors add no further limit.
        Pattern p = Pattern.compile("^[1][3458][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}

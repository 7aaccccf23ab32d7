/*
 * Lets a user prove ownership of a mobile number before resetting a password. When the number
 * field reaches 11 characters, an existence check is sent, and the get-code button is enabled only
 * if the reply marks the account as found. Tapping that button validates the number, starts a
 * 60-second countdown whose ticks reach handlerMessage as messages 3001 and 3002, and sends a code
 * made on the device to that number. The next button compares the typed code and number with what
 * was sent, then opens ResetPwdActivity. A RESULT_OK from that screen moves on to LoginActivity.
 * Replies are told apart in onResponse by request id: 2 is the code send and 3 is the existence
 * check.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码页面
 *
 */
public class ForgetPwdActivity extends BaseActivity {

    private static final String TAG = "AboutActivity";
    private ForgetPwdActivity instance;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.getRegCheckCodeTV)
    Button getCheckCodeBtn;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.reg_btn)
    Button regBtn;//注册按钮
    @Bind(R.id.usernameEV)
    EditText usernameET;//用户名
    @Bind(R.id.checkCodeEV)
    EditText checkCodeEV;//验证码
    private String checkCode;//验证码
    private String checkCodeMobile;//验证码发往的手机号
    private boolean userExist;//用户是否存在
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown; the timer task counts it down from 60 and puts it back to 60
     * when it reaches zero.
     */
    private int MESSAGE_TIME_OUT = 60;
    private boolean mbDisplayFlg = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        // The layout is set before super.onCreate, so it is already in place when the superclass
        // code runs.
        setContentView(R.layout.activity_forget_pwd);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        titleTV.setText("找回密码");
    }

    @Override
    protected void initListener() {
        super.initListener();
        usernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field greys out and disables the get-code button; lengths other
                // than 0 or 11 leave the button and userExist as they were.
                if (TextUtils.isEmpty(usernameET.getText().toString().trim())) {
                    getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
                    getCheckCodeBtn.setEnabled(false);
                    getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
                } else if (usernameET.getText().toString().trim().length() == 11) {
                    // userExist is cleared before every check, so onClickRegBtn refuses until a
                    // reply with request id 3 sets it again; typing the eleventh digit sends one
                    // check for that number.
                    userExist = false;
                    Map<String, String> map = new HashMap<>();
                    map.put("loginNm", usernameET.getText().toString().trim());
                    map.put("entId", "100001");
                    setStringRequest(3, Request.POST, "http://203.0.113.10:8080/app/mobile/decUser/exist", map, TAG);
                    startRequest();
                }
            }
        });
    }

    @OnClick(R.id.getRegCheckCodeTV)
    public void onClickGetCheckCodeBtn() {
        // The code is made on the device and sent with the request below; onClickRegBtn later
        // compares what the user typed with this value.
        checkCode = StringUtil.makeCheckCode();
        // The pattern accepts exactly 11 digits that begin with 1 followed by a digit from 3 to 9:
        // 13 followed by nine digits passes, while 12 followed by nine digits fails.
        if (!usernameET.getText().toString().trim().matches("^[1][3-9][0-9]{9}$")) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else {
            // Remembering the number means a code sent to one number is refused if the field is
            // then edited to another.
            checkCodeMobile = usernameET.getText().toString().trim();
            //倒计时按钮
            getCheckCodeBtn.setEnabled(false);
            getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
            getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));

            // The task runs at once and then every second. While the counter is at least 1, it
            // sends 3001 and decrements. After 60 ticks it cancels itself, sends 3002 to restore
            // the button and resets the counter to 60.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (MESSAGE_TIME_OUT >= 1) {
                        handler.sendEmptyMessage(3001);
                        MESSAGE_TIME_OUT--;
                    } else {
                        this.cancel();
                        handler.sendEmptyMessage(3002);
                        MESSAGE_TIME_OUT = 60;
                    }

                }
            }, 0, 1000);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", usernameET.getText().toString().trim());
            map.put("code", checkCode);
            setStringRequest(2, Request.POST, "http://203.0.113.10:8080/app/mobile/decUser/send_msg", map, TAG);
            startRequest();
        }
    }

    //注册按钮
    @OnClick(R.id.reg_btn)
    public void onClickRegBtn() {
        String username = usernameET.getText().toString().trim();
        // This local checkCode hides the field of the same name, so the comparison below uses
        // this.checkCode for the code that was sent.
        String checkCode = checkCodeEV.getText().toString().trim();

        // Only the first failing check is shown, so the existence flag is consulted only after the
        // number and code both match what was sent.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入手机号");
        } else if (!username.matches("^[1][3-9][0-9]{9}$")) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(checkCode)) {
            ToastUtil.showToast("请输入验证码");
        } else if (!checkCode.equals(this.checkCode) || !username.equals(checkCodeMobile)) {
            ToastUtil.showToast("验证码错误");
        } else if (!userExist) {
            ToastUtil.showToast("用户不存在");
        } else {
            //去找回密码
            Intent i = new Intent();
            i.putExtra("loginNm", username);
            // The number goes to ResetPwdActivity as loginNm, and 4004 is the request code that
            // onActivityResult waits for.
            ZLHApplication.applicationContext().switchToPage(this, ResetPwdActivity.class, i, 4004);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4004 && resultCode == Activity.RESULT_OK) {
            ZLHApplication.applicationContext().switchToPage(this, LoginActivity.class, null, 0);
            finish();
        }
    }

    @Override
    protected void handlerMessage(Message msg) {
        // Every message goes to super.handlerMessage first; only 3001, which shows the remaining
        // seconds, and 3002 are handled here.
        super.handlerMessage(msg);
        switch (msg.what) {
            case 3001:
                getCheckCodeBtn.setText("获取验证码(" + MESSAGE_TIME_OUT + "s)");
                break;
            case 3002:
                getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_main_hover_color);
                getCheckCodeBtn.setEnabled(true);
                getCheckCodeBtn.setTextColor(getResources().getColor(R.color.white));
                getCheckCodeBtn.setText("获取验证码");
                break;
        }
    }

    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @Override
    public void onErrorResponse(int requestId, Map<String, String> map, VolleyError error) {
        // Any failed request, whatever its id, only sends message 1001, which this class has no
        // case for, so userExist and the button keep their state.
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onResponse(int requestId, Map map, Object response) {
        super.onResponse(requestId, map, response);
        if (requestId == 1) {
            if (respMsg.equals("1")) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (respMsg.equals("2")) {
                ToastUtil.showToast("用户名已存在");
            } else {
                ToastUtil.showToast("注册失败");
            }
        } else if (requestId == 2) {
            if (respMsg.equals("1")) {
                ToastUtil.showToast("验证码已发送,注意查收");
            } else {
                ToastUtil.showToast("发送失败");
            }
        } else if (requestId == 3) {
            // For the existence check, a reply of "2" sets userExist and enables the button. Any
            // other reply clears it and disables the button again.
            if (respMsg.equals("2")) {
                userExist = true;
                getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_main_hover_color);
                getCheckCodeBtn.setEnabled(true);
                getCheckCodeBtn.setTextColor(getResources().getColor(R.color.white));
            } else {
                userExist = false;
                getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
                getCheckCodeBtn.setEnabled(false);
                getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the countdown task from sending messages after the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}

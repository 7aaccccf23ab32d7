/*
 * Runs the phone-number registration screen. An 11-character name asks the server whether that
 * user exists (request 3), and the check-code button makes a local code, sends it with the number
 * for delivery (request 2) and starts a 60-second countdown. The register button validates the
 * form and posts the account (request 1). onResponse reads the base class's respMsg per request
 * id, and the existence reply sets userExist and enables or disables the check-code button. The
 * countdown ticks on a Timer thread and reports only through handler messages 3001 and 3002, which
 * handlerMessage applies to the button.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.util.EncryptUtil;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 *
 */
public class RegActivity extends BaseActivity {
    private static final String TAG = "AboutActivity";
    @Bind(R.id.usernameEV)
    EditText usernameET;
    @Bind(R.id.pwdEV)
    EditText pwdEV;
    @Bind(R.id.reg_btn)
    Button regBtn;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.getRegCheckCodeTV)
    Button getCheckCodeBtn;
    @Bind(R.id.checkCodeEV)
    EditText checkCodeEV;
    @Bind(R.id.role_type)
    RadioGroup  roleRG;
    @Bind(R.id.opt1)
    RadioButton opt1;
    @Bind(R.id.opt2)
    RadioButton opt2;
    @Bind(R.id.opt3)
    RadioButton opt3;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.regShowPwdIV)
    ImageView showPwdIV;

    /**
     * Code made on the latest check-code tap; registration succeeds only if the typed code equals
     * it.
     */
    private String checkCode;
    /**
     * Number the latest code was sent to, set only when the number passed the pattern check.
     */
    private String checkCodeMobile;

    private RegActivity instance;
    /**
     * One timer holds every countdown task, and onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left on the countdown. The timer thread decrements it, handlerMessage reads it on
     * 3001, and it is restored to 60 when the countdown ends.
     */
    private int MESSAGE_TIME_OUT = 60;

    /**
     * True while the password is shown in plain text.
     */
    private boolean mbDisplayFlg = false;
    private String roleTag = "0";
    private boolean userExist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        // The layout is set before super.onCreate, so whatever the base class does in its onCreate
        // already has this view tree.
        setContentView(R.layout.activity_reg);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleTV.setText("注册");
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
                // Clearing the name disables the check-code button, and lengths other than 11
                // leave it as it is. An 11-character name starts the existence check, whose reply
                // enables or disables the button again.
                if(TextUtils.isEmpty(usernameET.getText().toString().trim())){
                    getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
                    getCheckCodeBtn.setEnabled(false);
                    getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
                }else{
                    //验证用户名是否存在
                    if(usernameET.getText().toString().trim().length()==11){
                        // Cleared before each check so that a result for an earlier number cannot
                        // block registration while the new reply is pending.
                        userExist = false;
                        Map param = new HashMap();
                        param.put("loginNm",usernameET.getText().toString().trim());
                        param.put("entId", "100001");
                        setStringRequest(3,Request.POST,"http://203.0.113.10:8080/5u_decoration/mobile/decUser/exist",param,TAG);
                        startRequest();
                    }
                }

            }
        });

        roleRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) RegActivity.this.findViewById(radioButtonId);
                // The cast needs each role button's tag to be a String; a button without a tag
                // gives null, which onClickRegBtn rejects as no role chosen.
                roleTag  = (String) rb.getTag();
            }
        });
    }

    @OnClick(R.id.regShowPwdIV)
    public void onClickRegShowPwd(){

        if(!mbDisplayFlg) {
            pwdEV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            pwdEV.setSelection(pwdEV.getText().length());
            showPwdIV.setImageResource(R.drawable.ico_show_pwd);
        }else {
            pwdEV.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEV.setSelection(pwdEV.getText().length());
            showPwdIV.setImageResource(R.drawable.ico_hide_pwd);
        }
        mbDisplayFlg = !mbDisplayFlg;
        pwdEV.postInvalidate();
    }

    @OnClick(R.id.getRegCheckCodeTV)
    public void onClickGetCheckCodeBtn(){
        // A new code is made on every tap, even when the number is then rejected. The pattern
        // needs 11 digits starting with 1 and a second digit from 3 to 9, so 13812345678 passes
        // and 12812345678 fails.
        checkCode = StringUtil.makeCheckCode();
        if(!usernameET.getText().toString().trim().matches("^[1][3-9][0-9]{9}$")){
            ToastUtil.showToast("请输入正确的手机号码");
        }else {
            checkCodeMobile = usernameET.getText().toString().trim();
            getCheckCodeBtn.setEnabled(false);
            getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
            getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
            // Ticks every second from now. With the counter at 60, ticks 1 to 60 each post 3001
            // and count down to 0, and tick 61 cancels this task, posts 3002 and resets the
            // counter to 60.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (MESSAGE_TIME_OUT >= 1) {
                        handler.sendEmptyMessage(3001);
                        MESSAGE_TIME_OUT--;
                    } else {
                        cancel();
                        handler.sendEmptyMessage(3002);
                        MESSAGE_TIME_OUT = 60;
                    }
                }
            }, 0, 1000);
            Map param = new HashMap();
            param.put("mobile", usernameET.getText().toString().trim());
            param.put("code", checkCode);
            setStringRequest(2, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/send_msg", param, TAG);
            startRequest();
        }
    }

    @OnClick(R.id.reg_btn)
    public void onClickRegBtn(){
        String username = usernameET.getText().toString().trim();
        String pwd = pwdEV.getText().toString().trim();
        // Shadows the field: this local holds the typed code, and this.checkCode holds the
        // generated one.
        String checkCode = checkCodeEV.getText().toString().trim();
        if(userExist){
            ToastUtil.showToast("该用户已存在,请直接登录");
            return;
        }
        if(TextUtils.isEmpty(username)){
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if(!username.matches("^[1][3-9][0-9]{9}$")){
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
		if(TextUtils.isEmpty(checkCode)){
		    ToastUtil.showToast("请输入验证码");
            return;
		}
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.showToast("请输入密码");
            return;
		}
        // Both must match the last send, so a correct code fails if the number was edited after
        // sending. Before any successful send, this.checkCode or checkCodeMobile is still null and
        // nothing matches.
        if(!checkCode.equals(this.checkCode) || !username.equals(checkCodeMobile)){
            ToastUtil.showToast("验证码错误");
            return;
		}
        if(TextUtils.isEmpty(roleTag)){
            ToastUtil.showToast("请选择用户角色");
            return;
        }

        // Message 1000 is not in this class's switch and reaches only super.handlerMessage, as
        // does 1001 from onErrorResponse.
        handler.sendEmptyMessage(1000);
        Map param = new HashMap();
        param.put("loginNm",username);
        // The password is sent as EncryptUtil.Md5Password's output, not as typed.
        param.put("password", EncryptUtil.Md5Password(pwd));
        param.put("entId", "100001");
        param.put("typeId", roleTag);
        setStringRequest(1,Request.POST,"http://203.0.113.10:8080/5u_decoration/mobile/decUser/regist",param,TAG);
        startRequest();
    }


    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what){
            case 3001:
                getCheckCodeBtn.setText("获取验证码("+MESSAGE_TIME_OUT+"s)");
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
    public void onBackClick(){
        doFinish();
    }

    @Override
    public void onErrorResponse(int responseId, Map<String, String> params, VolleyError error) {
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onResponse(int responseId, Map params, Object response) {
        // respMsg, a base-class field, is compared only after super.onResponse has handled this
        // response.
        super.onResponse(responseId, params, response);
        if(responseId == 1){
            if(respMsg.equals("1")){
                setResult(RESULT_OK);
                finish();
            }else if(respMsg.equals("2")){
                ToastUtil.showToast("用户名已存在");
            }else{
                ToastUtil.showToast("注册失败");
            }
        }else if(responseId == 2){
            if(respMsg.equals("1")){
                ToastUtil.showToast("验证码已发送,注意查收");
            }else{
                ToastUtil.showToast("发送失败");
            }
        }else if(responseId == 3){
            // Any respMsg other than "2" is taken as a free number and re-enables the check-code
            // button.
            if(respMsg.equals("2")){ //已存在用户
                userExist = true;
                getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
                getCheckCodeBtn.setEnabled(false);
                getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
                ToastUtil.showToast("该用户已存在");
            }else{ //不存在该用户
                userExist = false;
                getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_main_hover_color);
                getCheckCodeBtn.setEnabled(true);
                getCheckCodeBtn.setTextColor(getResources().getColor(R.color.white));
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
        // Cancelling first stops a running countdown from posting to the handler once the screen
        // is gone.
        timer.cancel();
        super.onDestroy();
    }

}

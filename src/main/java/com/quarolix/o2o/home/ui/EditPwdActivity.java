/*
 * Runs the change-password form: the user enters a phone number, requests a verification code, and
 * then supplies the code along with the old and new passwords. Requesting a code generates it
 * locally, posts it with the number as request 2, and starts a one-second Timer that counts the
 * button down through handlerMessage. Confirming validates every field, checks the typed code
 * against the generated one, and posts the hashed passwords as request 1. onResponse maps each
 * request's respMsg to a toast or, on success, to RESULT_OK and finish.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.util.EncryptUtil;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码界面
 * 
 */

public class EditPwdActivity extends BaseActivity {

	@Bind(R.id.titleTV)   TextView titleTV;
	@Bind(R.id.usernameEV)   EditText usernameEV;
	@Bind(R.id.checkCodeEV)   EditText checkCodeEV;
	@Bind(R.id.showOldPwdIV)	ImageView showOldPwdIV;
	@Bind(R.id.pwdOldEV)   EditText pwdOldEV;
	@Bind(R.id.pwdEV)         EditText pwdEV;
	@Bind(R.id.confirmBtn)    Button confirmBtn;
	@Bind(R.id.showPwdIV)     ImageView showPwdIV; 
	@Bind(R.id.getCheckCodeBtn)	Button	getCheckCodeBtn;
	@Bind(R.id.ico_back)    ImageView backIV;

	private static final String TAG = "EditPwdActivity";

	private EditPwdActivity  instance;

	/**
	 * True while the new password is shown as plain text; it starts false, so the field starts
	 * masked.
	 */
	private boolean mbDisplayFlg = false;

	/**
	 * Same toggle as mbDisplayFlg, but for the old-password field.
	 */
	private boolean mbOldDisplayFlg = false;
	
	/**
	 * Code from the last get-code click; it is null until then, so confirming before any request
	 * fails the equality check.
	 */
	private String checkCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.activity_edit_pwd);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		titleTV.setText("修改密码");
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		usernameEV.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A blank entry after trimming (a lone space counts) greys out and disables the
				// get-code button; any other text enables it.
				if(TextUtils.isEmpty(usernameEV.getText().toString().trim())){
					getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
					getCheckCodeBtn.setEnabled(false);
					getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
				}else{
					getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_main_hover_color);
					getCheckCodeBtn.setEnabled(true);
					getCheckCodeBtn.setTextColor(getResources().getColor(R.color.white));
				}
			}
		});
	}
	
	//加入定时器相应的变量
	private Timer timer = new Timer();
	/**
	 * Seconds left on the get-code countdown; the timer task decrements it and resets it to 60
	 * when it reaches zero.
	 */
	private int MESSAGE_TIME_OUT = 60;
	
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// 3001 redraws the countdown text each second; 3002 restores the enabled button once the
		// timer task ends.
		switch (msg.what) {
		case 3001:
			getCheckCodeBtn.setText("获取验证码("+MESSAGE_TIME_OUT+"s)");
			break;
		case 3002:
			getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_main_hover_color);
			getCheckCodeBtn.setEnabled(true);
			getCheckCodeBtn.setTextColor(getResources().getColor(R.color.white));
			getCheckCodeBtn.setText("获取验证码");
			break;

		default:
			break;
		}
	}
	
	@OnClick(R.id.showPwdIV)
	public void onClickShowPwdIV(){
		if (!mbDisplayFlg) {
			// Changing the transformation moves the cursor, so setSelection puts it back at the
			// end of the text.
			pwdEV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			pwdEV.setSelection(pwdEV.getText().length());
			showPwdIV.setImageResource(R.drawable.ico_show_pwd);
		} else {
			pwdEV.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pwdEV.setSelection(pwdEV.getText().length());
			showPwdIV.setImageResource(R.drawable.ico_hide_pwd);
		}
		mbDisplayFlg = !mbDisplayFlg;
		pwdEV.postInvalidate();
	}

	@OnClick(R.id.showOldPwdIV)
	public void onClickShowOldPwdIV(){
		if (!mbOldDisplayFlg) {
			pwdOldEV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			pwdOldEV.setSelection(pwdOldEV.getText().length());
			showOldPwdIV.setImageResource(R.drawable.ico_show_pwd);
		} else {
			pwdOldEV.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pwdOldEV.setSelection(pwdOldEV.getText().length());
			showOldPwdIV.setImageResource(R.drawable.ico_hide_pwd);
		}
		mbOldDisplayFlg = !mbOldDisplayFlg;
		pwdOldEV.postInvalidate();
	}

	@OnClick(R.id.getCheckCodeBtn)
	public void onClickCheckCodeBtn(){
		// The code is regenerated on every click, even when the number is then rejected, so only
		// the latest one will match at confirm.
		checkCode = StringUtil.makeCheckCode();
		// The number must be 11 digits: a 1, then a digit from 3 to 9, then nine more. A 10-digit
		// entry or one starting with 12 is rejected.
		if(!usernameEV.getText().toString().trim().matches("^[1][3-9][0-9]{9}$")){
			ToastUtil.showToast("请输入正确的手机号码");
		}else{
			getCheckCodeBtn.setEnabled(false);
			getCheckCodeBtn.setBackgroundResource(R.drawable.yuanjiao_gray);
			getCheckCodeBtn.setTextColor(getResources().getColor(R.color.zlh_home_info));
			//			用于定时
			timer.schedule(new TimerTask() {
				public void run() {
					if (MESSAGE_TIME_OUT >= 1) {
						handler.sendEmptyMessage(3001);
						MESSAGE_TIME_OUT -= 1;
					}else{
						cancel();
						handler.sendEmptyMessage(3002);
						MESSAGE_TIME_OUT=60;
					}
				}
			}, 0, 1000);
			Map<String, String> checkCodeMap = new HashMap<String, String>();
			checkCodeMap.put("mobile", usernameEV.getText().toString().trim());
			checkCodeMap.put("code", checkCode);
			setStringRequest(2, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/send_msg", checkCodeMap, TAG);
			startRequest();
		}
	}
	
	@OnClick(R.id.confirmBtn)
	public void onClickConfirmBtn(){
		String username = usernameEV.getText().toString().trim();
		String oldPwd = pwdOldEV.getText().toString().trim();
		String pwd  = pwdEV.getText().toString().trim();
		String checkCode = checkCodeEV.getText().toString().trim();
		if(TextUtils.isEmpty(usernameEV.getText().toString().trim())){
			ToastUtil.showToast("请输入手机号");
		}else if(!username.matches("^[1][3-9][0-9]{9}$")){
			ToastUtil.showToast("请输入正确的手机号码");
		}else if(TextUtils.isEmpty(checkCodeEV.getText().toString().trim())){
			ToastUtil.showToast("请输入验证码");
		}else if(TextUtils.isEmpty(pwdOldEV.getText().toString().trim())){
			ToastUtil.showToast("请输入原始密码");
		}else if(TextUtils.isEmpty(pwdEV.getText().toString().trim())){
			ToastUtil.showToast("请输入新密码");
		}else if(!checkCode.equals(this.checkCode)){
			ToastUtil.showToast("验证码错误");
		}else{
			handler.sendEmptyMessage(1000);
			Map<String, String> pwdMap = new HashMap<String, String>();
			User user = UserUtil.getLoginUser();
			// Only hashes of the passwords are sent, together with the logged-in user's id and a
			// fixed entId.
			pwdMap.put("id", user.getId()+"");
			pwdMap.put("passwordO", EncryptUtil.Md5Password(oldPwd));
			pwdMap.put("password", EncryptUtil.Md5Password(pwd));
			pwdMap.put("entId", "100001");
			setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/change", pwdMap, TAG);
			startRequest();
		}
	}
	
	@OnClick(R.id.ico_back)
	public void onBackClick(){
		doFinish();
	}
	
	@Override
	public void onErrorResponse(int responseId,
			Map<String, String> requestMap, VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
	}
	
	@Override
	public void onResponse(int responseId, Map requestMap,
			Object response) {
		// respMsg is compared only after super.onResponse has run. responseId 1 is the password
		// change and 2 is the code request, matching the ids passed to setStringRequest.
		super.onResponse(responseId, requestMap, response);
		if(responseId==1){
			// "1" means success and "2" a wrong old password; any other value gets a generic
			// failure toast.
			if(respMsg.equals("1")){
				setResult(RESULT_OK);
				finish();
			}else if(respMsg.equals("2")){
				ToastUtil.showToast("原始密码错误");
			}else{
				ToastUtil.showToast("密码修改失败");
			}
		}else if(responseId==2){
			if(respMsg.equals("1")){
				ToastUtil.showToast("验证码已发送,注意查收");
			}else{
				ToastUtil.showToast("发送失败");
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
		// Cancelling the Timer stops the countdown, so no 3001 or 3002 is sent after the activity
		// is destroyed.
		timer.cancel();
		super.onDestroy();
	}
}

/*
 * Signs a user in. The login button checks the trimmed name and password, then posts them with the
 * password passed through EncryptUtil.Md5Password. onResponse maps the server's status code either
 * to storing the returned user and closing with RESULT_OK, or to a toast. Links open registration
 * and password recovery, and the back icon closes the page.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.EncryptUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.pwdEV)
    EditText pwdEV;
    @Bind(R.id.forgetPwdTV)
    TextView forgetPwdTV;

    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.regTV)
    TextView regTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.usernameEV)
    EditText usernameET;
    @Bind(R.id.titleTV)
    TextView titleTV;

    private LoginActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that the bound fields, and initData, which
        // writes the title, have views to work on.
        instance = this;
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleTV.setText("登录");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @OnClick(R.id.login_btn)
    public void onClickLoginBtn() {
        // Both inputs are trimmed, so a password typed as "  abc " is checked and hashed as "abc".
        // Whitespace-only input counts as empty.
        String username = usernameET.getText().toString().trim();
        String pwd = pwdEV.getText().toString().trim();

        // Checking stops at the first empty field, and nothing is sent unless both are filled.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入用户名");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
        } else {
            // Message 1000 goes to the inherited handler before the request starts, and
            // onErrorResponse pairs it with 1001.
            handler.sendEmptyMessage(1000);
            Map<String, String> map = new HashMap<String, String>();
            map.put("loginNm", username);
            map.put("password", EncryptUtil.Md5Password(pwd));
            map.put("entId", "100001");
            map.put("token", "abc123");
            // Request id 1 is the value onResponse matches to recognise this login reply.
            setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/login", map, TAG);
            startRequest();
        }
    }

    @OnClick(R.id.regTV)
    public void onClickRegBtn() {
        ZLHApplication.applicationContext().switchToPage(this, RegActivity.class, null, 0);
    }

    @OnClick(R.id.forgetPwdTV)
    public void onClickForgetPwdBtn() {
        ZLHApplication.applicationContext().switchToPage(this, ForgetPwdActivity.class, null, 0);
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
    }


    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private static final String TAG = "AboutActivity";

    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
        // A failed request only posts message 1001; no toast is shown and no other work is done.
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onResponse(int responseId, Map requestMap, Object response) {
        super.onResponse(responseId, requestMap, response);
        if (responseId == 1) {
            // Status codes follow the comment below: 1 is success, 2 is a wrong name or password,
            // and 3 is an account not yet approved. Any other value gives a generic failure toast.
            if (respMsg.equals("1")) {
                User user = new Gson().fromJson(respData, User.class);
                // The stored user, name and password all come from the parsed reply, not from the
                // text fields.
                AppPreferenceSetting.setLoginUser(user);
                AppPreferenceSetting.setUserName(user.getLoginNm());
                AppPreferenceSetting.setPassword(user.getPassword());
                // RESULT_OK tells a caller that started this page for a result that sign-in
                // succeeded, just before the page closes.
                setResult(RESULT_OK);
                doFinish();
            } else if (respMsg.equals("2")) {// 1-成功；2-用户名或密码错误；3-帐号未审核通过
                ToastUtil.showToast("用户名或密码错误");
            } else if (respMsg.equals("3")) {
                ToastUtil.showToast("您的帐号未审核通过");
            } else {
                ToastUtil.showToast("登录失败");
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
        super.onDestroy();
    }
}

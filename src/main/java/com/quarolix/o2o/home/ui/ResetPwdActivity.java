/*
 * A password reset screen where the user types a new password twice and can switch each field
 * between masked and plain text. Confirming checks the input locally, then posts the login name
 * from the launching intent, the hashed password and a fixed entId as request 1. When request 1
 * answers with respMsg "1", the screen returns RESULT_OK and closes; any other value shows a
 * failure toast.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.util.EncryptUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑密码
 */
public class ResetPwdActivity extends BaseActivity{

    private static final String TAG = "EditPwdActivity";

    private ResetPwdActivity instance;
    
    //回退按钮
    @Bind(R.id.ico_back)
    ImageView backIV;

    //显示密码HideReturns
    @Bind(R.id.showPwdIV)
    ImageView showPwdIV;
    //密码
    @Bind(R.id.pwdConfirmEV)
    EditText pwdConfirmEV;
    //确定按钮
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    //标题
    @Bind(R.id.titleTV)
    TextView titleTV;
    //密码
    @Bind(R.id.pwdEV)
    EditText pwdEV;
    /**
     * This icon toggles pwdEV, the new-password field, using mbOldDisplayFlg.
     */
    @Bind(R.id.showOldPwdIV)
    ImageView showPwdConfirmIV;

    /**
     * 是否显示密码的标志
     */
    private boolean mbDisplayFlg = false;
    /**
     * True while pwdEV shows plain text; it starts false, which matches the masked state.
     */
    private boolean mbOldDisplayFlg = false;
    /**
     * Filled in initData from the "loginNm" intent extra; when it is null or empty, every confirm
     * stops at the missing-parameter toast.
     */
    private String  loginNm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout already exists when the base
        // class's onCreate runs.
        instance = this;
        setContentView(R.layout.activity_reset_pwd);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        titleTV.setText("密码重置");
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null as
        // empty.
        loginNm=getIntent().getStringExtra("loginNm");
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);

    }

    /** 修改密码是否显示明文*/
    @OnClick(R.id.showPwdIV)
    public void onClickShowPwdIV(){
        // When masked, switch to plain text and show the open-eye icon; otherwise mask again.
        // Changing the transformation can move the caret, so setSelection puts it back at the end
        // of the text.
        if (!mbDisplayFlg) {
            pwdConfirmEV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdConfirmEV.setSelection(pwdConfirmEV.getText().length());
            showPwdIV.setImageResource(R.drawable.ico_show_pwd);
        } else {
            pwdConfirmEV.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdConfirmEV.setSelection(pwdConfirmEV.getText().length());
            showPwdIV.setImageResource(R.drawable.ico_hide_pwd);
        }
        // The flag flips only after the view has changed, so it always describes the current
        // state.
        mbDisplayFlg = !mbDisplayFlg;
        pwdEV.postInvalidate();
    }

    @OnClick(R.id.showOldPwdIV)
    public void onClickShowOldPwdIV(){
        // Same toggle as onClickShowPwdIV, but for pwdEV and its own flag.
        if (!mbOldDisplayFlg) {
            pwdEV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdEV.setSelection(pwdEV.getText().length());
            showPwdConfirmIV.setImageResource(R.drawable.ico_show_pwd);
        } else {
            pwdEV.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEV.setSelection(pwdEV.getText().length());
            showPwdConfirmIV.setImageResource(R.drawable.ico_hide_pwd);
        }
        mbOldDisplayFlg = !mbOldDisplayFlg;
        pwdConfirmEV.postInvalidate();
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn(){

        // Both values are trimmed before comparing and hashing, so " abc " and "abc" count as a
        // match and "abc" is what gets sent.
        String pwdConfirm = pwdConfirmEV.getText().toString().trim();
        String pwd=pwdEV.getText().toString().trim();
        // The checks run in order: login name, new password, confirmation, equality. Only the
        // first one that fails shows its toast, and nothing is sent.
        if (TextUtils.isEmpty(loginNm)){
            ToastUtil.showToast("缺少必要参数");
        }else  if (TextUtils.isEmpty(pwdEV.getText().toString().trim())) {
            ToastUtil.showToast("请输入新密码");
        }else if (TextUtils.isEmpty(pwdConfirmEV.getText().toString().trim())) {
            ToastUtil.showToast("请确认新密码");
        }else if (!pwdConfirm.equals(pwd)){
            ToastUtil.showToast("两次密码不一致");
        }else{
            // Message 1000 goes to the base class handler before the request is built.
            handler.sendEmptyMessage(1000);
            Map<String,String> map=new HashMap<>();
            map.put("loginNm",loginNm);
            // Only the hash from EncryptUtil.Md5Password is sent, never the typed text.
            map.put("password", EncryptUtil.Md5Password(pwd));
            map.put("entId","100001");
            // Request id 1 is the id that onResponse checks; the last argument is the request tag.
            setStringRequest(1,Request.POST,"http://203.0.113.10:8080/5u_decoration/mobile/decUser/change_by_mobile",map,"EditPwdActivity");
            // setStringRequest only prepares the request; nothing is sent until startRequest.
            startRequest();
        }
    }


    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @Override
    public void onErrorResponse(int requestId, Map<String, String> postParamsMap, VolleyError error) {
        super.onErrorResponse(requestId, postParamsMap, error);
    }

    @Override
    public void onResponse(int requestId, Map map, Object response) {
        super.onResponse(requestId, map, response);

        // Responses with other request ids are left to the base class.
        if (requestId==1){
            // respMsg is a BaseActivity field; only the exact string "1" counts as success.
            if (respMsg.equals("1")){
                ToastUtil.showToast("密码重置成功");
                // setResult comes before doFinish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                doFinish();
            }else {
                ToastUtil.showToast("密码重置失败");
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

/*
 * Lets the logged-in user change the name stored as userNm, and saves it locally once the server
 * reports success. initData fills the edit box from the login user. Confirm trims and checks the
 * input, makes itself unclickable, and posts the user's id and new name under REQUEST_BASE_DATA.
 * onResponse treats respMsg "1" as success: it writes the sent name into the stored login user
 * and, after one second, finishes with RESULT_OK. A failure or an error response makes confirm
 * clickable again so the user can retry.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfo extends BaseActivity {

    private static final String TAG = "UpdateUserInfo";
    private UpdateUserInfo instance;

    /**
     * Response id that ties the POST sent from onClickConfirmBtn to its handling in onResponse;
     * any other id is left to the base class.
     */
    private final int REQUEST_BASE_DATA = 1;

    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.nick_name_content)
    EditText nickNameET;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.activity_user_edit);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleTV.setText("修改昵称");

        // Prefills the box with the stored name, so the user edits it rather than retyping it.
        User user = UserUtil.getLoginUser();

        nickNameET.setText(user.getUserNm());
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
    }

    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @OnClick(R.id.clear_btn)
    public void onClickClearBtn() {
        nickNameET.setText("");
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn() {
        String nickName = nickNameET.getText().toString().trim();
        // Length is checked after trimming, so a 20-character name padded with spaces is accepted
        // and a 21-character one is rejected; length counts UTF-16 units.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("请输入昵称");
        } else if (nickName.length() > 20) {
            ToastUtil.showToast("昵称不能超过20个字符");
        } else {
            // Confirm stays unclickable until a response or an error arrives, which blocks a
            // second request while one is pending.
            confirmBtn.setClickable(false);
            User user = UserUtil.getLoginUser();
            Map<String, String> postParams = new HashMap<>();
            postParams.put("id", user.getId() + "");
            postParams.put("userNm", nickNameET.getText().toString().trim());
            Map<String, String> params = new HashMap<>();
            // The name is also put in params so onResponse can read back the value that was sent,
            // through requestMap.
            params.put("userNm", nickNameET.getText().toString().trim());
            setStringRequest(REQUEST_BASE_DATA, params, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/change_user_nm", postParams, TAG);
            startRequest();
        }
    }

    /**
     * Any error response makes confirm clickable again after the base handling, whatever the
     * responseId.
     */
    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
        super.onErrorResponse(responseId, requestMap, error);
        confirmBtn.setClickable(true);
    }

    @Override
    public void onResponse(int responseId, final Map requestMap, final Object response) {
        super.onResponse(responseId, requestMap, response);
        if (responseId == REQUEST_BASE_DATA) {
            // Success is taken only from respMsg equal to "1"; any other value shows the failure
            // toast and makes confirm clickable again.
            if (respMsg.equals("1")) {
                ToastUtil.showToast("昵称修改成功");
                // The stored name is taken from requestMap, so it is exactly what was sent rather
                // than anything in the response body, and it is written back through
                // AppPreferenceSetting.setLoginUser.
                if (!TextUtils.isEmpty(requestMap.get("userNm").toString())) {
                    User user = UserUtil.getLoginUser();
                    user.setUserNm(requestMap.get("userNm").toString());
                    AppPreferenceSetting.setLoginUser(user);
                }

                // Closing waits 1000 ms, and confirm stays unclickable in that time, so no second
                // request can start; RESULT_OK then tells the caller that the name changed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        doFinish();
                    }
                }, 1000);
            } else {
                ToastUtil.showToast("昵称修改失败");
                confirmBtn.setClickable(true);
            }
        }
    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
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

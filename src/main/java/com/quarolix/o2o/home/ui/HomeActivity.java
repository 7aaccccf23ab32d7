/*
 * Home screen activity. After the inherited setup it starts location, re-logs in a stored user and
 * checks for a new version, then keeps a city label in step with location results, the province
 * picker and the shared Constant.DEFAULT_CITY. Menu tiles carry a tag of the form "menuId|type"
 * that onMenuClick turns into a page switch, and the search label opens the search page; both go
 * through the host activity from getParent(). The login request uses id 2, which onResponse
 * matches to store or clear the saved credentials. The picker reports its choice through the
 * inherited handler as message 3003.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.message.UmengRegistrar;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.listener.ZLHLocationListener;
import com.quarolix.o2o.home.model.Location;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.ProvincePicker;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.LocationUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements ZLHLocationListener {

    /**
     * Used both as the log tag and as the request tag in autoLogin.
     */
    private static final String TAG = "HomeActivity";

    @Bind(R.id.search_tv)
    TextView searchTV;

    @Bind(R.id.locationCityTV)
    TextView locationCityTV;

    /**
     * The order of ids here fixes the order of menuBtnList.
     */
    @Bind({R.id.menu1, R.id.menu2, R.id.menu3,
            R.id.menu4, R.id.menu5, R.id.menu6,
            R.id.menu7, R.id.menu8, R.id.menu9,
            R.id.menu10, R.id.menu11, R.id.menu12,})
    List<LinearLayout> menuBtnList;

    /**
     * Replaced by a new picker each time showProvincePicker runs; handlerMessage dismisses
     * whichever one is current.
     */
    private ProvincePicker provincePicker;

    private HomeActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        /**设置布局文件*/
        setContentView(R.layout.activity_home);
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }

    protected void initView(){
        super.initView();
        initDialog();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    protected void initData(){
        super.initData();
        // This activity implements the location listener whose onSuccess and onFailed update the
        // city label and DEFAULT_CITY.
        LocationUtil.getInstance(this).startLocation();
        autoLogin();
        /**检查新版本*/
        checkNewVersion(false);
    }

    /**自动登录*/
    private void autoLogin(){
        // Runs only when a user is already marked logged in. The stored name and password go out
        // with the app's version code, and the reply is handled in onResponse.
        if(UserUtil.isLogin()) {
            Map<String,String> map = new HashMap<String,String>();
            map.put("loginNm", AppPreferenceSetting.getUserName());
            map.put("password",AppPreferenceSetting.getPassword());
            map.put("entId", "100001");
            map.put("verCode",String.valueOf(DeviceUtil.getVersionCode(this)));
            map.put("token","abc123");
            // Request id 2 must match case 2 in onResponse.
            setStringRequest(2, Request.POST, "http://203.0.113.1:8080/5u_decoration/mobile/decUser/login", map, TAG);
            startRequest();
        }
    }

    @OnClick(R.id.locationCityTV)
    public void onLocationCityClick(){
        showProvincePicker();
    }

    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3,
            R.id.menu4, R.id.menu5, R.id.menu6,
            R.id.menu7, R.id.menu8, R.id.menu9,
            R.id.menu10, R.id.menu11, R.id.menu12,})
    public void onMenuClick(LinearLayout menuBtn){
        // The pipe is escaped because split takes a regular expression. For tag "7|2" this gives
        // menuId "7" and opens ShangjiaActivity, while "7|1" opens JishiActivity.
        String[] tags = menuBtn.getTag().toString().split("\\|");
        // The label is taken to be the tile's second child, at index 1; its text becomes the
        // menuName extra.
        TextView menu = (TextView) menuBtn.getChildAt(1);
        String menuId = tags[0];
        Intent intent = new Intent();
        intent.putExtra("menuId", menuId);
        intent.putExtra("menuName",menu.getText().toString());
        // A tag without exactly one pipe, such as "7" or "7|2|x", shows the configuration error
        // toast. A two-part tag whose type is neither "1" nor "2" does nothing.
        if(tags != null && tags.length == 2) {
            if (tags[1].equals("1")) {
                // Pages are switched through the host activity returned by getParent(), not
                // started from this activity.
                ZLHApplication.app().switchToPage(getParent(),JishiActivity.class, intent);
            } else if (tags[1].equals("2")) {
                ZLHApplication.app().switchToPage(getParent(),ShangjiaActivity.class, intent);
            }
        } else{
            ToastUtil.showToast("菜单配置错误");
        }
    }

    @OnClick(R.id.search_tv)
    public void onSearchTVClick(){
        ZLHApplication.app().switchToPage(getParent(), SearchActivity.class, null);
    }

    /**选择省份*/
    private void showProvincePicker(){
        // Skipped while the activity is finishing, since a dialog cannot be shown on a window that
        // is going away.
        if(!isFinishing()){
            // The inherited handler is passed in so the picker's choice comes back as message
            // 3003.
            provincePicker = new ProvincePicker(this, handler);
            provincePicker.show();
            provincePicker.setCancelable(true);
            provincePicker.setCanceledOnTouchOutside(true);
            WindowManager windowManager = this.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = provincePicker.getWindow().getAttributes();
            // The width is the screen width minus 20 dip converted by DensityUtil, leaving a
            // margin at the sides.
            lp.width = display.getWidth() - DensityUtil.dip2px(this, 20);
            provincePicker.getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void handlerMessage(Message msg){
        super.handlerMessage(msg);
        switch (msg.what){
            // msg.obj is a String array whose index 1 holds the chosen city. The picker is
            // dismissed first, and an empty city leaves both the label and DEFAULT_CITY unchanged.
            case 3003:   // 省份选择触发
                if(provincePicker != null && !isFinishing()){
                    provincePicker.dismiss();
                    String[] data = (String[])msg.obj;
                    final String city = data[1];
                    if(!TextUtils.isEmpty(city)){
                        // Every 市 and 盟 character is removed for display only; DEFAULT_CITY keeps
                        // the full name.
                        locationCityTV.setText(data[1].replace("市", "").replace("盟", ""));
                        Constant.DEFAULT_CITY = city;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int id,Map<String,String> map,VolleyError error) {
        super.onErrorResponse(id,map,error);
    }

    @Override
    public void onResponse(int id,Map params,Object response) {
        super.onResponse(id,params,response);
        // respMsg and respData are inherited fields, read here after super.onResponse has run.
        switch (id){
            case 2:
                // On "1", the user parsed from respData is stored along with its login name and
                // password, replacing the values sent in autoLogin.
                if(respMsg.equals("1")) {   // 成功
                    User user = new Gson().fromJson(respData,User.class);
                    AppPreferenceSetting.setLoginUser(user);
                    AppPreferenceSetting.setUserName(user.getLoginNm());
                    AppPreferenceSetting.setPassword(user.getPassword());
                } else if(respMsg.equals("4")){ // 版本过低
                    // On "4", the stored user and credentials are cleared after the toast, but the
                    // activity stays on this page.
                    ToastUtil.showToast("当前版本过低,请先更新后再使用");
                    AppPreferenceSetting.setLoginUser(null);
                    AppPreferenceSetting.setUserName(null);
                    AppPreferenceSetting.setPassword(null);
                } else {   // 失败，返回登录页
                    // Any other code also clears them and switches to the login page through the
                    // host activity.
                    AppPreferenceSetting.setLoginUser(null);
                    AppPreferenceSetting.setUserName(null);
                    AppPreferenceSetting.setPassword(null);
                    ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null,0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 定位成功后返回的数据
     *
     * @param locType 当前定位类型
     * @param latitude 纬度
     * @param longitude 经度
     * @param radius 半径
     * @param country 国家
     * @param province 省份
     * @param city 城市
     * @param district 地区
     * @param street 街道
     * @param streetNO 街道号
     */
    @Override
    public void onSuccess(int locType, double latitude, double longitude,
                          float radius, String country, String province,
                          String city, String district, String street,
                          String streetNO){
        // Only a network fix updates the label and DEFAULT_CITY. GPS and other fix types are only
        // logged and leave the city as it was.
        switch (locType){
            case Location.LOCATION_TYPE_NETWORK:
                Log.d(TAG,"定位返回：" + latitude + "," + longitude + country + province + city + district + street + streetNO + "号");
                // Same 市 and 盟 removal as in handlerMessage; city must be non-null here or replace
                // throws.
                locationCityTV.setText(city.replace("市", "").replace("盟", ""));
                Constant.DEFAULT_CITY = city;
                break;
            case Location.LOCATION_TYPE_GPS:
                Log.d(TAG,"定位返回：" + latitude + "," + longitude);
                break;
            case Location.LOCATION_TYPE_OTHER:
                Log.d(TAG,"定位返回：" + latitude + "," + longitude);
                break;
            default:
                break;
        }
    }

    /**
     * 定位失败
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onFailed(String errorMsg){
        Log.d(TAG,"定位失败：" + errorMsg);
        // A failed fix sets a fixed fallback city, which the label shows at the next onResume.
        Constant.DEFAULT_CITY = "太原";
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left entirely to the inherited
        // doubleClick helper.
        doubleClick.onBackClick();
    }

    @Override
    protected void onResume() {
        // The push registration id is fetched and only logged.
        String device_token = UmengRegistrar.getRegistrationId(this);
        LogUtil.d("device_token:" + device_token);
        // Refreshes the label on every resume, so a city changed while another page was in front
        // is shown. DEFAULT_CITY must be non-null here.
        locationCityTV.setText(Constant.DEFAULT_CITY.replace("市", "").replace("盟", ""));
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

/*
 * Lets the user fill in and save a delivery address, either new or prefilled from an Address
 * passed as the "ads" extra. Prefill copies the address's fields and coordinates and cuts a city
 * name out of its region text. The region picker dialog later replies through the handler with
 * message 3003, and the map screen replies through onActivityResult with request code 301, each
 * overwriting part of that state. onAddClick checks the form in a fixed order and posts it as
 * request 1, and onResponse closes the screen with RESULT_OK after a short delay when the reply
 * reports success.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Address;
import com.quarolix.o2o.home.ui.view.ProvincePicker;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {

    private static final String TAG = "AddAddressActivity";

    private AddAddressActivity instance;

    /**
     * Replaced by a new dialog each time the region view is tapped; while it is null, a 3003
     * message is ignored.
     */
    private ProvincePicker provincePicker;

    private String area;//省份城市
    private String ads;//详细地址
    private String name;//联系人
    private String mobile;//手机号
    /**
     * Filled by the prefill parsing or from the picker, but it is not among the fields onAddClick
     * sends.
     */
    private String city;//市
    private String postCode;//邮政编码

    /**
     * Non-null only when the activity was opened with an "ads" extra; onAddClick then adds its id
     * to the request.
     */
    private Address address;

    //纬度位置
    private double lat;
    //经度位置
    private double lng;

    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.cityTV)
    TextView cityTV;
    @Bind(R.id.adsET)
    TextView adsTV;
    @Bind(R.id.nameET)
    EditText nameTV;
    @Bind(R.id.mobileET)
    EditText mobileTV;
    @Bind(R.id.postCodeET)
    EditText postCodeTV;
    @Bind(R.id.addBtn)
    Button addBtn;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;

        // The layout is set before the base class's onCreate, so its views exist when that method
        // runs.
        setContentView(R.layout.activity_add_address);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        intent = getIntent();
        titleTV.setText("添加地址");

        // Without the extra the form stays empty and lat and lng stay at 0.0 until a map pick sets
        // them.
        if (intent.getSerializableExtra("ads") != null) {
            address = (Address) intent.getSerializableExtra("ads");
            if (address != null) {

                cityTV.setText(address.getRegion());
                adsTV.setText(address.getAddress());
                nameTV.setText(address.getName());
                mobileTV.setText(address.getMobile());
                postCodeTV.setText(address.getPostcode());
                // These coordinates stay in use unless a map pick replaces them, so saving an
                // unchanged address resends them.
                lat = address.getLatitude();
                lng = address.getLongitude();

                // The city is cut out of the region text by its markers. Two different "市"
                // positions mean a municipality repeated as province and city, e.g. "北京市北京市朝阳区"
                // gives "北京市", or a county-level city after its city, e.g. "江苏省苏州市昆山市"
                // gives "苏州市" (after any "省", up to and including the first "市").
                int indexOf = address.getRegion().indexOf("市");
                int lastIndexOf = address.getRegion().lastIndexOf("市");
                int meng = address.getRegion().lastIndexOf("盟");
                int sheng = address.getRegion().lastIndexOf("省");
                int zhiqu = address.getRegion().lastIndexOf("自治区");

                // Equal indexes mean zero or one "市", which falls through to the "省" and "自治区"
                // cases below.
                if (indexOf != lastIndexOf && (indexOf != -1 && lastIndexOf != -1)) {
                    city = address.getRegion().substring(sheng + 1, indexOf + 1);
                } else {
                    // With a "省", the city runs from just after it to a "盟" if there is one, else
                    // to the last "市", e.g. "广东省广州市天河区" gives "广州市"; with neither it is empty.
                    if (sheng != -1) {

                        if (meng != -1) {
                            city = address.getRegion().substring(sheng + 1, meng + 1);
                        } else {
                            city = address.getRegion().substring(sheng + 1, Math.max(sheng, lastIndexOf) + 1);
                        }

                    } else {
                        // Without "省" the city begins after a "自治区", which is three characters
                        // long, or at the start if there is none, e.g. "北京市朝阳区" gives "北京市".
                        int from = zhiqu != -1 ? zhiqu + 3 : 0;
                        if (meng != -1) {

                            // For example "内蒙古自治区锡林郭勒盟锡林浩特市" has one "市" and no "省"; "自治区" at 3
                            // gives from 6 and "盟" is at 10, so city is "锡林郭勒盟".
                            city = address.getRegion().substring(from, meng + 1);

                        } else {

                            // Math.max keeps the end from falling before the start: with no "市",
                            // lastIndexOf + 1 is 0, so city becomes the empty substring at from.
                            city = address.getRegion().substring(from, Math.max(from, lastIndexOf + 1));
                        }
                    }
                }
                LogUtil.e(TAG,"解析城市："+city);
            }
        }

    }

    private void showProvincePicker() {
        if (!isFinishing()) {
            // The picker receives this activity's handler; handlerMessage treats a 3003 message as
            // its result.
            provincePicker = new ProvincePicker(this, handler);
            provincePicker.show();
            provincePicker.setCancelable(true);
            provincePicker.setCanceledOnTouchOutside(true);
            WindowManager manager = getWindowManager();
            Display display = manager.getDefaultDisplay();
            // The dialog is shown first, then its window attributes are rewritten so it spans the
            // display width minus 20dp.
            WindowManager.LayoutParams param = provincePicker.getWindow().getAttributes();
            param.width = display.getWidth() - DensityUtil.dip2px(AddAddressActivity.this, 20.0F);
            provincePicker.getWindow().setAttributes(param);

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {

            case 3003:
                if (provincePicker != null && !isFinishing()) {
                    provincePicker.dismiss();
                    // msg.obj must be a String[] of at least four entries: 0 to 2 are joined into
                    // the region text, 3 is the postcode, and 1 becomes city.
                    String[] arrs = (String[]) msg.obj;
                    cityTV.setText(arrs[0] + arrs[1] + arrs[2]);
                    postCodeTV.setText(arrs[3]);
                    city = arrs[1];
                    // Clearing the detailed address means onAddClick rejects the form until a new
                    // one is entered or picked for the new region.
                    adsTV.setText("");
                }
                break;

        }
    }

    @OnClick(R.id.cityTV)
    public void onClickProvicePicker() {
        showProvincePicker();
    }

    @OnClick(R.id.adsET)
    public void OnClickMapPicker() {

        // The map is only opened once a region is shown, whether picked or prefilled.
        area = cityTV.getText().toString().trim();

        if(TextUtils.isEmpty(area)){
            ToastUtil.showToast("请选择所在地区");
        }else{
            // Request code 301 matches the branch in onActivityResult that reads the map's "ads",
            // "lat" and "lng" extras.
            ZLHApplication.applicationContext().switchToPage(this, MapActivity.class, null, 301);
        }
    }

    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @OnClick(R.id.addBtn)
    public void onAddClick() {

        area = cityTV.getText().toString().trim();
        ads = adsTV.getText().toString().trim();
        name = nameTV.getText().toString().trim();
        mobile = mobileTV.getText().toString().trim();
        postCode = postCodeTV.getText().toString().trim();

        // Checks run in this order and only the first failing one shows its toast, so nothing is
        // sent until all of them pass.
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(ads)) {
            ToastUtil.showToast("请输入详细地址");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入联系人手机");
        } else if (!mobile.matches("^[1][3-9][0-9]{9}$")){
            ToastUtil.showToast("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(postCode)) {
            ToastUtil.showToast("请输入邮政编码");
        } else {

            // Message 1000 goes to the base handler before the request is built.
            handler.sendEmptyMessage(1000);
            Map<String, String> map = new HashMap<>();
            map.put("userId",u.getId() + "");
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("region", area);
            map.put("address", ads);
            // Coordinates are those of a map pick, else those of the address being edited.
            map.put("longitude", lng + "");
            map.put("latitude", lat + "");
            map.put("postcode", postCode);

            // The id is sent only when editing, so a new address has no "id" key.
            if (address != null) {
                map.put("id", address.getId() + "");
            }
            map.put("entId", "100001");
            // The request is configured with response id 1 and only then started.
            setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decAddress/save", map, TAG);
            startRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                area = data.getStringExtra("address");

            }
        } else if (requestCode == 301) {

            if (resultCode == RESULT_OK) {

                // Each coordinate falls back to 0 if the map result lacks it, and a null intent
                // leaves the previous text and coordinates in place.
                if(data != null){
                    adsTV.setText(data.getStringExtra("ads"));
                    lat = data.getDoubleExtra("lat",0);
                    lng = data.getDoubleExtra("lng",0);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(int responseId, Map<String, String> params, VolleyError error) {
        super.onErrorResponse(responseId, params, error);
    }

    @Override
    public void onResponse(int responseId, Map params, Object response) {
        super.onResponse(responseId, params, response);
        // The base class handles the response first and respMsg is read after it; "1" counts as
        // success and anything else shows the failure toast.
        if (respMsg.equals("1")) {
            ToastUtil.showToast("添加成功");
            // The 1500 ms delay lets the success toast show before setResult(RESULT_OK) reports
            // success to the caller and the screen closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AddAddressActivity.this.setResult(RESULT_OK);
                    AddAddressActivity.this.doFinish();
                }
            },1500);

        } else {
            ToastUtil.showToast("添加失败");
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

/*
 * Shows a static about screen: initData fills the title, a rounded launcher logo, the app's
 * version name and two paragraphs of HTML-formatted description into views bound by the generated
 * binder, and the back icon finishes the activity. The network callbacks only log, and on any
 * error or on response id 4 they send message 1001 to the base handler; this class starts no
 * request itself.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.volley.TimeoutError;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.Map;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AboutActivity";

    /**
     * Holds this activity once onCreate runs; initData passes it as the context for the
     * version-name lookup.
     */
    private AboutActivity instance;

    @Bind(R.id.versionNameTV)
    TextView versionNameTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.logoIV)
    ImageView logoIV;
    @Bind(R.id.contextTV)
    TextView contextTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;

        // The layout is set before the base class's onCreate, so its views already exist by the
        // time that method runs.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleTV.setText("关于我们");
        // The logo is loaded through the shared image loader, so it gets the rounded-image options.
        ZLHApplication.applicationContext().getImageLoader().displayImage("drawable://" + R.drawable.ic_launcher,logoIV,ZLHApplication.applicationContext().getRoundImgOptions(),null);
        versionNameTV.setText("当前版本:" + DeviceUtil.getVersionName(instance));
        // Html.fromHtml turns each <p> into its own paragraph, so the two blocks show separated
        // rather than run together.
        contextTV.setText(Html.fromHtml("<p>5U装修是在2016年发布的一款传统装饰+互联网的移动端产品。5U装修通过建立一个平台，给装饰行业所有的店家开一个网店，不仅让商户和互联网接轨，同时消费者又可以通过网络购买自己所需要的材料、工人等，实现通过手机一站式装修。也为进驻平台工人师傅们提供了广阔的工作空间。</p>" +
                "<p>传统的装修行业由于有中间商的操作，所以费用一直居高不下，消费者也难以得到合理的装修价格。5U装修将中间环节的各种费用统统省去，装修费用会大大降低，同时提供货真价实的产品。5U装修将实现真正将用户的使用和体验放到第一位，提供透明、简易、安全、有保障的家装体验。</p>"));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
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
    public void onClick(View v) {

        switch (v.getId()) {


        }
    }

    @Override
    public void onErrorResponse(int responseId, Map<String, String> params, VolleyError error) {
        // Message 1001 is sent for every error before logging; a TimeoutError is logged as a
        // timeout, anything else with its localized message.
        handler.sendEmptyMessage(1001);
        if (error instanceof TimeoutError) {
            LogUtil.d("响应ID:" + responseId + ",请求超时");
        } else {
            LogUtil.d("响应ID:" + responseId + "," + error.getLocalizedMessage());
        }
    }

    @Override
    public void onResponse(int responseId, Map params, Object response) {
        LogUtil.d("响应ID:" + responseId + "," + response.toString());
        // Every response is logged first, but only response id 4 sends 1001.
        if (responseId == 4) {
            handler.sendEmptyMessage(1001);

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

/*
 * Shows one product. initData reads the goods id and the shop from the Intent and closes the
 * screen with a toast if either is missing; otherwise loadData posts a load request. onResponse
 * parses the reply into goods with Gson, then fills the text views, the main picture and a column
 * of detail pictures. The buy button needs a logged-in user whose type id is "0" and a loaded
 * goods before it opens OrderConfirmActivity. The share icon calls doShare, and the comment row
 * opens CommentListActivity.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.SystemUtils;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 *
 */
public class GoodsDetailActivity extends BaseActivity {

    private static final String TAG = "GoodsDetailActivity";
    private GoodsDetailActivity instance;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.descTV)
    TextView descTV;
    @Bind(R.id.noDataTV)
    TextView noDataTV;
    @Bind(R.id.showAllCommentLL)
    LinearLayout showAllCommentLL;//查看全部评论
    @Bind(R.id.ico_right_iv)
    ImageView shareIV;
    @Bind(R.id.adIV)
    ImageView adIV;
    @Bind(R.id.chengjiaoTV)
    TextView chengjiaoTV;
    @Bind(R.id.buyBtn)
    Button buyBtn;
    @Bind(R.id.goodsPicLL)
    LinearLayout goodsPicLL;//商品图片
    @Bind(R.id.priceTV)
    TextView priceTV;//价格
    @Bind(R.id.priceOldTV)
    TextView priceOldTV;//原价
    @Bind(R.id.ggTV)
    TextView ggTV;//规格
    @Bind(R.id.goodsNameTV)
    TextView goodsNameTV;


    /**
     * Stays null until a successful load reply; onClickYYBtn relies on that to tell the user the
     * data is still loading.
     */
    private Goods goods;
    private String goodsId;
    /**
     * The shop comes from the Intent extra "shop" and is handed on to the order screen under the
     * key "yyModel".
     */
    private User shop;

    //获取商品数据
    private final int REQUEST_BASE_DATA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        // setContentView comes before super.onCreate, so the layout is already in place when the
        // superclass code runs.
        setContentView(R.layout.activity_goods_detail);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        shareIV.setImageResource(R.drawable.btn_share);
        shareIV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        titleTV.setText("商品详情");
        Intent i = getIntent();
        goodsId = i.getStringExtra("goodsId");
        shop = (User) i.getSerializableExtra("shop");
        // Both extras are required; getStringExtra and getSerializableExtra give null for an
        // absent key, so a missing one ends the screen without any request.
        if (shop != null && goodsId != null) {
            loadData();
        } else {
            ToastUtil.showToast("缺少必要的参数");
            doFinish();
        }
    }

    @OnClick(R.id.ico_right_iv)
    public void onClickShareBtn() {
        doShare();
    }

    //预约
    @OnClick(R.id.buyBtn)
    public void onClickYYBtn() {
        if (UserUtil.isLogin()) {
            // Only a type id of "0" may book, and any other value is refused with a toast. A user
            // who is not logged in is sent to LoginActivity with request code 500 instead.
            if (!AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {
                ToastUtil.showToast("暂不支持技师或商家预约");
            } else {
                if (goods == null) {
                    ToastUtil.showToast("数据正在加载中...");
                } else {
                    Intent i = new Intent();
                    i.putExtra("yyModel", shop);//对应的商铺数据
                    i.putExtra("goods", goods);
                    ZLHApplication.applicationContext().switchToPage(this, OrderConfirmActivity.class, i);
                }

            }
        } else {
            ZLHApplication.applicationContext().switchToPage(instance, LoginActivity.class, null, 500);
        }
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
    }

    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    /**
     * 加载商品数据
     */
    private void loadData() {
        // The loading indicator is shown before the request goes out; the reply comes back to
        // onResponse with id REQUEST_BASE_DATA.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("entId", "100001");
        map.put("id", goodsId);
        setStringRequest(REQUEST_BASE_DATA, Request.POST, "http://203.0.113.10:8080/app/mobile/DecGoods/load", map, TAG);
        startRequest();
    }

    /***
     * 跳转到评论查看界面
     */
    @OnClick(R.id.showAllCommentLL)
    public void onClickPLBtn() {
        Intent i = new Intent();
        i.putExtra("goodsId", goodsId);
        // Passes only the goods id, so the comment screen can open before goods has loaded.
        ZLHApplication.applicationContext().switchToPage(instance, CommentListActivity.class, i, 0);
    }

    @Override
    public void onErrorResponse(int requestId, Map<String, String> map, VolleyError error) {
        // Failures are left to the superclass; goods stays null, so the buy button keeps showing
        // the loading toast.
        super.onErrorResponse(requestId, map, error);
    }

    @Override
    public void onResponse(int requestId, Map map, Object response) {
        super.onResponse(requestId, map, response);
        if (requestId == REQUEST_BASE_DATA) {
            if (respMsg.equals("1")) {
                // respData, read after super.onResponse, is parsed only when respMsg is "1"; a
                // null result skips every view update.
                goods = new Gson().fromJson(respData, Goods.class);
                if (goods != null) {
                    ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/app/common/show_icon?path=" + goods.getImages(), adIV, ZLHApplication.applicationContext().getShopImgWrapOptions(), null);
                    goodsNameTV.setText(goods.getTitle());
                    priceTV.setText("￥" + goods.getPrice());
                    priceOldTV.setText("原价" + goods.getPriceO());
                    chengjiaoTV.setText(goods.getCount());
                    // An empty or null description shows a placeholder text instead.
                    if (TextUtils.isEmpty(goods.getDsc())) {
                        descTV.setText("暂无描述");
                    } else {
                        descTV.setText(goods.getDsc());
                    }
                    ggTV.setText(goods.getStandard());

                    if (goods.getImagesDsc() != null && goods.getImagesDsc().size() > 0) {
                        noDataTV.setVisibility(View.GONE);
                        // Each detail picture fills the container's width and is as tall as the
                        // display is wide; on a display 1080 pixels wide, every picture is 1080
                        // pixels tall and FIT_XY stretches it to fit.
                        int height = SystemUtils.getDisplayWidth(this);
                        for (String goodsPic : goods.getImagesDsc()) {
                            ImageView iv = new ImageView(instance);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                            lp.setMargins(0, 0, 0, 0);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setLayoutParams(lp);
                            // The view is added before its image is fetched, so the pictures keep
                            // list order even if they finish loading out of order.
                            goodsPicLL.addView(iv);
                            ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/app/common/show_icon?path=" + goodsPic, iv, ZLHApplication.applicationContext().getShopImgWrapOptions(), null);
                        }
                    } else {
                        // A null or empty picture list shows noDataTV instead.
                        noDataTV.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                // Any respMsg other than "1" only shows a toast and leaves goods null.
                ToastUtil.showToast("获取商品信息失败");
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

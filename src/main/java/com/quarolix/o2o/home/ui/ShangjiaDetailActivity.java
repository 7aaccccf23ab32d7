/*
 * Shows one shop's details. The shop id comes from the launching intent, a load request is posted,
 * and when the response arrives the logo, ad image, name, volume, distance, description, address
 * and goods list are filled in. Taps open booking, the comment list, the full goods list, goods
 * detail, sharing, or a call confirmation. shop, tel and typeIId are set only in onResponse, so
 * any action taken before the data arrives sees them as null. Booking can start from the button or
 * from a 4003 message on the handler shared with the goods adapter, which also carries a Goods.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.net.Uri;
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
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.ShangjiaGoodsListAdapter;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.ScrollViewForListView;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangjiaDetailActivity extends BaseActivity
{
	/**
	 * onResponse uses this id to tell the shop load apart from other requests.
	 */
	private final int REQUEST_BASE_DATA = 1;
	private static final String     TAG = "ShangjiaDetailActivity";
	/**
	 * instance holds this so the anonymous listeners and page switches can use the activity as
	 * Context.
	 */
	private ShangjiaDetailActivity  instance;
	@Bind(R.id.ico_back)      ImageView backIV;    //返回
	@Bind(R.id.titleTV)       TextView titleTV;   //标题
	@Bind(R.id.ico_right_iv)  ImageView shareIV;    //分享
	@Bind(R.id.callTelIV)     ImageView callTelIV;    //电话
	@Bind(R.id.showAllCommentLL)  LinearLayout showAllCommentLL;    //查看全部评论
	/**
	 * userId holds the shop's id from the "sjId" extra, not the logged-in user's id.
	 */
	private String userId;
	private String typeIId;
	private String isConfirm;
	@Bind(R.id.adsTV)         TextView adsTV;  //地址
	@Bind(R.id.goodsLV)      ScrollViewForListView goodsLV;    //产品列表
	@Bind(R.id.showAllGoodsLL)    LinearLayout showAllGoodsLL;  //查看全部产品
	private ShangjiaGoodsListAdapter adapter;
	@Bind(R.id.logoIV)        ImageView logoIV;    //logo
	@Bind(R.id.adIV)          ImageView adIV;      //广告图片
	@Bind(R.id.descTV)        TextView descTV;     //描述
	@Bind(R.id.chengjiaoTV)   TextView chengjiaoTV;    //成交量
	@Bind(R.id.distanceTV)    TextView distanceTV;     //距离
	@Bind(R.id.noDataTV)      TextView noDataTV;     //无数据
	@Bind(R.id.yyBtn)         Button yyBtn;        //预约
	@Bind(R.id.companyTV)     TextView companyTV;  //商家名称
	private User shop;
	private String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.activity_shangjia_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		// The generic header right icon is given the share drawable and shown.
		shareIV.setImageResource(R.drawable.btn_share);
		shareIV.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		titleTV.setText("商家详情");
		Intent intent = this.getIntent();
		userId = intent.getStringExtra("sjId");
		isConfirm = intent.getStringExtra("isConfirm");
		// The adapter starts empty and gets its items in onResponse.
		List<Goods> list = new ArrayList<Goods>();
		// The activity's handler goes to the adapter, and handlerMessage reacts to the 4003
		// messages that arrive on it.
		adapter = new ShangjiaGoodsListAdapter(instance, list, handler);
		goodsLV.setAdapter(adapter);
		loadData();
	}

	@OnClick(R.id.ico_right_iv)
	public void onClickShareBtn(){
		doShare();
	}

	private void loadData(){
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// The fixed entId and the default coordinate constants are sent, not a device location.
		map.put("entId", "100001");
		map.put("id", userId);
		map.put("longitude", Constant.DEFAULT_LNG);
		map.put("latitude", Constant.DEFAULT_LAT);
		// The reply comes back through onResponse tagged REQUEST_BASE_DATA.
		setStringRequest(REQUEST_BASE_DATA, Request.POST,
				"http://203.0.113.10:8080/shop/mobile/decUser/load", map, TAG);
		startRequest();
	}

	@OnClick(R.id.yyBtn)
	public void onClickYYBtn(){
		// There are three outcomes: not logged in opens the login page, a login user with typeId
		// "0" opens booking, and any other user gets a toast.
		if(UserUtil.isLogin()){
			if(AppPreferenceSetting.getLoginUser().getTypeId().equals("0")){
				Intent intent = new Intent();
				// Long.parseLong throws NumberFormatException if the "sjId" extra was missing or
				// is not numeric.
				User user = new User(Long.parseLong(userId));
				user.setTypeId("2");
				user.setIsConfirm(isConfirm);
				// shop is null until the shop data arrives, so an early tap sends the booking
				// without the shop name.
				if(shop!=null)
				user.setUserNm(shop.getUserNm());
				intent.putExtra("yyModel", user);
				ZLHApplication.applicationContext().switchToPage(this, OrderConfirmActivity.class, intent);
			}else{
				ToastUtil.showToast("暂不支持技师或商家预约");
			}
		}else{
			ZLHApplication.applicationContext().switchToPage(instance,
					LoginActivity.class, null, 500);
		}
	}

	@OnClick(R.id.showAllCommentLL)
	public void onClickPLBtn(){
		Intent intent = new Intent();
		intent.putExtra("userId", userId);
		ZLHApplication.applicationContext().switchToPage(instance, CommentListActivity.class, intent, 0);
	}

	/**
	 * shop may still be null here if the shop data has not loaded yet.
	 */
	@OnClick(R.id.showAllGoodsLL)
	public void onClickGoodsBtn(){
		// shop is put as the extra as it stands, so before the load finishes GoodsListActivity
		// receives null.
		Intent intent = new Intent();
		intent.putExtra("shop", shop);
		ZLHApplication.applicationContext().switchToPage(instance, GoodsListActivity.class, intent, 0);
	}

	@OnClick(R.id.callTelIV)
	public void onClickCallTelBtn(){
		// tel is empty both before the load and when the shop has no mobile number, and either
		// case shows the toast.
		if(TextUtils.isEmpty(tel))
			ToastUtil.showToast("商家暂无电话");
		else
			call(tel);
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// This path matches onClickYYBtn, but it also passes typeIId and the Goods carried in
		// msg.obj.
		if(msg.what==4003){
			Intent intent = new Intent();
			if(UserUtil.isLogin()){
				if (AppPreferenceSetting.getLoginUser().getTypeId()
						.equals("0")) {
					User user = new User(Long.parseLong(userId));
					user.setTypeId("2");
					user.setIsConfirm(isConfirm);
					// typeIId is still null if the response has not arrived.
					user.setTypeIId(typeIId);
					if (shop != null){
						user.setUserNm(shop.getUserNm());
					}
					intent.putExtra("yyModel", user);
					intent.putExtra("goods", (Goods) msg.obj);
					ZLHApplication.applicationContext().switchToPage(this,
							OrderConfirmActivity.class, intent);
				} else {
					ToastUtil.showToast("暂不支持技师或商家预约");
				}
			}else{
				ZLHApplication.applicationContext().switchToPage(instance,
						LoginActivity.class, null, 500);
			}
		}
	}

	@OnClick(R.id.ico_back)
	public void onBackClick(){
		doFinish();
	}

	@OnItemClick(R.id.goodsLV)
	public void onItemClick(int position){
		Intent intent = new Intent();
		// The "shop" extra is a fresh User holding only the id, typeId and isConfirm, not the
		// loaded shop.
		User user = new User(Long.parseLong(userId));
		user.setTypeId("2");
		user.setIsConfirm(isConfirm);
		// The goods id is turned into a String by concatenation, so the "goodsId" extra is a
		// string.
		intent.putExtra("goodsId", adapter.getItem(position).getId()+"");
		intent.putExtra("shop", user);
		ZLHApplication.app().switchToPage(instance, GoodsDetailActivity.class, intent, 0);
	}
	@Override
	public void onErrorResponse(int requestId, Map<String, String> requestMap,
			VolleyError error) {
		super.onErrorResponse(requestId, requestMap, error);
	}

	@Override
	public void onResponse(int requestId, Map requestMap, Object response) {
		// The inherited respMsg and respData are read right after super.onResponse.
		super.onResponse(requestId, requestMap, response);
		if(requestId==REQUEST_BASE_DATA){
			// Only "1" counts as success; any other value shows a failure toast and leaves the
			// views unchanged.
			if(respMsg.equals("1")){
				// Gson returns null for empty or null JSON, which the null check below covers.
				shop = new Gson().fromJson(respData, User.class);
				if(shop!=null){
					ZLHApplication.applicationContext().getImageLoader()
					.displayImage("http://203.0.113.10:8080/shop/common/show_icon?path="+shop.getImages(), logoIV,
							ZLHApplication.applicationContext().getGoodsImgWrapOptions(),
							null);
					// Only the first description image is shown in the ad slot.
					if(shop.getImagesDsc()!=null &&shop.getImagesDsc().size()>0){
					ZLHApplication.applicationContext().getImageLoader()
					.displayImage("http://203.0.113.10:8080/shop/common/show_icon?path="+shop.getImagesDsc().get(0), adIV,
							ZLHApplication.applicationContext().getShopImgWrapOptions()	,
							null);
					}
					companyTV.setText(shop.getUserNm());
					chengjiaoTV.setText(shop.getVolume()+"");
					distanceTV.setText(StringUtil.converToFloatNumBy(shop.getDistance(),1)+"Km");
					descTV.setText(shop.getDsc());
					typeIId = shop.getTypeIId();
					tel = shop.getMobile();
					if(TextUtils.isEmpty(shop.getAddress()))
						adsTV.setText("暂无地址");
					else
						adsTV.setText(shop.getAddress());
					// With no goods, noDataTV is shown and the adapter keeps whatever items it
					// already had.
					if(shop.getGoods()==null ||
							shop.getGoods().size()==0){
						noDataTV.setVisibility(View.VISIBLE);
					}else{
						noDataTV.setVisibility(View.GONE);
						adapter.setItems(shop.getGoods());
						adapter.setHandler(handler);
					}
				}
			}else{
				ToastUtil.showToast("获取商家信息失败");
			}
		}
	}

	/**
	 * A confirmation dialog comes before ACTION_CALL, which dials straight away and needs the
	 * CALL_PHONE permission.
	 */
	private void call(final String tel){
		new SweetAlertDialog(instance,
				SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
				.setContentText("是否确认拨打客服热线："+tel)
				.setConfirmText("确认").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(final SweetAlertDialog sDialog) {
						sDialog.dismiss();
						// The number is wrapped in a "tel:" URI for the dialer intent.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + tel));
						startActivity(intent);
					}
				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				// Cancel only dismisses the dialog, so no call is placed.
				sDialog.dismiss();				
			}
		}).show();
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

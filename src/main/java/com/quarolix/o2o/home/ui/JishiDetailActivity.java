/*
 * Shows one technician's profile. The id and confirmation flag arrive as intent extras, and
 * initData posts a load request with them. onResponse parses the JSON reply into a User, fills the
 * header counts and description, and builds one clickable card per work; each card opens a preview
 * of that work's pictures. The booking button needs a logged-in account of type "0" and forwards
 * the id, the flag and the name kept from the last successful load. The comments row opens the
 * comment list for the same id.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.model.Zuopin;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.CircleImageView;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.SystemUtils;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技师详情
 */
public class JishiDetailActivity extends BaseActivity{
	/**
	 * Set to this in onCreate and passed as the starting context when switching to the login and
	 * comment pages.
	 */
	private JishiDetailActivity instance;
	
	@Bind(R.id.ico_back)
	ImageView backIV;
	@Bind(R.id.ico_right_iv)
	ImageView shareIV;
	@Bind(R.id.titleTV)
	TextView titleTV;

	@Bind(R.id.yyTV)
	TextView yyTV;//预约次数
	@Bind(R.id.zpTV)
	TextView zpTV;//作品数量
	@Bind(R.id.chengjiaoTV)
	TextView chengjiaoTV;//成交量
	@Bind(R.id.glTV)
	TextView glTV;//工龄
	@Bind(R.id.userNameTV)
	TextView userNameTV;//用户昵称
	@Bind(R.id.distanceTV)
	TextView distanceTV;//距离
	
	@Bind(R.id.headIV)
	CircleImageView headIV;
	
	
	@Bind(R.id.zuopinLL)
	LinearLayout zuopinLL;
	@Bind(R.id.noDataTV)
	TextView noDataTV;
	
	@Bind(R.id.showAllPLll)
	LinearLayout showAllPLll;
	
	@Bind(R.id.descTV)
	TextView descTV;
	
	@Bind(R.id.yyBtn)
	Button yyBtn;
	
	/**
	 * userId and isConfirm come from the jsId and isConfirm extras. userNm stays null until a load
	 * succeeds, so a booking made before then carries no name.
	 */
	private String userId;
	private String isConfirm;
	private String userNm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. initView and initData dereference the bound
		// views, so the layout must already exist whenever they run.
		instance = this;
		setContentView(R.layout.activity_jishi_detail);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		super.initView();
		// The title bar's right icon is reused as the share button and is made visible here.
		shareIV.setImageResource(R.drawable.btn_share);
		shareIV.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void initData() {
		titleTV.setText("技师详情");
		Intent i = getIntent();
		// A missing jsId extra leaves userId null. That null is then sent as the id parameter and
		// later parsed as a long by the booking button.
		userId = i.getStringExtra("jsId");
		isConfirm = i.getStringExtra("isConfirm");
	    loadData();
	}

	@OnClick(R.id.ico_right_iv)
	public void onClickShareBtn() {
		doShare();
	}

	private static final String TAG = "JishiDetailActivity";
	/**
	 * Request id that onResponse checks to tell this profile load apart from other replies
	 * arriving on the same callbacks.
	 */
	private final int REQUEST_BASE_DATA = 1;
	private void loadData() {
		// Longitude and latitude are fixed values from Constant, so the distance in the reply is
		// measured from that fixed point whatever the device's location.
		showLoading();
		Map<String,String> map = new HashMap<String,String>();
		map.put("entId", "100001");
		map.put("id", userId);
		map.put("longitude", Constant.DEFAULT_LNG);
		map.put("latitude", Constant.DEFAULT_LAT);
		setStringRequest(REQUEST_BASE_DATA, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/load", map,TAG);
    	startRequest();
	}
	
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		
	}
	
	@OnClick(R.id.yyBtn)
	public void onClickYYBtn() {
		// There are three outcomes. Not logged in opens the login page. A logged-in account whose
		// typeId is anything but "0" only gets a toast. typeId "0" builds the booking model and
		// opens order confirmation.
		if(UserUtil.isLogin()) {
			if(!AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {
				ToastUtil.showToast("暂不支持技师或商家预约");
			} else {
				Intent i = new Intent();
				// userId must be numeric text here, because Long.parseLong throws on null or
				// non-digit input. The model is marked typeId "1" and sent as the yyModel extra,
				// which putExtra accepts only for a Serializable or Parcelable type.
				User jishi = new User(Long.parseLong(userId));
				jishi.setTypeId("1");
				jishi.setIsConfirm(isConfirm);
				jishi.setUserNm(userNm);
				i.putExtra("yyModel", jishi);
				ZLHApplication.applicationContext().switchToPage(this, OrderConfirmActivity.class,i);
			}
		} else {
			ZLHApplication.applicationContext().switchToPage(instance, LoginActivity.class,null,500);
		}
	}
	
	@OnClick(R.id.ico_back)
	public void onBackClick() {
		doFinish();
	}

	@OnClick(R.id.showAllPLll)
	public void onClickPLBtn() {
		Intent i = new Intent();
		// The comment list is keyed by the same userId that was sent in the profile request.
		i.putExtra("userId", userId);
		ZLHApplication.applicationContext().switchToPage(instance, CommentListActivity.class,i,0);
	}
	
	@Override
	public void onErrorResponse(int responseId, Map<String,String> requestMap, VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
	}
	
	@Override
    public void onResponse(int responseId, Map requestMap, Object response) {
		// super.onResponse runs first because respMsg and respData, read below, are inherited
		// fields that this class never sets itself.
		super.onResponse(responseId, requestMap, response);
		
		if(responseId == REQUEST_BASE_DATA) {
			// Only respMsg "1" fills the screen. Any other code leaves every view as it was, with
			// no message shown.
			if(respMsg.equals("1")) {
				User js = new Gson().fromJson(respData, User.class);
				if(js != null) {
					ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/5u_decoration/common/show_icon?path="+js.getImages(), headIV, ZLHApplication.applicationContext().getAvatarOptions(), null);
					userNm = js.getUserNm();
					userNameTV.setText(js.getUserNm());
					// Appending an empty string turns each count into text before setText. setText
					// given an int would instead treat it as a string resource id.
					chengjiaoTV.setText(js.getVolume()+"");
					
					//距离单位为km
					distanceTV.setText(StringUtil.converToFloatNumBy(js.getDistance(),1)+"Km");
					glTV.setText(js.getWorkingAge()+"");
					yyTV.setText(js.getAppointmentNum()+"");
					zpTV.setText(js.getWorksNum()+"");
					descTV.setText(js.getDsc());
					// A null or empty works list only reveals noDataTV; otherwise one card is
					// built per work, in list order.
					if(js.getWorks() == null || js.getWorks().size() == 0) {
						noDataTV.setVisibility(View.VISIBLE);
					} else {
						noDataTV.setVisibility(View.GONE);
						int margin10 = DensityUtil.dip2px(this, 10);
						int margin15 = DensityUtil.dip2px(this, 15);
						
						// Named height but holding the display width, so each picture is as tall
						// as the screen is wide. With MATCH_PARENT width and FIT_XY the picture is
						// stretched to roughly a square, e.g. about 1080 by 1080 pixels on a
						// 1080-pixel-wide screen.
						final int height = SystemUtils.getDisplayWidth(this);
						// Cleared before adding, so a repeated successful response rebuilds the
						// cards instead of appending a second copy.
						zuopinLL.removeAllViews();
						for(final Zuopin zp: js.getWorks()) {
							RelativeLayout relativeLayout = new RelativeLayout(this);
							LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// Only a bottom margin is set, so cards stack with a 10dp gap and the
							// last card also has one below it.
							llp.setMargins(0, 0, 0, margin10);
							relativeLayout.setLayoutParams(llp);
							
							ImageView iv = new ImageView(this);
							RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
							iv.setLayoutParams(rlp);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/5u_decoration/common/show_icon?path="+zp.getImages(), iv, ZLHApplication.applicationContext().getGoodsImgWrapOptions(),null);
							relativeLayout.addView(iv);
							
							RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							TextView tv = new TextView(this);
							// ALIGN_PARENT_BOTTOM pins the caption to the card's lower edge over
							// the picture. It sits on the color_30000000 background with 15dp
							// padding on every side.
							rlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							tv.setLayoutParams(rlp1);
							tv.setBackgroundResource(R.color.color_30000000);
							tv.setGravity(Gravity.CENTER_HORIZONTAL
									| Gravity.CENTER_VERTICAL);
							tv.setPadding(margin15, margin15, margin15, margin15);
							tv.setText(zp.getWorksNm());
							tv.setTextColor(getResources().getColor(R.color.white));
							// The one-argument setTextSize uses scaled pixels, so the caption
							// follows the user's font size setting.
							tv.setTextSize(14);
							relativeLayout.addView(tv);
							// zp is final and captured per iteration, so each card opens its own
							// picture list rather than the last work's.
							relativeLayout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View view) {
									showDetailPic(zp.getImagesAll());
								}
							});
							zuopinLL.addView(relativeLayout);
						}
					}
				}
			}
		}
	}
	
	/**
	 * A work with no pictures only gets a toast; otherwise the preview opens at index 0. The cast
	 * picks the Serializable putExtra overload, so the list's runtime type must itself be
	 * serializable.
	 */
	private void showDetailPic(List<String> images) {
		if(images == null || images.size() == 0) {
			ToastUtil.showToast("暂无作品");
		} else {
			Intent i = new Intent();
			i.putExtra("pics", (Serializable)images);
			i.putExtra("position", 0);
			ZLHApplication.applicationContext().switchToPage(this, ImagePreActivity.class,i);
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

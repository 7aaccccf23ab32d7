/*
 * Shows a paged, pull-to-refresh list of merchant users fetched by POST for the menu id passed in
 * the launching intent. initData reads the extras, sets the title and an empty adapter, and
 * triggers the first load. The order tabs, the popup category menu and both pull gestures reset or
 * move page and then call loadData, and the single loading flag keeps only one request in flight.
 * Responses replace the list on page 1 and append on later pages, and tapping a row opens either a
 * detail screen or, in select mode, a goods picker whose result is handed back to the caller.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.ShangjiaListAdapter;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangjiaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2 {

	private static final String TAG = "ShangjiaActivity";
	/**
	 * Current page number, starting at 1; pull-up increments it before the request, and a failed
	 * request undoes that increment.
	 */
	private int page = 1;
	@Bind(R.id.noDataIV) ImageView noDataIV;
	@Bind(R.id.ico_right) TextView moreTV;
	@Bind(R.id.ico_back) ImageView backIV;
	@Bind(R.id.sjLV) PullToRefreshListView shangjiaListView;
	@Bind(R.id.titleTV) TextView titleTV;
	@Bind({R.id.orderLine1, R.id.orderLine2, R.id.orderLine3, R.id.orderLine4}) List<View> orderMenuLineList;
	@Bind({R.id.order1TV, R.id.order2TV, R.id.order3TV, R.id.order4TV}) List<TextView> orderMenuList;
	
	private ShangjiaListAdapter adapter;
	private boolean loading;
	private String menuId;
	private String menuName;

	private TextView tvItem1;
	private TextView tvItem2;
	private PopupWindow flPopWindow;
	private ShangjiaActivity instance;
	private boolean selectMode;
	private final int REQUEST_BASE_DATA = 1;
	/**
	 * Sort value sent as the sign parameter; it holds the index of the selected order tab as text.
	 */
	private String orderFlag = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.activity_shangjia);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void initData() {
		shangjiaListView.setOnRefreshListener(this);
		shangjiaListView.setMode(PullToRefreshBase.Mode.BOTH);
		shangjiaListView.setOnItemClickListener(this);
		Intent i = getIntent();
		// The menuId extra must be present, because it is compared with equals below and sent as
		// typeIId in every request.
		menuId = i.getStringExtra("menuId");
		menuName = i.getStringExtra("menuName");
		selectMode = i.getBooleanExtra("selectMode", false);
		
		Constant.CURRENT_MENU_ID = menuId;
		
		// Select mode always gets its fixed title; otherwise menuName is used, falling back to a
		// fixed default when it is null or empty.
		if (!selectMode) {
			if (TextUtils.isEmpty(menuName))
			{
				titleTV.setText("商家");
			}else
			{
				titleTV.setText(menuName);
			}
		}else {
			titleTV.setText("选择商家");
		}
		
		moreTV.setText("分类");
		if (menuId.equals("43"))
		{
			moreTV.setVisibility(View.VISIBLE);
		}else
		{
			//分类
			moreTV.setVisibility(View.GONE);
		}
		
		
		// The adapter starts empty so the list already has one before the first response arrives.
		List<User> list = new ArrayList<User>();
		adapter = new ShangjiaListAdapter(instance, list, selectMode);
		shangjiaListView.setAdapter(adapter);
		
		loadData();
	}
	
	@Override
	protected void handlerMessage(Message msg) {
		// Only message 4003 is handled, and it carries the chosen User in msg.obj. A logged-in
		// user whose typeId is "0" goes on to the order confirmation, other logged-in users get a
		// toast, and a user who is not logged in is sent to the login screen with request code
		// 500.
		if (msg.what == 4003)
		{
			//去预约
			Intent i = new Intent();
			if (UserUtil.isLogin())
			{
				//判断用户的状态
				if (!AppPreferenceSetting.getLoginUser().getTypeId().equals("0"))
				{
					//不是普通的 预约，则不可预约技师或商家
					ToastUtil.showToast("暂不支持技师或商家预约");
				}else {
					
					i.putExtra("yyModel", (User)msg.obj);
					ZLHApplication.applicationContext().switchToPage(this, OrderConfirmActivity.class,i);
				}
				
			}else {
				ZLHApplication.applicationContext().switchToPage(instance, LoginActivity.class,null,500);
			}

		}
		
	}
	
	@OnClick(R.id.ico_back)
	public void doBack() {
		doFinish();
	}
	
	@OnClick(R.id.ico_right)
	public void onClickFL() {
			toggleMenu();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent();
		if (selectMode)
		{
			i.putExtra("mode", 0);
			// List positions run one ahead of adapter indices, so position 1 maps to item 0.
			i.putExtra("shopId", adapter.getItem(position-1).getId());
			// Request code 400 lets onActivityResult pass the picker's result straight back to
			// this screen's caller and then close this screen.
			ZLHApplication.applicationContext().switchToPage(instance, GoodsSelectListActivity.class,i,400);
		}else {
			i.putExtra("sjId", adapter.getItem(position-1).getId() + "");
			i.putExtra("isConfirm", adapter.getItem(position-1).getIsConfirm());
			ZLHApplication.app().switchToPage(instance, ShangjiaDetailActivity.class,i,0);
		}
		
	}
	
	@OnClick({R.id.order1TV,R.id.order2TV,R.id.order3TV,R.id.order4TV})
	public void setOrderUI(TextView v) {
		
		// All four underlines are hidden first so that only the tapped tab's underline is visible
		// afterwards.
		orderMenuLineList.get(0).setVisibility(View.INVISIBLE);
		orderMenuLineList.get(1).setVisibility(View.INVISIBLE);
		orderMenuLineList.get(2).setVisibility(View.INVISIBLE);
		orderMenuLineList.get(3).setVisibility(View.INVISIBLE);
		
		// The index is always 0 to 3, because the only callers are the four tabs that make up
		// orderMenuList.
		int index = orderMenuList.indexOf(v);
		orderMenuLineList.get(index).setVisibility(View.VISIBLE);
		
		switch (index) {
		case 0:
			orderFlag = "0";
			break;
		case 1:
			orderFlag = "1";
			break;
		case 2:
			orderFlag = "2";
			break;
		case 3:
			orderFlag = "3";
			break;
		default:
			break;
		}
		
		page = 1;
		loadData();
	}
	
	
	/**
	 * 弹出状态popWindow
	 */
	private void toggleMenu() {
		if (flPopWindow != null && flPopWindow.isShowing())
		{
			hideStateMenu();
		}else {
			showStateMenu();
		}
	}
	
	/**
	 * 显示状态菜单
	 */
	private void showStateMenu() {
		if (flPopWindow == null)
		{
			View view = getLayoutInflater().inflate(R.layout.right_menu, null);
			// The popup is built once and reused; later calls only show it again.
			flPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
			// Setting a background together with outside-touchable lets a tap outside the popup
			// dismiss it.
			flPopWindow.setBackgroundDrawable(new BitmapDrawable());
			flPopWindow.setFocusable(true);
			flPopWindow.setOutsideTouchable(true);
			tvItem1 = (TextView) view.findViewById(R.id.tvItem1);
			tvItem2 = (TextView) view.findViewById(R.id.tvItem2);
			tvItem1.setOnClickListener(this);
			tvItem2.setOnClickListener(this);
		}
		
		if (!flPopWindow.isShowing())
		{
			flPopWindow.showAsDropDown(moreTV);
		}
		
	}
	
	/**
	 * 隐藏状态菜单
	 */
	private void hideStateMenu() {
		if (flPopWindow != null && flPopWindow.isShowing())
		{
			flPopWindow.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Category changes only apply when a menuName was passed in; without one, taps on the
		// popup items do nothing.
		if (!TextUtils.isEmpty(menuName))
		{
			if (v.getId() == R.id.tvItem1)
			{
				menuId = "43";
			}else if (v.getId() == R.id.tvItem2)
			{
				menuId = "44";
			}
			
			page = 1;
			loadData();
		}
	}
	

	

	private void loadData() {
		// A call made while a request is pending is ignored; loading is cleared again in both
		// onResponse and onErrorResponse.
		if (!loading) {
			loading = true;
			showLoading();
			Map<String, String> map = new HashMap<String, String>();
			map.put("page", page + "");
			map.put("rows", "10");
			map.put("entId","100001");
			map.put("typeIId",menuId);
			map.put("region", Constant.DEFAULT_CITY);
			map.put("keys", "id,loginNm,typeId,typeIId,typeNm,images,userNm,volume,distance,level,evLevel,isConfirm");
			map.put("longitude", Constant.DEFAULT_LNG); //经度
			map.put("latitude", Constant.DEFAULT_LAT);
			map.put("sign", orderFlag);	//排序方式
			setStringRequest(REQUEST_BASE_DATA, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/list_data", map, TAG);
			startRequest();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;
		loadData();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		page++;
		loadData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 400)
		{
			setResult(resultCode, data);
			doFinish();
		}
	}
	
	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
		shangjiaListView.onRefreshComplete();
		loading = false;
		// Undoes the page++ from a pull-up, so the next pull retries the same page; for example, a
		// failed page 3 leaves page at 2, while a failed page 1 stays at 1.
		if (page > 1) page--;
	}
	
	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		// onRefreshComplete and the cleared flag run before any checks, so the refresh indicator
		// stops and further loads are allowed even when the response is not usable.
		super.onResponse(responseId, requestMap, response);
		shangjiaListView.onRefreshComplete();
		loading = false;
		if (responseId == REQUEST_BASE_DATA)
		{
			// respMsg and respData are inherited; "1" is the only value this code treats as
			// success, and anything else shows a failure toast.
			if (respMsg.equals("1"))
			{
				List<User> list = new Gson().fromJson(respData, new TypeToken<List<User>>(){}.getType());
				if (list != null && list.size() != 0)
				{
					noDataIV.setVisibility(View.GONE);
					shangjiaListView.setVisibility(View.VISIBLE);
					
					if (adapter != null) {
						adapter.setHandler(handler);
						if (page == 1) {
							adapter.setItems(list);
						} else {
							adapter.addItems(list);
						}
					} else {
						adapter = new ShangjiaListAdapter(instance, list, selectMode);
						adapter.setHandler(handler);
						shangjiaListView.setAdapter(adapter);
					}
				}else if (page == 1)
				{
					// Only an empty first page shows the no-data image; an empty later page leaves
					// the current rows in place.
					noDataIV.setVisibility(View.VISIBLE);
					shangjiaListView.setVisibility(View.GONE);
				}
			}else {
				ToastUtil.showToast("数据获取失败");
			}
		}
	}
	
	
}

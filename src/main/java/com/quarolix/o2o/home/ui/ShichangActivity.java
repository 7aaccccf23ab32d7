/*
 * Shows a market home screen: a header with an auto-scrolling ad banner and a menu grid, above a
 * list of shops fetched from a server. Every network call goes through the inherited
 * setStringRequest and startRequest pair and returns to onResponse or onErrorResponse, tagged 1
 * for the shop list, 2 for banner ads and 3 for the ad category id. The current city is shared
 * through Constant.DEFAULT_CITY: the location callbacks and the province picker write it, and
 * loadData reads it when it builds a request. Picker results and booking requests come back as
 * handler messages.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.HomeImagePagerAdapter;
import com.quarolix.o2o.home.adapter.ShangjiaListAdapter;
import com.quarolix.o2o.home.adapter.ShichangMenuListAdapter;
import com.quarolix.o2o.home.listener.ZLHLocationListener;
import com.quarolix.o2o.home.model.Location;
import com.quarolix.o2o.home.model.Menu;
import com.quarolix.o2o.home.model.StAd;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.GridViewForListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own shop-list click, refresh and location listener. The handler inherited from the
 * base class is given to the province picker and the shop adapter, and their messages arrive in
 * handlerMessage.
 */
public class ShichangActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ZLHLocationListener {
	private static final String TAG = "ShichangActivity";
	private ShichangActivity instance;
	@Bind(R.id.search_tv)
	TextView searchTV;

	private ProvincePicker provincePicker;
	@Bind(R.id.noDataTV)
	TextView noDataTV;
	@Bind(R.id.shopLV)
	PullToRefreshListView shopListView;

	@Bind(R.id.locationCityTV)
	TextView locationCityTV;

	/**
	 * Set only in initData, always to false, and passed to every ShangjiaListAdapter this class
	 * creates.
	 */
	private boolean selectMode; // 平台端阅读模式，还是用户端选择模式
	private ShangjiaListAdapter adapter;
	// 广告
	private AutoScrollViewPager adViewPager;
	private LinearLayout adViewPagerPointerLL;
	private List<StAd> adList;

	private ShichangMenuListAdapter menuAdapter;
	private GridViewForListView menuGV;
	private List<Menu> menuList = new ArrayList<Menu>();

	/**
	 * One-based page number sent with each shop-list request; onResponse treats page 1 as a
	 * replace and any later page as an append.
	 */
	private int page = 1;
	/**
	 * True while a shop-list request is outstanding, so loadData sends no second one; both
	 * response callbacks clear it, whatever the response id.
	 */
	private boolean loading;
	private long mExitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept as the context for the adapters and the banner indicator images created later.
		instance = this;
		setContentView(R.layout.activity_shichang);
		// The content view is set before super.onCreate, so the layout and its views already exist
		// when the base class's onCreate runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		View headView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.headview_shichang, null);
		// The inflated header takes list position 1, after the pull-to-refresh header at position
		// 0. That is why onItemClick subtracts 2 from the position; the header is no item to click.
		shopListView.getRefreshableView().addHeaderView(headView, null, false);

		adViewPager = (AutoScrollViewPager) headView
				.findViewById(R.id.ad_view_pager);
		adViewPagerPointerLL = (LinearLayout) headView
				.findViewById(R.id.ad_view_pager_pointer_ll);

		menuGV = (GridViewForListView) headView.findViewById(R.id.menu_gv);
	}

	@Override
	protected void initListener() {
		shopListView.setOnItemClickListener(this);

		menuGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid has no header, so the position indexes the menu list directly; a null
				// item shows an error toast instead of navigating.
				Menu menu = menuAdapter.getItem(position);
				if (menu != null) {
					Intent i = new Intent();
					i.putExtra("menuId", menu.getId() + "");
					// Type 1 opens the worker list and type 2 the company list; any other type,
					// including the final 0-type entry, opens the market detail page. Each
					// receives the menu id as a string extra.
					if (menu.getType() == 1) {
						// 技师
						ZLHApplication.app().switchToPage(getParent(), JishiActivity.class,
								i);
					} else if (menu.getType() == 2) {
						// 公司
						ZLHApplication.app().switchToPage(getParent(), ShangjiaActivity.class,
								i);
					} else {
						ZLHApplication.app().switchToPage(getParent(), ShichangDetailActivity.class,
								i);
					}
				} else {
					ToastUtil.showToast("菜单配置错误");
				}
			}
		});
	}

	@Override
	protected void initData() {
		selectMode = false;
		// The lookup starts before the first list load in onResume, so that first request may
		// still use the city already held in Constant.DEFAULT_CITY.
		LocationUtil.getInstance(this).startLocation();
		initAdViewPager();
		shopListView.setOnRefreshListener(this);
		// Pull-to-refresh is disabled, so onPullDownToRefresh and onPullUpToRefresh do not fire
		// from gestures. The list is loaded through onResume and when a city is picked.
		shopListView.setMode(PullToRefreshBase.Mode.DISABLED);
		shopListView.setOnItemClickListener(this);
		// An empty adapter is installed at once, so onResponse later finds a non-null adapter and
		// fills it with setItems instead of creating a new one.
		List<User> list = new ArrayList<User>();
		adapter = new ShangjiaListAdapter(instance, list, selectMode);
		shopListView.setAdapter(adapter);

		// The grid gets a fixed set of eight entries, with the "more" entry last.
		menuList.add(new Menu(15, 2, "公司", R.drawable.hover_shichang_menu1));
		menuList.add(new Menu(3, 1, "设计师", R.drawable.hover_shichang_menu2));
		menuList.add(new Menu(4, 1, "监理", R.drawable.hover_shichang_menu3));
		menuList.add(new Menu(5, 1, "拆改", R.drawable.hover_shichang_menu4));
		menuList.add(new Menu(6, 1, "水电工", R.drawable.hover_shichang_menu5));
		menuList.add(new Menu(7, 1, "瓦工", R.drawable.hover_shichang_menu6));
		menuList.add(new Menu(9, 1, "木工", R.drawable.hover_shichang_menu7));
		menuList.add(new Menu(0, 0, "更多", R.drawable.hover_shichang_menu_more));
		menuAdapter = new ShichangMenuListAdapter(this, menuList);
		menuGV.setAdapter(menuAdapter);
 	}

	@OnClick(R.id.search_tv)
	public void onSearchTVClick() {
		ZLHApplication.app().switchToPage(getParent(), SearchActivity.class, null);
	}
	
	@OnClick(R.id.locationCityTV)
	public void onLocationCityClick() {
		showProvincePicker();
	}
	
	private void showProvincePicker() {
		if (!isFinishing()) {
			// The picker is given the handler; a chosen city comes back as message 3003.
			provincePicker = new ProvincePicker(this, handler);
			provincePicker.show();
			provincePicker.setCancelable(true);
			provincePicker.setCanceledOnTouchOutside(true);
			WindowManager m = this.getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = provincePicker
					.getWindow().getAttributes(); // 获取对话框当前的参数值
			p.width = d.getWidth() - DensityUtil.dip2px(this, 20); // 宽度设置为屏幕宽度减去20dp
			provincePicker.getWindow().setAttributes(p); // 设置生效
		}
	}

	private void initAdViewPager() {
		adList = new ArrayList<StAd>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", "1");
		map.put("rows", "5");
		map.put("entId", "100001");
		map.put("adType", "0");
		// Request id 2 asks for up to five ads; the reply builds the banner in onResponse.
		setStringRequest(2, Request.POST,
				"http://203.0.113.10:8080/5u_decoration/mobile/DecAd/list_data", map, TAG);
		startRequest();
	}

	/**
	 * 获取“市场”广告位分类id
	 */
	private void getAdTypeId() {
		adList = new ArrayList<StAd>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", "1");
		map.put("rows", "1");
		map.put("entId", "100001");
		map.put("adType", "1");
		// Request id 3 asks for a single ad row; its category id is written to
		// Constant.CURRENT_MENU_ID in onResponse.
		setStringRequest(3, Request.POST,
				"http://203.0.113.10:8080/5u_decoration/mobile/DecAd/list_data", map, TAG);
		startRequest();
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 3003: // 城市选择
			if (provincePicker != null && !isFinishing()) {
				provincePicker.dismiss();
				String[] data = (String[]) msg.obj;
				// Index 1 of the message array holds the city. The picker is dismissed even when
				// that city is empty, and in that case neither the label nor the list changes.
				String city = data[1];
				if (!TextUtils.isEmpty(city)) {
					// The label drops the suffix characters, e.g. "太原市" is shown as "太原", while
					// DEFAULT_CITY keeps the full name for the region parameter.
					locationCityTV.setText(data[1].replace("市", "").replace("盟", ""));
					Constant.DEFAULT_CITY = city;
					loadData();
				}
			}
			break;
		case 4003: // 预约，跳转到订单确认
			Intent intent = new Intent();
			if(UserUtil.isLogin()) {
				// Only a logged-in user whose typeId is "0" reaches order confirmation, carrying
				// the User from msg.obj. Other logged-in users get a toast, and users who are not
				// logged in are sent to the login page.
				if(AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {
					intent.putExtra("yyModel", (User) msg.obj);
					ZLHApplication.applicationContext().switchToPage(getParent(), OrderConfirmActivity.class, intent);
				}else {
					ToastUtil.showToast("暂不支持技师或商家预约");
				}
			}else {
				ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 500);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(int locType, double lat, double lng, float radius,
			String country, String province, String city, String district,
			String street, String streetNO) {
		// Only a network fix updates the city label and DEFAULT_CITY; GPS and other fix types are
		// just logged.
		switch (locType) {
		case Location.LOCATION_TYPE_NETWORK:
			Log.d(TAG, "定位返回：" + lat + "," + lng + country + province + city
					+ district + street + streetNO + "号");
			// 城市，记为默认城市
			locationCityTV.setText(city.replace("市", "").replace("盟", ""));
			Constant.DEFAULT_CITY = city;
			break;
		case Location.LOCATION_TYPE_GPS:
			Log.d(TAG, "定位返回：" + lat + "," + lng);
			break;
		case Location.LOCATION_TYPE_OTHER:
			Log.d(TAG, "定位返回：" + lat + "," + lng);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(String error) {
		Log.d(TAG, "定位失败：" + error);
		// The label is not updated here; it shows this fallback the next time onResume runs.
		Constant.DEFAULT_CITY = "太原";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// Two rows sit above the shops, so a tap on list position 2 opens shop 0 and position 5
		// opens shop 3.
		i.putExtra("sjId", adapter.getItem(position - 2).getId() + "");
		i.putExtra("isConfirm", adapter.getItem(position - 2).getIsConfirm());
		ZLHApplication.app().switchToPage(this.getParent(), ShangjiaDetailActivity.class, i,
				0);
	}

	/**
	 * 
	 * @Title: loadData
	 * @Description: 从服务器加载数据
	 */
	private void loadData() {
		// With no network, loading is left unchanged, so a later call can still send the request.
		if (!DeviceUtil.isNetworkAvailable()) {
			ToastUtil.showToast("请检查您的网络连接");
		} else {
			if (!loading) {
				loading = true;
				Map<String, String> map = new HashMap<String, String>();
				map.put("page", page + "");
				map.put("rows", "10");
				map.put("entId", "100001");
				// The region and coordinates are read at call time. If a location result arrives
				// later, it only takes effect on the next load.
				map.put("region", Constant.DEFAULT_CITY);
				map.put("keys", "id,loginNm,typeId,typeIId,typeNm,images,userNm,volume,distance,level,evLevel,isConfirm");
				map.put("longitude", Constant.DEFAULT_LNG);
				map.put("latitude", Constant.DEFAULT_LAT);
				map.put("sign", "1");
				setStringRequest(1, Request.POST,
						"http://203.0.113.10:8080/5u_decoration/mobile/decUser/list_data_ad", map, TAG);
				startRequest();
			}
		}
	}

	/**
	 * 
	 * @Title: onPullDownToRefresh
	 * @Description: 下拉刷新 同步数据
	 */

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Clearing the adapter makes onResponse build a new adapter and set it on the list, rather
		// than calling setItems on the old one.
		page = 1;

		adapter = null; 
		loadData();
	}

	/**
	 * 
	 * @Title: onPullUpToRefresh
	 * @Description: 上拉刷新 加载更多数据
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// If a request is already in flight, loadData sends nothing, but the page number stays
		// increased.
		page++;
		loadData();
	}

	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap,
			VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
		// This runs for every request id, so an ad reply also clears loading and ends the refresh
		// indicator.
		shopListView.onRefreshComplete();
		loading = false;

	}

	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		super.onResponse(responseId, requestMap, response);
		shopListView.onRefreshComplete();
		loading = false;
		if (responseId == 1) {
			// respMsg and respData are inherited fields read after super.onResponse; "1" is
			// treated as success.
			if (respMsg.equals("1")) {
				Gson gson = new Gson();
				List<User> list = gson.fromJson(respData,
						new TypeToken<List<User>>() {
						}.getType());
				// A null or empty result becomes an empty list, and the list is still shown with
				// noDataTV hidden.
				if (list == null || list.size() == 0) {
					list = new ArrayList<User>();
				}
				noDataTV.setVisibility(View.GONE);
				shopListView.setVisibility(View.VISIBLE);
				if (adapter != null) {
					if (page == 1) {
						// 刷新
						adapter.setItems(list);
					} else {
						// 加载更多
						adapter.addItems(list);
					}
				} else {
					adapter = new ShangjiaListAdapter(instance, list, selectMode);
					shopListView.setAdapter(adapter);
				}
				// The handler is handed to the adapter on every successful load; booking messages
				// from it are handled as case 4003.
				adapter.setHandler(handler);
			} else {
				ToastUtil.showToast("商家列表加载失败");
			}
		} else if (responseId == 2) { // 广告
			// Decoding or view errors are caught and logged, so a bad ad reply leaves the banner
			// empty without affecting the shop list.
			try {
				if (respMsg.equals("1")) {
					Gson gson = new Gson();
					List<StAd> adList = gson.fromJson(respData,
							new TypeToken<List<StAd>>() {
							}.getType());
					if (adList != null && adList.size() != 0) {
						// 广告轮播图
						adViewPager.setAdapter(new HomeImagePagerAdapter(
								instance, adList).setInfiniteLoop(true));
						adViewPager
								.setOnPageChangeListener(new MyOnPageChangeListener());
						// 设置自动滚动间隔时间
						adViewPager.setInterval(3000);
						// 开始自动滚动
						adViewPager.startAutoScroll();
						adViewPager.setCurrentItem(0);

						// 指示点
						for (int i = 0; i < adList.size(); i++) {
							ImageView iv = new ImageView(instance);
							if (i == 0) {
								iv.setImageResource(R.drawable.index_ico_banner_focus);
							} else {
								iv.setImageResource(R.drawable.index_ico_banner);
							}
							iv.setPadding(0, 0, DensityUtil.dip2px(instance, 10), 0);
							adViewPagerPointerLL.addView(iv);
						}
					}
				} else {
					LogUtil.e(TAG, "广告加载失败");
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "获取广告失败：" + e.getMessage());
			}

		} else if (responseId == 3) { // 当前广告分类id
			try {
				if (respMsg.equals("1")) {
					Gson gson = new Gson();
					List<StAd> adList = gson.fromJson(respData,
							new TypeToken<List<StAd>>() {
							}.getType());
					if (adList != null && adList.size() != 0) {
						// 当前广告分类id，去掉首尾字符
						int length = adList.get(0).getTypeIId().length();
						Constant.CURRENT_MENU_ID = adList.get(0).getTypeIId()
								.substring(1, length - 1);
					}
				} else {
					LogUtil.e(TAG, "广告分类加载失败");
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "获取广告分类失败：" + e.getMessage());
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads the shop list at the current page, refreshes the label from
		// DEFAULT_CITY, which must be non-null here, and asks for the ad category id again.
		loadData();
		locationCityTV.setText(Constant.DEFAULT_CITY.replace("市", "").replace("盟", ""));
		getAdTypeId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The pager position is mapped onto the dots, e.g. five dots and position 7 focus dot
			// 2. With no dots the loop never runs, so the modulo by zero is never reached.
			int viewCnt = adViewPagerPointerLL.getChildCount();
			for (int i = 0; i < viewCnt; i++) {
				ImageView iv = (ImageView) adViewPagerPointerLL.getChildAt(i);
				if (i == position % viewCnt) {
					iv.setImageResource(R.drawable.index_ico_banner_focus);
				} else {
					iv.setImageResource(R.drawable.index_ico_banner);
				}
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back presses go only to the inherited doubleClick
		// helper.
		doubleClick.onBackClick();
	}

}

/*
 * Shows one paged list that mixes users and goods found for a keyword passed in the intent.
 * initData sets up the pull-to-refresh list with an empty adapter and sends the first request.
 * Pull gestures change the page and call loadData again, and the loading flag lets only one
 * request run at a time. onResponse and onErrorResponse clear that flag, and the page decides
 * whether new rows replace or extend the list. Row taps and handler messages 4005 and 4006 open
 * detail or order pages after login and user type checks.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.SearchResultAdapter;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.SearchResult;
import com.quarolix.o2o.home.model.SearchResultItem;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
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

public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2 {

	private static final String TAG = "SearchResultActivity";
	@Bind(R.id.sjLV)
	PullToRefreshListView	searchListView;
	private SearchResultAdapter	adapter;
	/**
	 * Used as the context for the adapter and for page switches.
	 */
	private SearchResultActivity	instance;
	@Bind(R.id.ico_back)
	ImageView backIV;
	@Bind(R.id.titleTV)
	TextView titleTV;
	@Bind(R.id.noDataIV)
	TextView		noDataTV;
	/**
	 * A value of 1 makes a response replace the rows; any higher value appends them.
	 */
	private int		page = 1;
	private String	key;
	private boolean loading;
	private final int REQUEST_BASE_DATA = 1;
	/**
	 * Sent as "sign" and never changed in this class.
	 */
	private String	orderFlag = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it is not null for anything that runs during that call.
		instance = this;
		this.setContentView(R.layout.activity_search_result);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		this.searchListView.setOnRefreshListener(this);
		// BOTH enables pull down and pull up, which reach onPullDownToRefresh and
		// onPullUpToRefresh.
		this.searchListView.setMode(PullToRefreshBase.Mode.BOTH);
		this.searchListView.setOnItemClickListener(this);
		// If the extra is missing, key is null, and the HashMap in loadData accepts that null for
		// "dsc".
		key = getIntent().getStringExtra("key");
		titleTV.setText("搜索结果");
		List<SearchResultItem> list = new ArrayList<SearchResultItem>();
		adapter = new SearchResultAdapter(instance, list);
		searchListView.setAdapter(adapter);
		loadData();
		// Passes this activity's handler to the application, so messages sent through it reach
		// handlerMessage.
		ZLHApplication.applicationContext().setHandler(handler);
	}



	@OnClick(R.id.ico_back)
	public void doBack() {
		this.doFinish();
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Every other message code is left to the base class only.
		if (msg.what != 4005 && msg.what != 4006) return;
		Intent i = new Intent();
		// A user who is not logged in goes to the login page, and no order is opened.
		if (!UserUtil.isLogin()) {
			ZLHApplication.applicationContext()
				.switchToPage(instance, LoginActivity.class, null, 500);
			return;
		}
		// Only a logged-in user whose type id is "0" goes on; every other type gets a toast.
		if (!AppPreferenceSetting.getLoginUser()
			.getTypeId()
			.equals("0")) {
			ToastUtil.showToast("暂不支持技师或商家预约");
		} else {
			String typeId = "";
			// For 4005, obj is a User. For 4006, it is a map holding "yyModel" and "goods". Both
			// set the default menu id from the type id before opening the order page.
			if (msg.what == 4005) {
				i.putExtra("yyModel", (User) msg.obj);
				typeId = ((User) msg.obj).getTypeIId();
				StringUtil.setDefaultMenuId(typeId);
			} else if (msg.what == 4006) {
				Map<String, Object> arg = (HashMap<String, Object>) msg.obj;
				i.putExtra("yyModel", (User) arg.get("yyModel"));
				i.putExtra("goods", (Goods) arg.get("goods"));
				typeId = ((Goods) arg.get("goods")).getTypeIid();
				StringUtil.setDefaultMenuId(typeId);
			}
			ZLHApplication.applicationContext() 
					.switchToPage(this, OrderConfirmActivity.class, i);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent();
		// The list position is one ahead of the adapter index, so tapping position 3 reads item 2.
		if (adapter.getItem(position - 1)
			.getGoods() != null) {
			Goods goods = adapter.getItem(position - 1)
				.getGoods();
			String typeId = goods.getTypeIid();
			StringUtil.setDefaultMenuId(typeId);
			i.putExtra("goodsId", goods.getId() + "");
			
			// Builds a shop with type "2" from the goods' business id; parseLong throws if that id
			// is null or not a number.
			User shop = new User();
			shop.setId(Long.parseLong(goods.getBusinessId()));
			shop.setTypeId("2");
			shop.setIsConfirm(goods.getIsConfirm());
			i.putExtra("shop", shop);
			ZLHApplication.app()
				.switchToPage(instance, GoodsDetailActivity.class, i, 0);
		} else {
			User u = adapter.getItem(position - 1)
				.getUser();
			// An item with neither goods nor user does nothing.
			if (u != null) {
				String typeId = u.getTypeIId();
				StringUtil.setDefaultMenuId(typeId);
				// Type "2" opens the Shangjia page with sjId; any other type opens the Jishi page
				// with jsId.
				if (u.getTypeId()
					.equals("2")) {
					i.putExtra("sjId", u.getId() + "");
					i.putExtra("isConfirm", u.getIsConfirm());
					ZLHApplication.app()
						.switchToPage(instance, ShangjiaDetailActivity.class, i, 0);
				} else {
					i.putExtra("jsId", u.getId() + "");
					i.putExtra("isConfirm", u.getIsConfirm());
					ZLHApplication.app()
						.switchToPage(instance, JishiDetailActivity.class, i, 0);
				}
			}
		}
	}

	private void loadData() {
		// A call made while a request is running is ignored.
		if (!loading) {
			loading = true;
			this.showLoading();
			Map<String, String> map = new HashMap<String, String>();
			map.put("page", page + "");
			// Page size is fixed at 10.
			map.put("rows", "10");
			map.put("entId", "100001");
			map.put("dsc", key);
			map.put("typeId", "1,2");
			map.put("region", Constant.DEFAULT_CITY);
			map.put("longitude", Constant.DEFAULT_LNG);
			map.put("latitude", Constant.DEFAULT_LAT);
			map.put("sign", orderFlag);
			this.setStringRequest(REQUEST_BASE_DATA, Request.POST,
					"http://203.0.113.10:8080/5u_decoration/mobile/decUser/search_data", map, TAG);
			// Sends the request set up by setStringRequest just above.
			this.startRequest();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;
		// The adapter is kept, so the shown rows stay usable until the response replaces them.
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page is raised before the request, and it is lowered again when the request fails.
		page++;
		loadData();
	}

	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);

		// Clears the loading flag so the next pull can send a request.
		this.searchListView.onRefreshComplete();
		loading = false;
		// The check keeps page at 1 or more.
		if (page > 1) page--;
	}

	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		super.onResponse(responseId, requestMap, response);
		// Every response, failed ones included, ends the refresh animation and clears the flag.
		searchListView.onRefreshComplete();
		loading = false;
		if (responseId == REQUEST_BASE_DATA) {
			// respMsg and respData are read after super.onResponse; only "1" is treated as
			// success.
			if (respMsg.equals("1")) {
				SearchResult rs = new Gson().fromJson(respData, SearchResult.class);
				// Gson returns null for empty input.
				if (rs == null) {
					// An empty later page keeps the rows already shown.
					if (page == 1) {
						noDataTV.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					}
					return;
				}
				if ((rs.getDataShangPin() == null || rs.getDataShangPin()
					.size() == 0) && (rs.getDataUser() == null || rs.getDataUser()
						.size() == 0)) {

					if (page == 1) {
						noDataTV.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					}
					return;
				}
				noDataTV.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				// Users come before goods. Each item holds exactly one of the two, which the null
				// checks in onItemClick depend on.
				List<SearchResultItem> list = new ArrayList<SearchResultItem>();
				if (rs.getDataUser() != null) {
					for (User u : rs.getDataUser()) {
						SearchResultItem item = new SearchResultItem(u, null);
						list.add(item);
					}
				}
				if (rs.getDataShangPin() != null) {
					for (Goods goods: rs.getDataShangPin()) {
						SearchResultItem item = new SearchResultItem(null, goods);
						list.add(item);
					}
				}
				if (adapter != null) {
					// For example, page 2 appends its rows after those from page 1.
					if (page == 1)
						adapter.setItems(list);
					else adapter.addItems(list);
				} else {
					adapter = new SearchResultAdapter(instance, list);
					searchListView.setAdapter(adapter);
				}
				// The adapter is given this activity's handler again each time data arrives.
				adapter.setHandler(handler);
			} else {
				ToastUtil.showToast("数据获取失败");
			}
		}
	}

	/**
	 * Adds nothing beyond the base class.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}

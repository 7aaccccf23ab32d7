/*
 * Lists the logged-in user's service addresses in a swipeable list, where a row can be deleted,
 * made the default, opened for editing, or a new one added. Started with the selectMode extra, it
 * returns the tapped address to its caller instead. Each server call goes through setStringRequest
 * with a request id: 1 for the list, 2 for remove, 3 for set default. onResponse branches on that
 * id and reloads the list after a successful change.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.AddressListAdapter;
import com.quarolix.o2o.home.model.Address;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity implements OnItemClickListener{

	private static final String TAG = "AddressActivity";
	@Bind(R.id.adsLV)
	SwipeMenuListView adsListView;
	@Bind(R.id.ico_back)
	ImageView backIV;
	@Bind(R.id.titleTV)
	TextView titleTV;
	@Bind(R.id.noDataTV)
	TextView noDataTV;
	@Bind(R.id.ico_right_iv)
	ImageView addIV;

	private AddressActivity instance;
	private SwipeMenuCreator creator;
	private AddressListAdapter adapter;
	private int page = 1;
	private boolean selectMode;
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// instance is stored first because the listeners, dialog and menu creator built later use
		// it as their Context.
		instance = this;
		// The layout is set before super.onCreate, so anything the base class does with views
		// during onCreate already finds them.
		setContentView(R.layout.activity_address);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {
		super.initView();
		// The shared right-hand title icon becomes a visible add button, whose clicks reach
		// onAddClick.
		addIV.setImageResource(R.drawable.ico_add_white);
		addIV.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		super.initListener();
		adsListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The id is read when the menu item is tapped and captured, so a delete confirmed
				// later still targets that row even if the list reloads meanwhile.
				final long adsId = adapter.getItem(position).getId();
				// Index follows the order in initMenuCreator: 0 is the delete item and 1 the
				// set-default item.
				if(index == 0) {
					new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("提示")
						.setContentText("是否确认删除")
						.setConfirmText("删除")
						.setCancelText("取消")
						.setConfirmClickListener(new OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								// Message 1000 goes to the inherited handler before the remove
								// request, the same step taken before reloading in
								// onActivityResult.
								handler.sendEmptyMessage(1000);
								Map<String, String> map = new HashMap<String, String>();
								map.put("id", adsId+"");
								setStringRequest(2, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decAddress/remove", map, TAG);
								startRequest();
							}
						})
						.setCancelClickListener(new OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						})
						.show();
				}else{
					setDefaultAddress(adsId);
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		// Without the extra, selectMode is false and the screen manages addresses instead of
		// picking one.
		selectMode = getIntent().getBooleanExtra("selectMode", false);
		adsListView.setOnItemClickListener(this);
		// The creator must exist before setMenuCreator is called below.
		initMenuCreator();
		if(selectMode){
			titleTV.setText("选择地址");
		}else{
			titleTV.setText("服务地址");
		}
		// The adapter starts empty so the list has one before the first response; onResponse fills
		// it.
		List<Address> list = new ArrayList<Address>();
		adapter = new AddressListAdapter(instance, list);
		adsListView.setAdapter(adapter);
		adsListView.setMenuCreator(creator);
		adsListView.setCloseInterpolator(new BounceInterpolator());
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Address ads = adapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("ads", ads);
		// In select mode the tapped address goes back as the ads extra with RESULT_OK. Otherwise
		// it is passed to AddAddressActivity under request code 502.
		if(selectMode){
			setResult(Activity.RESULT_OK, intent);
			doFinish();
		}else{
			ZLHApplication.applicationContext().switchToPage(instance, AddAddressActivity.class, intent, 502);
		}
	}

	@OnClick(R.id.ico_right_iv)
	public void onAddClick(){
		ZLHApplication.app().switchToPage(this, AddAddressActivity.class, null, 503);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		msg.what = 1000;
		handler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 502 comes from editing a row and 503 from the add icon; a cancelled result leaves the
		// list unchanged.
		if((requestCode == 503 || requestCode == 502) && resultCode == Activity.RESULT_OK) {
			handler.sendEmptyMessage(1000);
			loadData();
		}
	}

	private void loadData(){
		// While a list request is in flight, further calls return here, so loads never overlap.
		if(loading) return;
		showLoading();
		User user = UserUtil.getLoginUser();
		// Without a logged-in user no request is sent and loading stays false.
		if(user != null){
			loading = true;
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", user.getId()+"");
			// With 20 rows per page, onResponse replaces the adapter's items when page is 1 and
			// appends them for any higher page.
			map.put("page", page+"");
			map.put("rows", "20");
			map.put("entId", "100001");
			setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decAddress/list_data", map, TAG);
			startRequest();
		}
	}

	private void setDefaultAddress(long adsId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", adsId+"");
		map.put("entId", "100001");
		setStringRequest(3, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/decAddress/set_default", map, TAG);
		startRequest();
	}

	@OnClick(R.id.ico_back)
	public void onClickBack(){
		doFinish();
	}

	private void initMenuCreator(){
		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem delItem = new SwipeMenuItem(getApplicationContext());
				delItem.setBackground(new ColorDrawable(Color.rgb(0xEC, 0x49,
					0x40)));
				delItem.setWidth(DensityUtil.dip2px(instance, 80.0F));
				delItem.setTitle("删除");
				delItem.setTitleSize(14);
				delItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(delItem);

				SwipeMenuItem stickItem = new SwipeMenuItem(getApplicationContext());
				stickItem.setBackground(new ColorDrawable(Color.rgb(0x45, 0x97,
					0xE7)));
				stickItem.setWidth(DensityUtil.dip2px(instance, 80.0F));
				stickItem.setTitle("设为默认");
				stickItem.setTitleSize(14);
				stickItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(stickItem);
			}
		};
	}

	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
		// Clearing the flag lets loadData run again after a failed request.
		loading = false;
	}

	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		super.onResponse(responseId, requestMap, response);
		loading = false;
		if(responseId == 1) {
			// A respMsg of "1" marks success for all three request ids.
			if(respMsg.equals("1")) {
				// Gson returns null for empty response data, which the next check treats like an
				// empty list.
				List<Address> list = new Gson().fromJson(respData, new TypeToken<List<Address>>() {}.getType());
				if (list == null || list.size() == 0) {
					noDataTV.setVisibility(View.VISIBLE);
					adsListView.setVisibility(View.GONE);
				} else {
					noDataTV.setVisibility(View.GONE);
					adsListView.setVisibility(View.VISIBLE);
					if (adapter != null) {
						if (page == 1) {
							adapter.setItems(list);
						} else {
							adapter.addItems(list);
						}
					}
				}
			}else{
				ToastUtil.showToast("地址获取失败");
			}
		}else if(responseId == 2){
			if(respMsg.equals("1")){
				ToastUtil.showToast("删除成功");
				// A successful delete reloads the list so the rows match the server again.
				loadData();
			}else{
				ToastUtil.showToast("删除失败");
			}
		}else if(responseId == 3){
			if(respMsg.equals("1")){
				ToastUtil.showToast("设置成功");
				loadData();
			}else{
				ToastUtil.showToast("设置失败");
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

/*
 * Shows the logged-in user's bookings as a paged pull-to-refresh list backed by YuyueListAdapter.
 * Every load goes through loadData, which posts a request with response id 1 for the current page.
 * onResponse and onErrorResponse then end the refresh and update the list, and the page field is
 * the state they share. onResume reloads page 1 when a user is logged in and otherwise opens
 * LoginActivity with request code 500. Its result either reloads the list or signals the main
 * screen.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.YuyueListAdapter;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.model.Yuyue;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuyueActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{

    private static final String      TAG           = "YuyueActivity";

    /**
     * Holds this activity, so anonymous listeners can pass it as the Context for the adapter,
     * dialogs and page switches.
     */
    private YuyueActivity            instance;

    private boolean                  isRefreshing;

    @Bind(R.id.titleTV)
    TextView                         titleTV;

    @Bind(R.id.yyLV)
    PullToRefreshListView            yuyueListView;

    @Bind(R.id.ico_back)
    ImageView                        backIV;

    @Bind(R.id.noDataTV)
    TextView                         noDataTV;

    
    /**
     * Created empty in initData; onResponse builds a new one only if it is still null.
     */
    YuyueListAdapter                 adapter;

    private List<Yuyue>              orderData     = new ArrayList<Yuyue>();

    /**
     * One-based page number sent with each list request. Pull-down resets it to 1 and pull-up
     * increments it. A failed request for a later page decrements it again.
     */
    private int page = 1;

    /**
     * Sent unchanged as the state parameter of every list request.
     */
    private String status = "0,3,4,5,6,9,15,16,18,21";

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.activity_yuyue);
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void initView() {
        super.initView();
        // The back icon is hidden, so leaving this screen goes through onBackPressed.
        backIV.setVisibility(View.GONE);
    }

    
    @Override
    protected void initData() {
        // Mode BOTH enables pull-down and pull-up, and this activity receives both through
        // OnRefreshListener2.
        yuyueListView.setMode(PullToRefreshBase.Mode.BOTH);
        yuyueListView.setOnRefreshListener(this);
        titleTV.setText("预约");
        // The list starts empty, and rows arrive only with a list response.
        List<Yuyue> list = new ArrayList<Yuyue>();
        adapter = new YuyueListAdapter(instance, list);
        yuyueListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        yuyueListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ( adapter != null) {
                    Intent intent = new Intent();
                    // the list's header takes position 0
                    String orderId = adapter.getItem(position - 1).getOrderId();
                    intent.putExtra("orderId", orderId);
                    // Opens OrderConfirmActivity for the tapped order with request code 0, which
                    // onActivityResult does not handle because it only checks 500.
                    ZLHApplication.applicationContext().switchToPage(instance, OrderConfirmActivity.class, intent, 0);
                }
            }
            
        });
    }
    
    /**
     * Builds and sends the list request for the current page with response id 1, which the
     * response callbacks use to recognise list results. It needs a logged-in user, because it
     * reads the user id from UserUtil and the type from AppPreferenceSetting.
     */
    private void loadData () {
        showLoading();
        User user = UserUtil.getLoginUser();
        ZLHApplication.applicationContext().getHandler().sendEmptyMessage(1000);
        Map<String, String> map = new HashMap<String, String>();
        // A typeId of "0" sends the id under the key userId; any other type sends it under
        // userIdd.
        if (AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {
            map.put("userId", user.getId()+"");
        } else {
            map.put("userIdd", user.getId()+"");
        }
        map.put("page", page+"");
        // Ten rows per page, so page 3 asks for the third block of ten.
        map.put("rows", "10");
        map.put("state", status);
        map.put("entId", "100001");
        setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/DecOrder/list_data", map, TAG);
        startRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // The adapter is kept, so the shown rows stay usable until the first page replaces them.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is rolled back when a later page fails, but not when it comes back empty, so the
        // next pull-up then skips ahead one more page.
        page += 1;
        loadData();
    }
    
    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
        super.onErrorResponse(responseId, requestMap, error);
        yuyueListView.onRefreshComplete();
        isRefreshing = false;
        // Only list requests roll the page back, and never below 1. A failed pull-up from page 2
        // to 3 returns page to 2, so the next pull-up asks for page 3 again.
        if (responseId == 1 && page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onResponse(int responseId, Map requestMap, Object response) {
        super.onResponse(responseId, requestMap, response);
        // The refresh indicator is stopped for every response id, not only for list loads.
        yuyueListView.onRefreshComplete();
        isRefreshing = false;

        // Response id 1 is the list request from loadData, and "1" in respMsg marks success.
        if (responseId == 1) {
            if (respMsg.equals("1")) {
                List<Yuyue> list = new Gson().fromJson(respData, new TypeToken<List<Yuyue>>() {}.getType());
                // An empty page 1 swaps the list for the no-data text. An empty later page leaves
                // the rows already shown.
                if (list == null || list.size() == 0){
                    if (page == 1) {
                        noDataTV.setVisibility(View.VISIBLE);
                        yuyueListView.setVisibility(View.GONE);
                    }
    
                } else {
                    noDataTV.setVisibility(View.GONE);
                    yuyueListView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        // Page 1 replaces the rows and later pages append.
                        if ( page == 1) {
                            adapter.setItems(list);
                        } else {
                            adapter.addItems(list);
                        }
                    } else {
                        // Fallback when no adapter exists; the new adapter holds only this
                        // response's rows, whatever the page number.
                        adapter = new YuyueListAdapter(instance, list);
                        yuyueListView.setAdapter(adapter);
                    }
                }
            } else {
                ToastUtil.showToast("订单获取失败");
            }
        } else if (responseId == 2) {
            // Response id 2 comes from the cancel dialog. A cancelled order ("1") and an already
            // confirmed one ("2") both reload page 1 so the list shows current states.
            if (respMsg.equals("1")) {
                ToastUtil.showToast("订单取消成功");
                page = 1;
                loadData();
            } else if (respMsg.equals("2")) {
                ToastUtil.showToast("订单已确认，不能取消");
                page = 1;
                loadData();
            } else {
                ToastUtil.showToast("订单取消失败");
            }

        }
    }

    
    /**
     * Asks for confirmation before cancelling the given order. Only the confirm button posts the
     * cancel request, with response id 2.
     */
    private void showDelDialog(final String orderId) {
        new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
        .setTitleText("提示").setContentText("确认取消该订单").setConfirmText("确认").setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Message 1000 goes to the inherited handler here, while loadData sends it
                        // through the application's handler.
                        handler.sendEmptyMessage(1000);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId );
                        setStringRequest(2, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/DecOrder/cancel", map, TAG);
                        startRequest();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }
    
    /**
     * Same dialog flow as showDelDialog, but confirming posts a change request with state 18 and
     * response id 3.
     */
    private void showConfirmDialog(final String orderId) {
        new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
        .setTitleText("提示").setContentText("确认完成该订单").setConfirmText("确认").setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        handler.sendEmptyMessage(1000);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId );
                        map.put("state", "18");
                        setStringRequest(3, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/DecOrder/change", map, TAG);
                        startRequest();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Code 500 is the LoginActivity request from onResume. A successful login loads
                // the list; otherwise the main screen's handler, if it exists, gets message 4000.
                if (requestCode == 500) {
                    if (resultCode == RESULT_OK) {
                        loadData();
                    } else {
                        Handler mainHandler = MainActivity.getHandler();
                        if (mainHandler != null) {
                            mainHandler.sendEmptyMessage(4000);
                        }
                    }
                }
  
    }
    
    @Override
    public void onBackPressed() {
        // Back presses go to the inherited doubleClick helper instead of the default back
        // handling.
        doubleClick.onBackClick();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fresh after returning from order details
        // or login.
        if (UserUtil.isLogin()) {
            page = 1;
            loadData();
        } else {
            // Request code 500 routes the login result to onActivityResult.
            ZLHApplication.applicationContext().switchToPage(
                    this, LoginActivity.class, null, 500);
        }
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

/*
 * Shows a paged, sortable list of users for the menu category passed in the launch intent, fetched
 * by POST from a remote list endpoint. initData reads the intent, sets up the pull-to-refresh list
 * with an empty adapter and starts the first load. loadData builds the request from the shared
 * page and orderFlag state, and the loading flag allows only one request at a time. onResponse
 * replaces or extends the adapter's rows according to page, while onErrorResponse rolls page back.
 * Sort-tab taps, pulls and handler messages coming back from the adapter all go through loadData.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.JishiListAdapter;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JishiActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "JishiActivity";
    /**
     * Holds this activity so the inner code can pass it as the Context for the adapter and for
     * page switches.
     */
    private JishiActivity instance;
    @Bind(R.id.jsLV)
    PullToRefreshListView jishiListView;
    @Bind(R.id.ico_right)
    TextView moreTV;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.noDataIV)
    ImageView noDataIV;
    @Bind({ R.id.order1TV, R.id.order2TV, R.id.order3TV, R.id.order4TV })
    List<TextView> orderMenuList;
    @Bind({ R.id.orderLine1, R.id.orderLine2, R.id.orderLine3, R.id.orderLine4 })
    List<View> orderMenuLineList;
    private JishiListAdapter adapter;
    /**
     * Set in loadData and cleared in both response callbacks, so at most one list request is in
     * flight at a time.
     */
    private boolean loading;
    /**
     * One-based page number sent as "page". It drops back to 1 on pull-down and on a tab change,
     * and goes up by one on each pull-up.
     */
    private int page = 1;
    private final int REQUEST_BASE_DATA = 1;
    private String menuId;
    private String menuName;
    /**
     * Sent as "sign"; holds the index of the selected sort tab, from "0" to "3".
     */
    private String orderFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i("JishiActivity onCreate");
        instance = this;
        // The layout is set before the base class's onCreate runs.
        setContentView(R.layout.activity_jishi);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        jishiListView.setOnRefreshListener(this);
        // BOTH turns on pull-down and pull-up together, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        jishiListView.setMode(PullToRefreshBase.Mode.BOTH);
        jishiListView.setOnItemClickListener(this);

        Intent i = getIntent();
        menuId = i.getStringExtra("menuId");
        menuName = i.getStringExtra("menuName");
        // The menu id is also written to a static field in Constant, where other code can read the
        // current category.
        Constant.CURRENT_MENU_ID = menuId;
        if (TextUtils.isEmpty(menuName)) {
            titleTV.setText("技师");
        } else {
            titleTV.setText(menuName);
        }

        moreTV.setText("分类");
        // menuId must be in the intent, because equals is called on it directly. The category
        // button shows only for ids "8" and "11".
        if (menuId.equals("8") || menuId.equals("11")) {
            moreTV.setVisibility(View.VISIBLE);
        } else {
            moreTV.setVisibility(View.GONE);
        }

        // The adapter starts empty and gets the same handler this activity handles, so messages it
        // posts come back to handlerMessage.
        List<User> list = new ArrayList<User>();
        adapter = new JishiListAdapter(instance, list, handler);
        jishiListView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void handlerMessage(Message msg) {
        // Message 8000 triggers a reload with the current page and sort. Message 4003 carries a
        // User in msg.obj for booking.
        if (msg.what == 8000) {
            loadData();
        } else if (msg.what == 4003) {
            Intent i = new Intent();
            if (UserUtil.isLogin()) {
                // Only a logged-in user whose typeId is "0" is sent to OrderConfirmActivity, with
                // the picked User under "yyModel". Every other logged-in type just gets a toast.
                if (AppPreferenceSetting.getLoginUser().getTypeId()
                        .equals("0")) {
                    i.putExtra("yyModel", (User) msg.obj);
                    ZLHApplication.applicationContext().switchToPage(this,
                            OrderConfirmActivity.class, i);
                } else {
                    ToastUtil.showToast("暂不支持技师或商家预约");
                }

            } else {
                // A user who is not logged in is sent to LoginActivity without extras.
                ZLHApplication.applicationContext().switchToPage(instance,
                        LoginActivity.class, null, 500);
            }
        }

    }

    @OnClick(R.id.ico_back)
    public void doBack() {
        doFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item's id is turned into a String before it goes into the intent under "jsId", and
        // its isConfirm flag is passed along unchanged.
        Intent i = new Intent();
        // the pull-to-refresh header takes list position 0
        i.putExtra("jsId", adapter.getItem(position - 1).getId() + "");
        i.putExtra("isConfirm", adapter.getItem(position - 1).getIsConfirm());
        ZLHApplication.app().switchToPage(instance, JishiDetailActivity.class,
                i, 0);
    }

    @OnClick({ R.id.order1TV, R.id.order2TV, R.id.order3TV, R.id.order4TV })
    public void setOrderUI(TextView v) {
        // All four underlines are hidden first, so only the tapped tab's line is visible
        // afterwards.
        orderMenuLineList.get(0).setVisibility(View.INVISIBLE);
        orderMenuLineList.get(1).setVisibility(View.INVISIBLE);
        orderMenuLineList.get(2).setVisibility(View.INVISIBLE);
        orderMenuLineList.get(3).setVisibility(View.INVISIBLE);
        // Both lists are bound in the same id order, so the tab index picks its own line. For
        // example, tapping order3TV gives index 2, shows orderLine3 and sets orderFlag to "2".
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
        }
        // A new sort starts again from the first page, so onResponse will replace the rows instead
        // of appending them.
        page = 1;
        loadData();

    }

    private void loadData() {
        // While a request is outstanding, the call returns without sending anything.
        if (!loading) {
            loading = true;
            showLoading();
            Map<String, String> map = new HashMap<String, String>();
            map.put("page", page + "");
            // A page holds 10 rows, so page 3 asks for rows 21 to 30 in the server's order.
            map.put("rows", "10");
            map.put("entId", "100001");
            map.put("typeIId", menuId);
            map.put("region", Constant.DEFAULT_CITY);
            // keys names the User fields the server should return for each row.
            map.put("keys",
                    "id,loginNm,typeId,typeIId,typeIIId,typeNm,images,userNm,volume,distance,level,evLevel,isConfirm");
            map.put("longitude", Constant.DEFAULT_LNG);
            map.put("latitude", Constant.DEFAULT_LAT);
            // The sort choice goes out as "sign", and the request is tagged with REQUEST_BASE_DATA
            // so onResponse can recognize it.
            map.put("sign", orderFlag);
            setStringRequest(REQUEST_BASE_DATA, Request.POST,
                    "http://203.0.113.10:8080/5u_decoration/mobile/decUser/list_data",
                    map, TAG);
            startRequest();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // The adapter is kept, so the shown rows stay usable until the first-page result replaces
        // them through setItems.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number goes up before the request. It is rolled back when the request fails,
        // but not when the result is empty, so the next pull-up then asks for the page after that.
        page++;
        loadData();
    }

    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap,
            VolleyError error) {
        super.onErrorResponse(responseId, requestMap, error);
        // The pull animation is closed and loading is cleared, so the next pull or tap can send a
        // request.
        jishiListView.onRefreshComplete();
        loading = false;
        // Rollback stops at 1, so a failed first-page load leaves page at 1. A failed pull-up from
        // page 2 to page 3 goes back to 2.
        if (page > 1) page--;
    }

    @Override
    public void onResponse(int responseId, Map requestMap, Object response) {
        super.onResponse(responseId, requestMap, response);
        jishiListView.onRefreshComplete();
        loading = false;
        if (responseId == REQUEST_BASE_DATA) {
            // Only a respMsg of "1" is treated as success, and then respData is parsed by Gson as
            // a JSON array of User.
            if (this.respMsg.equals("1")) {
                List<User> list = new Gson().fromJson(this.respData,
                        new TypeToken<List<User>>() {
                        }.getType());
                // An empty result hides the list behind noDataIV only on page 1. On later pages
                // the rows already shown stay as they are.
                if (list == null || list.size() == 0) {
                    if (page == 1) {
                        noDataIV.setVisibility(View.VISIBLE);
                        jishiListView.setVisibility(View.GONE);
                    }
                } else {
                    noDataIV.setVisibility(View.GONE);
                    jishiListView.setVisibility(View.VISIBLE);
                    // The adapter made in initData is refilled; were it null, one would be built
                    // from the fresh list.
                    if (adapter != null) {
                        adapter.setHandler(this.handler);
                        // Page 1 replaces all rows, for a refresh or a tab change. Any higher page
                        // appends, so with 10 rows per page, page 2 brings the list to 20.
                        if (page == 1) {
                            adapter.setItems(list);
                        } else {
                            adapter.addItems(list);
                        }
                    } else {
                        adapter = new JishiListAdapter(instance, list, handler);
                        jishiListView.setAdapter(adapter);
                    }
                }
            } else {
                ToastUtil.showToast("数据获取失败");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

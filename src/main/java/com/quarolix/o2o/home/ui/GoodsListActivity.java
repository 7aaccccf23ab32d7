/*
 * Shows one shop's goods as a paged pull-to-refresh list, from which the user opens a goods detail
 * or starts an order. initData reads the shop from the intent, installs an empty adapter and
 * requests page 1. Pulls change the shared page counter and call loadData, and onResponse or
 * onErrorResponse then replace, append or roll back by that counter. A 4003 message reaching
 * handlerMessage leads to order confirmation or to login.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.quarolix.o2o.home.adapter.ShangjiaGoodsListAdapter;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @摘要: 商品列表
 */
public class GoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "GoodsActivity";

    private GoodsListActivity instance;
    @Bind(R.id.noDataTV)
    TextView noDataTV;
    @Bind(R.id.goodsLV)
    PullToRefreshListView goodsListView;
    private ShangjiaGoodsListAdapter adapter;
    /**
     * Page of the most recent request, starting at 1; pulls change it before loadData sends it,
     * and onResponse reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * loadData skips the request while this is set; both response handlers clear it.
     */
    private boolean loading;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    /**
     * Shop from the 'shop' extra; its id filters the goods request, and it is passed on to the
     * detail and order pages.
     */
    private User shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.instance = this;
        // The layout is set before super.onCreate, so it already exists when the base class's
        // creation step runs.
        setContentView(R.layout.activity_goods_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        goodsListView.setOnItemClickListener(this);
        goodsListView.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        titleTV.setText("材料");
        shop = (User) getIntent().getSerializableExtra("shop");
        // Without a shop the method stops here: no adapter is built and nothing is requested.
        if (shop == null) {
            ToastUtil.showToast("缺少必要的参数");
            return;
        }
        confirmBtn.setVisibility(View.VISIBLE);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        confirmBtn.setVisibility(View.GONE);
        List<Goods> list = new ArrayList<>();
        adapter = new ShangjiaGoodsListAdapter(instance, list, handler);
        goodsListView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Message 4003 carries the chosen Goods in msg.obj; only a logged-in user of type "0"
        // reaches order confirmation, with the shop and that goods attached.
        if (msg.what == 4003) {
            Intent i = new Intent();
            if (UserUtil.isLogin()) {
                if (AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {
                    i.putExtra("yyModel", shop);
                    i.putExtra("goods", (Goods) msg.obj);
                    ZLHApplication.applicationContext().switchToPage(this, OrderConfirmActivity.class, i);
                } else {
                    ToastUtil.showToast("暂不支持技师或商家预约");
                }
            } else {
                ZLHApplication.applicationContext().switchToPage(instance, LoginActivity.class, null, 500);
            }

        }
    }

    @OnClick(R.id.ico_back)
    public void doBack() {
        doFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header row the pull-to-refresh list puts above the items, so
        // position 1 is adapter item 0.
        Goods goods = adapter.getItem(position - 1);
        Intent i = new Intent();
        i.putExtra("shop", shop);
        i.putExtra("goodsId", goods.getId() + "");
        ZLHApplication.app().switchToPage(instance, GoodsDetailActivity.class, i, 0);
    }

    private void loadData() {
        //请求服务器
        if (!loading) {
            // Asks for page `page` with 10 rows, filtered to this shop by businessId; response id
            // 1 ties the reply to the branch in onResponse.
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("rows", "10");
            map.put("entId", "100001");
            map.put("typeId", "2");
            map.put("businessId", shop.getId() + "");
            setStringRequest(1, Request.POST, "http://203.0.113.10:8080/shop/mobile/DecGoods/list_data", map, TAG);
            startRequest();
        }
    }

    /**
     * Resets to page 1, so the response replaces the rows; until then the shown rows stay usable.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadData();
    }

    /**
     * Advances the page before requesting. The page is rolled back if the request fails, not if it
     * returns nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page += 1;
        loadData();
    }

    /**
     * Stops the refresh indicator and clears the loading flag, leaving the list unchanged; a failed
     * later page is asked for again on the next pull-up.
     */
    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
        super.onErrorResponse(responseId, requestMap, error);
        goodsListView.onRefreshComplete();
        loading = false;
        if (page > 1) page--;
    }

    @Override
    public void onResponse(int responseId, Map requestMap, Object response) {
        super.onResponse(responseId, requestMap, response);
        goodsListView.onRefreshComplete();
        loading = false;
        // Only id 1 is handled; respMsg and respData are read after super.onResponse, and "1" in
        // respMsg means the list came back.
        if (responseId == 1) {
            if (respMsg.equals("1")) {
                // The anonymous TypeToken subclass keeps the generic List<Goods> type, so Gson
                // builds Goods objects; fromJson can return null, which the next check covers.
                Type type = new TypeToken<List<Goods>>() {
                }.getType();
                List<Goods> list = new Gson().fromJson(respData, type);
                if (list != null && list.size() != 0) {
                    noDataTV.setVisibility(View.GONE);
                    goodsListView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        // Page 1 replaces the rows and any later page appends, so after pull-ups
                        // to page 3 the list holds pages 1 to 3, and a pull-down leaves only the
                        // fresh first page.
                        if (page == 1) {
                            adapter.setItems(list);
                        } else {
                            adapter.addItems(list);
                        }
                    } else {
                        adapter = new ShangjiaGoodsListAdapter(instance, list, handler);
                        goodsListView.setAdapter(adapter);
                    }
                    // Runs after every non-empty load, so a freshly built adapter gets the handler
                    // too.
                    adapter.setHandler(handler);
                } else {
                    // An empty first page swaps the list for the no-data text; an empty later page
                    // leaves the rows as they are.
                    if (page == 1) {
                        noDataTV.setVisibility(View.VISIBLE);
                        goodsListView.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showToast("商品列表加载失败");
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

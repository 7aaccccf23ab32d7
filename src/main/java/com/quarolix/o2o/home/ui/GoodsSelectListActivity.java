/*
 * Lets the user pick goods from a paged pull-to-refresh list and returns the picks to the calling
 * activity. The intent's mode picks between a shop's materials (mode 0, which needs shopId) and
 * labor-fee items (any other mode, optionally narrowed by gfType), and the same mode sets the
 * titles, the icon and the request filters. Taps toggle each row's selected flag, and the confirm
 * button sends the adapter's checked items back as the result. Pulls adjust the shared page
 * counter, loadData sends it, and onResponse or onErrorResponse replace, append or roll back by
 * it.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quarolix.o2o.home.adapter.GoodsSelectListAdapter;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @摘要: 商品选择列表
 */
public class GoodsSelectListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "GoodsSelectListActivity";

    private GoodsSelectListActivity instance;
    @Bind(R.id.noDataTV)
    TextView noDataTV;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    @Bind(R.id.goodsLV)
    PullToRefreshListView goodsListView;
    @Bind(R.id.listTitleTV)
    TextView listTitleTV;
    @Bind(R.id.ico_back)
    ImageView backIV;
    /**
     * 0 for materials, anything else for labor fees; read from the 'mode' extra with 0 as default,
     * so a caller that omits it gets the materials screen.
     */
    private int mode;
    /**
     * -1 means no 'shopId' extra was given, which initData rejects in materials mode.
     */
    private long shopId;
    private String gfType;
    private GoodsSelectListAdapter adapter;
    private int page = 1;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.instance = this;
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
        confirmBtn.setVisibility(View.VISIBLE);
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        mode = getIntent().getIntExtra("mode", 0);
        shopId = getIntent().getLongExtra("shopId", -1);
        gfType = getIntent().getStringExtra("gfType");
        if (mode == 0) {
            titleTV.setText("选择材料");
            listTitleTV.setText("材料");
            listTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cai, 0, 0, 0);
        } else {
            titleTV.setText("选择工费");
            listTitleTV.setText("工费");
            listTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_money, 0, 0, 0);
        }
        // Materials need a shop id, while labor fees do not, so any non-zero mode without shopId
        // still loads; the titles are already set when this check closes the screen.
        if (mode == 0 && shopId == -1) {
            ToastUtil.showToast("缺少必要的参数");
            finish();
            return;
        }

        List<Goods> list = new ArrayList<>();
        adapter = new GoodsSelectListAdapter(instance, list, mode);
        goodsListView.setAdapter(adapter);
        loadData();
    }

    @OnClick(R.id.ico_back)
    public void doBack() {
        doFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is adapter item 0 because the pull-to-refresh list counts its header row;
        // each tap flips that Goods' selected flag and redraws, so a second tap deselects it.
        adapter.getItem(position - 1);
        adapter.getItem(position - 1).setSelected(!adapter.getItem(position - 1).isSelected());
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        //请求服务器
        if (!loading) {
            // Both branches post to the same endpoint with page, 10 rows and response id 1, and
            // only the filters differ: typeId 2 plus businessId for materials, typeId 0 plus the
            // optional subtype for labor fees.
            if (mode == 0) { //商品
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("rows", "10");
                map.put("entId", "100001");
                map.put("typeId", "2");
                map.put("businessId", shopId + "");
                setStringRequest(1, Request.POST, "http://203.0.113.10:8080/shop/mobile/DecGoods/list_data", map, TAG);
                startRequest();
            } else {//工费
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("rows", "10");
                map.put("entId", "100001");
                map.put("typeId", "0");
                if (!TextUtils.isEmpty(gfType))
                    map.put("typeIIId", gfType);
                setStringRequest(1, Request.POST, "http://203.0.113.10:8080/shop/mobile/DecGoods/list_data", map, TAG);
                startRequest();
            }
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn() {
        // With nothing checked, including a null list, the screen stays open and shows a
        // mode-specific hint.
        if (adapter.getCheckedItems() == null || adapter.getCheckedItems().size() == 0) {
            if (mode == 0) {
                ToastUtil.showToast("请先选择一个商品");
            } else {
                ToastUtil.showToast("请先选择一个工费项目");
            }
            return;
        }
        Intent data = new Intent();
        // The cast selects the Serializable putExtra overload, so the checked list goes back as
        // the single 'result' extra with RESULT_OK.
        data.putExtra("result", (Serializable)adapter.getCheckedItems());
        setResult(Activity.RESULT_OK, data);
        doFinish();
    }

    /**
     * The shown rows stay usable until the response replaces them. Selections made before the
     * refresh are lost then.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadData();
    }

    /**
     * Advances the page before requesting; only onErrorResponse steps it back, so an empty later
     * page still leaves it advanced.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page += 1;
        loadData();
    }

    /**
     * Keeps the rows, ends the refresh and undoes the pull-up's step without going below 1: a
     * failed page 3 leaves page at 2, so the next pull-up asks for 3 again.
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
        if (responseId == 1) {
            if (respMsg.equals("1")) {
                Type type = new TypeToken<List<Goods>>() {
                }.getType();
                // TypeToken keeps the List<Goods> element type for Gson, and a null result from
                // fromJson is handled like an empty list.
                List<Goods> list = new Gson().fromJson(respData, type);
                if (list != null && list.size() != 0) {
                    noDataTV.setVisibility(View.GONE);
                    goodsListView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        // Page 1 replaces the rows and later pages append to them, so rows toggled
                        // on earlier pages keep their flags.
                        if (page == 1) {
                            adapter.setItems(list);
                        } else {
                            adapter.addItems(list);
                        }
                    } else {
                        adapter = new GoodsSelectListAdapter(instance, list, mode);
                        goodsListView.setAdapter(adapter);
                    }
                } else {
                    // An empty first page shows the no-data text instead of the list; an empty
                    // later page changes nothing.
                    if (page == 1) {
                        noDataTV.setVisibility(View.VISIBLE);
                        goodsListView.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showToast("材料列表加载失败");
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

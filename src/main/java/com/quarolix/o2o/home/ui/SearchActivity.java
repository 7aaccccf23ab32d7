/*
 * A search entry screen that shows a grid of nine fixed hot keywords. Typing a keyword and
 * pressing search, or tapping a grid entry, opens SearchResultActivity with that keyword in the
 * "key" extra through the application's switchToPage. It sends no requests of its own, and its
 * response callbacks only pass through to BaseActivity.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.HotSearchKeyAdapter;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    private SearchActivity instance;

    @Bind(R.id.search_et)
    EditText searchET;

    @Bind(R.id.searchBtn)
    Button searchBtn;

    @Bind(R.id.ico_back)
    ImageView backIV;

    @Bind(R.id.menu_gv)
    GridView menuGV;

    /**
     * Built in initData; onClickMenuGVItem reads keywords from it, so it must exist before the
     * grid can be tapped.
     */
    private HotSearchKeyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists when the base class's onCreate
        // runs.
        instance = this;
        setContentView(R.layout.activity_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // The list is hard-coded in the order it appears in the grid; changing these entries
        // changes the keywords offered.
        List<String> hotKeyList = new ArrayList<>();

        hotKeyList.add("地板砖");
        hotKeyList.add("木地板");
        hotKeyList.add("家用热水器");
        hotKeyList.add("硅藻泥");
        hotKeyList.add("电视墙");
        hotKeyList.add("地插");
        hotKeyList.add("油烟机");
        hotKeyList.add("卫浴");
        hotKeyList.add("开关");

        adapter = new HotSearchKeyAdapter(this, hotKeyList);

        // Before setAdapter runs, the grid is empty and cannot be tapped.
        menuGV.setAdapter(adapter);

    }


    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);

    }

    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    @OnClick(R.id.searchBtn)
    public void onClickSearchBtn() {
        // Trimming means whitespace-only input counts as empty.
        String key = searchET.getText().toString().trim();
        // An empty keyword only shows a toast and does not navigate.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast("请输入要搜索的材料或技师名称");
        } else {
            Intent i = new Intent();
            i.putExtra("key", key);
            ZLHApplication.applicationContext().switchToPage(this, SearchResultActivity.class, i);
        }
    }

    @OnItemClick(R.id.menu_gv)
    public void onClickMenuGVItem(int position) {
        // The keyword comes from the adapter at the tapped position, not from the text field, so
        // anything typed into searchET is ignored here.
        String key = adapter.getItem(position);
        Intent i = new Intent();
        i.putExtra("key", key);
        // Both search paths send the same "key" extra, so SearchResultActivity cannot tell a typed
        // keyword from a tapped one.
        ZLHApplication.applicationContext().switchToPage(this, SearchResultActivity.class, i);

    }


    @Override
    public void onErrorResponse(int requestId, Map<String, String> postParamsMap, VolleyError error) {
        super.onErrorResponse(requestId, postParamsMap, error);
    }

    @Override
    public void onResponse(int requestId, Map map, Object response) {
        super.onResponse(requestId, map, response);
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

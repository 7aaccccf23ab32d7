/*
 * Shows a fixed menu of categories split across five grids and opens a listing screen for
 * whichever entry is tapped. initData fills five lists with hard-coded Menu entries, wraps each
 * list in its own ShichangMenuListAdapter and sets it on the matching grid. The view binder routes
 * each grid's item clicks to the handler with the same number. Each handler fetches the entry at
 * the tapped position from that group's adapter, puts its id in the "menuId" extra, and picks
 * JishiActivity or ShangjiaActivity by the entry's type. The back icon and the system back key
 * both leave through doFinish.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.ShichangMenuListAdapter;
import com.quarolix.o2o.home.model.Menu;
import com.quarolix.o2o.home.ui.view.GridViewForListView;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShichangDetailActivity extends BaseActivity {

    private static final String TAG = "ShichangDetailActivity";
    private ShichangDetailActivity instance;

    @Bind(R.id.ico_back)
    ImageView backIV;
    @Bind(R.id.menu_gv1)
    GridViewForListView menuGV1;
    @Bind(R.id.menu_gv2)
    GridViewForListView menuGV2;
    @Bind(R.id.menu_gv3)
    GridViewForListView menuGV3;
    @Bind(R.id.menu_gv4)
    GridViewForListView menuGV4;
    @Bind(R.id.menu_gv5)
    GridViewForListView menuGV5;
    @Bind(R.id.titleTV)
    TextView titleTV;

    /**
     * One adapter per grid; each handler resolves a tap position against its own adapter, so
     * adapter and grid numbering must stay paired.
     */
    private ShichangMenuListAdapter adapter1;
    private ShichangMenuListAdapter adapter2;
    private ShichangMenuListAdapter adapter3;
    private ShichangMenuListAdapter adapter4;
    private ShichangMenuListAdapter adapter5;

    /**
     * These lists are only ever appended to in initData, never cleared, so they rely on initData
     * running once per activity instance; a second run would show every entry twice.
     */
    private List<Menu> menuList1 = new ArrayList<>();
    private List<Menu> menuList2 = new ArrayList<>();
    private List<Menu> menuList3 = new ArrayList<>();
    private List<Menu> menuList4 = new ArrayList<>();
    private List<Menu> menuList5 = new ArrayList<>();

    /**
     * Stores itself in instance and sets the layout before handing off to the base onCreate; the
     * grids and title used in initData come from this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.activity_shichang_detail);
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the inherited initDialog call to the base view setup.
     */
    @Override
    protected void initView() {
        super.initView();
        initDialog();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();

        // titleTV must already be bound by the view binder when this runs, or this line fails on a
        // null field.
        titleTV.setText("市场");

        // Menu arguments are id, type, label and drawable. Type 1 opens JishiActivity and type 2
        // opens ShangjiaActivity; an entry of any other type is ignored when tapped.
        // Insertion order is display order, and a grid position maps straight back to an entry
        // through the adapter.
        menuList1.add(new Menu(15, 2, "公司", R.drawable.hover_shichang_menu1));
        menuList1.add(new Menu(3, 1, "设计师", R.drawable.hover_shichang_menu2));
        menuList1.add(new Menu(4, 1, "监理", R.drawable.hover_shichang_menu3));
        menuList1.add(new Menu(5, 1, "拆改", R.drawable.hover_shichang_menu4));
        menuList1.add(new Menu(6, 1, "水电工", R.drawable.hover_shichang_menu5));
        menuList1.add(new Menu(7, 1, "瓦工", R.drawable.hover_shichang_menu6));
        menuList1.add(new Menu(9, 1, "木工", R.drawable.hover_shichang_menu7));
        menuList1.add(new Menu(10, 1, "油工", R.drawable.hover_shichang_menu8));

        // menuList1 is the only group that mixes types: its first entry (id 15) has type 2 and the
        // other seven have type 1.
        adapter1 = new ShichangMenuListAdapter(ShichangDetailActivity.this, menuList1);
        menuGV1.setAdapter(adapter1);

        // Every entry in groups 2 to 5 has type 2, so taps in those grids only ever open
        // ShangjiaActivity.
        menuList2.add(new Menu(23, 2, "水电材料", R.drawable.hover_shichang_menu9));
        menuList2.add(new Menu(24, 2, "瓦工材料", R.drawable.hover_shichang_menu10));
        menuList2.add(new Menu(25, 2, "木工材料", R.drawable.hover_shichang_menu11));
        menuList2.add(new Menu(26, 2, "油工材料", R.drawable.hover_shichang_menu12));

        adapter2 = new ShichangMenuListAdapter(ShichangDetailActivity.this, menuList2);
        menuGV2.setAdapter(adapter2);

        // Ids in this group are not in ascending order; display follows insertion order, so the
        // entry with id 43 shows first and id 42 last.
        menuList3.add(new Menu(43, 2, "门", R.drawable.hover_shichang_menu15));
        menuList3.add(new Menu(27, 2, "瓷砖", R.drawable.hover_shichang_menu13));
        menuList3.add(new Menu(44, 2, "橱柜", R.drawable.hover_shichang_menu16));
        menuList3.add(new Menu(13, 2, "洁具", R.drawable.hover_shichang_menu24));
        menuList3.add(new Menu(30, 2, "五金件", R.drawable.hover_shichang_menu17));
        menuList3.add(new Menu(31, 2, "石材", R.drawable.hover_shichang_menu18));
        menuList3.add(new Menu(32, 2, "墙纸", R.drawable.hover_shichang_menu19));
        menuList3.add(new Menu(33, 2, "吊顶", R.drawable.hover_shichang_menu20));
        menuList3.add(new Menu(42, 2, "玻璃", R.drawable.hover_shichang_menu29));

        adapter3 = new ShichangMenuListAdapter(ShichangDetailActivity.this, menuList3);
        menuGV3.setAdapter(adapter3);

        menuList4.add(new Menu(14, 2, "家具", R.drawable.hover_shichang_menu27));
        menuList4.add(new Menu(41, 2, "家电", R.drawable.hover_shichang_menu28));
        menuList4.add(new Menu(36, 2, "灯具", R.drawable.hover_shichang_menu23));
        menuList4.add(new Menu(38, 2, "窗帘", R.drawable.hover_shichang_menu25));
        menuList4.add(new Menu(39, 2, "配饰", R.drawable.hover_shichang_menu26));

        adapter4 = new ShichangMenuListAdapter(ShichangDetailActivity.this, menuList4);
        menuGV4.setAdapter(adapter4);

        menuList5.add(new Menu(12, 2, "保洁", R.drawable.hover_shichang_menu22));
        menuList5.add(new Menu(34, 2, "维护翻新", R.drawable.hover_shichang_menu21));

        adapter5 = new ShichangMenuListAdapter(ShichangDetailActivity.this, menuList5);
        menuGV5.setAdapter(adapter5);
    }

    /**
     * Gets the entry for the tapped position from adapter1; if that returns null, an error toast
     * is shown instead of navigating. At position 1 the entry has id 3 and type 1, so
     * JishiActivity opens with menuId "3".
     */
    @OnItemClick(R.id.menu_gv1)
    public void onMenuGroup1ItemClick(int position) {
        Menu menu = adapter1.getItem(position);
        if (menu != null) {
            Intent intent = new Intent();
            // The id is put as a String, so id 15 travels as "15"; a receiving screen has to read
            // it as a string extra.
            intent.putExtra("menuId", menu.getId() + "");
            // A type other than 1 or 2 falls through both branches: the intent is built, but
            // nothing opens and no toast appears.
            if (menu.getType() == 1) {
                // The target class is passed separately, so the intent itself carries only the
                // menuId extra.
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, JishiActivity.class, intent);
            } else if (menu.getType() == 2) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, ShangjiaActivity.class, intent);
            }
        } else {
            ToastUtil.showToast("菜单配置错误");
        }
    }

    /**
     * Same flow against adapter2; position 0 opens ShangjiaActivity with menuId "23".
     */
    @OnItemClick(R.id.menu_gv2)
    public void onMenuGroup2ItemClick(int position) {
        Menu menu = adapter2.getItem(position);
        if (menu != null) {
            Intent intent = new Intent();
            intent.putExtra("menuId", menu.getId() + "");
            if (menu.getType() == 1) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, JishiActivity.class, intent);
            } else if (menu.getType() == 2) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, ShangjiaActivity.class, intent);
            }
        } else {
            ToastUtil.showToast("菜单配置错误");
        }
    }

    /**
     * Same flow against adapter3; position 0 gives menuId "43" and position 1 gives "27".
     */
    @OnItemClick(R.id.menu_gv3)
    public void onMenuGroup3ItemClick(int position) {
        Menu menu = adapter3.getItem(position);
        if (menu != null) {
            Intent intent = new Intent();
            intent.putExtra("menuId", menu.getId() + "");
            if (menu.getType() == 1) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, JishiActivity.class, intent);
            } else if (menu.getType() == 2) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, ShangjiaActivity.class, intent);
            }
        } else {
            ToastUtil.showToast("菜单配置错误");
        }
    }

    /**
     * Same flow against adapter4; position 2 gives menuId "36".
     */
    @OnItemClick(R.id.menu_gv4)
    public void onMenuGroup4ItemClick(int position) {
        Menu menu = adapter4.getItem(position);
        if (menu != null) {
            Intent intent = new Intent();
            intent.putExtra("menuId", menu.getId() + "");
            if (menu.getType() == 1) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, JishiActivity.class, intent);
            } else if (menu.getType() == 2) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, ShangjiaActivity.class, intent);
            }
        } else {
            ToastUtil.showToast("菜单配置错误");
        }
    }

    /**
     * Same flow against adapter5, which has two entries, so positions 0 and 1 give menuId "12" and
     * "34".
     */
    @OnItemClick(R.id.menu_gv5)
    public void onMenuGroup5ItemClick(int position) {
        Menu menu = adapter5.getItem(position);
        if (menu != null) {
            Intent intent = new Intent();
            intent.putExtra("menuId", menu.getId() + "");
            if (menu.getType() == 1) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, JishiActivity.class, intent);
            } else if (menu.getType() == 2) {
                ZLHApplication.app().switchToPage(ShichangDetailActivity.this, ShangjiaActivity.class, intent);
            }
        } else {
            ToastUtil.showToast("菜单配置错误");
        }
    }

    /**
     * This class sends no requests of its own, so both network callbacks only defer to the base
     * class.
     */
    @Override
    public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
        super.onErrorResponse(responseId, requestMap, error);
    }

    @Override
    public void onResponse(int responseId, Map requestMap, Object response) {
        super.onResponse(responseId, requestMap, response);
    }

    /**
     * The on-screen back icon and the hardware back key share doFinish, so both leave the screen
     * the same way.
     */
    @OnClick(R.id.ico_back)
    public void onBackClick() {
        doFinish();
    }

    /**
     * super.onBackPressed is not called; leaving the screen rests entirely on doFinish.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * The lifecycle overrides from here on only call through to the base class.
     */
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

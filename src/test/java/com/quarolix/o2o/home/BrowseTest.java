/*
 * Browses JishiActivity, ShangjiaActivity, the goods screens and search against the in-process
 * backend, and asserts what their lists and detail screens show. The static helpers find a
 * screen's ListView, count and build its rows without headers or footers, click an item, read
 * TextView texts, and open or follow started activities; OrderTest imports them. Any step that
 * needs the backend's answer waits with waitFor, because requests run on other threads and their
 * results reach the views only through the main looper.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.model.SearchResultItem;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.ui.GoodsDetailActivity;
import com.quarolix.o2o.home.ui.GoodsListActivity;
import com.quarolix.o2o.home.ui.GoodsSelectListActivity;
import com.quarolix.o2o.home.ui.ImagePreActivity;
import com.quarolix.o2o.home.ui.JishiActivity;
import com.quarolix.o2o.home.ui.JishiDetailActivity;
import com.quarolix.o2o.home.ui.OrderConfirmActivity;
import com.quarolix.o2o.home.ui.LoginActivity;
import com.quarolix.o2o.home.ui.SearchActivity;
import com.quarolix.o2o.home.ui.SearchResultActivity;
import com.quarolix.o2o.home.ui.ShangjiaActivity;
import com.quarolix.o2o.home.ui.ShangjiaDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Technicians, merchants, goods and search, through the screens and the backend stand-in. */
public class BrowseTest extends ScreenTest {

	/**
	 * Unwraps a PullToRefreshListView to the ListView inside it, whose adapter and header count
	 * the other helpers use; any other view must itself be a ListView or the cast fails.
	 */
	static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/**
	 * Counts data rows only: with one header, no footer and an adapter count of 3, this gives 2.
	 * Before the adapter is set it returns 0, so waitFor can poll it from the start.
	 */
	static int items(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/**
	 * Builds a new row view from the adapter, not the one the list shows, with the index shifted
	 * past the headers.
	 */
	static View row(ListView lv, int item) {
		return lv.getAdapter().getView(item + lv.getHeaderViewsCount(), null, lv);
	}

	/**
	 * Clicks by adapter position, so item 0 with one header becomes position 1, and passes the
	 * adapter's id for that position as the list itself would.
	 */
	static void clickItem(ListView lv, int item) {
		int p = item + lv.getHeaderViewsCount();
		lv.performItemClick(row(lv, item), p, lv.getAdapter().getItemId(p));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Builds the screen the given one started last, with its intent. */
	static <T extends Activity> T start(Activity from, Class<T> cls) {
		// Takes the started intent off the queue, so a second call sees the next one; the class
		// check fails if the screen started something else.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/**
	 * Extras come as key, value pairs and are put as String extras; an odd count throws
	 * ArrayIndexOutOfBoundsException on the missing value.
	 */
	static <T extends Activity> T open(Class<T> cls, String... extras) {
		Intent i = new Intent();
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static Object levelIcon(View row) {
		// Index 2 of the compound drawables is the right-hand one, where the row's level icon is
		// expected; null means none is drawn.
		return ((TextView) row.findViewById(R.id.userNameTV)).getCompoundDrawables()[2];
	}

	@Test
	public void technicianListForMenuAndDetailWithWorks() throws Exception {
		JishiActivity jishi = open(JishiActivity.class, "menuId", "6", "menuName", "水电工");
		ListView lv = list(jishi, R.id.jsLV);
		// The list starts empty and fills only when the backend's answer reaches the main looper.
		waitFor("technicians", () -> items(lv) > 0);
		// The other plumber works in another city.
		assertEquals(1, items(lv));
		assertEquals("周师傅", text(row(lv, 0), R.id.userNameTV));

		// Booked from the list, the plumber's own labour items are offered.
		loginAs("13800000000");
		// Uses click rather than performClick, so the main looper runs what the tap posted before
		// the next screen is read.
		click(row(lv, 0).findViewById(R.id.yyBtn));
		OrderConfirmActivity oc = start(jishi, OrderConfirmActivity.class);
		oc.findViewById(R.id.addGFBtn).performClick();
		// The labour-item picker is expected to receive menu id 6, the one the list screen was
		// opened with.
		assertEquals("6", shadowOf(oc).getNextStartedActivity().getStringExtra("gfType"));

		clickItem(lv, 0);
		JishiDetailActivity detail = start(jishi, JishiDetailActivity.class);
		waitFor("profile", () -> text(detail, R.id.userNameTV).equals("周师傅"));
		assertEquals("61", text(detail, R.id.yyTV));
		assertEquals("1", text(detail, R.id.zpTV));
		((LinearLayout) detail.findViewById(R.id.zuopinLL)).getChildAt(0).performClick();
		// The first work's preview is expected to open on page 1 of two.
		assertEquals("1/2", text(start(detail, ImagePreActivity.class), R.id.page_show));
	}

	@Test
	public void merchantListGoodsAndGoodsDetail() throws Exception {
		ShangjiaActivity shangjia = open(ShangjiaActivity.class, "menuId", "23", "menuName", "水电材料");
		ListView lv = list(shangjia, R.id.sjLV);
		waitFor("shops", () -> items(lv) > 0);
		// Only one shop is expected for menu 23 in the backend's data.
		assertEquals(1, items(lv));

		clickItem(lv, 0);
		ShangjiaDetailActivity detail = start(shangjia, ShangjiaDetailActivity.class);
		ListView goods = list(detail, R.id.goodsLV);
		// The detail screen's own goods list; the full list screen opened next must show the same
		// two items.
		waitFor("shop goods", () -> items(goods) == 2);
		assertEquals("水电建材店", text(detail, R.id.companyTV));
		detail.findViewById(R.id.showAllGoodsLL).performClick();
		GoodsListActivity all = start(detail, GoodsListActivity.class);
		waitFor("goods list", () -> items(list(all, R.id.goodsLV)) == 2);

		// Clicks the second goods row in the detail screen, not in the full list.
		clickItem(goods, 1);
		GoodsDetailActivity goodsDetail = start(detail, GoodsDetailActivity.class);
		waitFor("goods", () -> text(goodsDetail, R.id.goodsNameTV).equals("铜芯电线"));
		assertEquals("￥120.0", text(goodsDetail, R.id.priceTV));
		assertEquals("2.5平方 100米", text(goodsDetail, R.id.ggTV));
	}

	@Test
	public void searchWithAHitAndWithNone() throws Exception {
		SearchActivity search = open(SearchActivity.class);
		// An empty query must show a toast and start nothing.
		search.findViewById(R.id.searchBtn).performClick();
		waitForToast("请输入要搜索的材料或技师名称");
		assertNull(shadowOf(search).getNextStartedActivity());

		((TextView) search.findViewById(R.id.search_et)).setText("电线");
		search.findViewById(R.id.searchBtn).performClick();
		SearchResultActivity result = start(search, SearchResultActivity.class);
		ListView lv = list(result, R.id.sjLV);
		waitFor("results", () -> items(lv) > 0);
		assertEquals(1, items(lv));
		assertEquals("铜芯电线", text(row(lv, 0), R.id.goodsNameTV));

		// Opened directly with the key extra; with no match, the screen is expected to show the
		// no-data image instead of rows.
		SearchResultActivity none = open(SearchResultActivity.class, "key", "不存在的东西");
		waitFor("no results", () -> none.findViewById(R.id.noDataIV).getVisibility() == View.VISIBLE);
	}

	@Test
	public void bookingWhileLoggedOutLeadsToLogin() throws Exception {
		// No loginAs has been called in this test, so booking has no logged-in user and must lead
		// to LoginActivity.
		JishiDetailActivity detail = open(JishiDetailActivity.class, "jsId", "3", "isConfirm", "1");
		detail.findViewById(R.id.yyBtn).performClick();
		start(detail, LoginActivity.class);

		// After a pull-down the rebuilt list still books.
		ShangjiaActivity shangjia = open(ShangjiaActivity.class, "menuId", "15", "menuName", "公司");
		ListView lv = list(shangjia, R.id.sjLV);
		waitFor("shops", () -> items(lv) > 0);
		// Called directly with null, as the pull-to-refresh view would call it; the rows used next
		// come from the reloaded list.
		shangjia.onPullDownToRefresh(null);
		waitFor("refreshed shops", () -> items(list(shangjia, R.id.sjLV)) > 0);
		row(list(shangjia, R.id.sjLV), 0).findViewById(R.id.yyBtn).performClick();
		// peek leaves the intent for start() to take; the click's work is asynchronous, so the
		// login screen is started later.
		waitFor("login", () -> shadowOf(shangjia).peekNextStartedActivity() != null);
		start(shangjia, LoginActivity.class);

		// Loading the results opens nothing; buying from them asks for login.
		SearchResultActivity result = open(SearchResultActivity.class, "key", "电线");
		ListView rs = list(result, R.id.sjLV);
		waitFor("results", () -> items(rs) > 0);
		// Loading the results must not start any activity by itself.
		assertNull(shadowOf(result).getNextStartedActivity());
		row(rs, 0).findViewById(R.id.buyBtn).performClick();
		waitFor("login", () -> shadowOf(result).peekNextStartedActivity() != null);
		start(result, LoginActivity.class);
	}

	@Test
	public void aPullDownKeepsTheRowsUsableAndRedrawsTheirLevel() throws Exception {
		// Each block below refreshes a list, then checks that a click on a refreshed row still
		// opens the detail screen or confirms the pick.
		JishiActivity jishi = open(JishiActivity.class, "menuId", "6");
		ListView js = list(jishi, R.id.jsLV);
		waitFor("technicians", () -> items(js) > 0);
		jishi.onPullDownToRefresh(null);
		clickItem(js, 0);
		start(jishi, JishiDetailActivity.class);

		// GoodsListActivity takes a User extra, here one built from id 12.
		GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class,
				new Intent().putExtra("shop", new User(12L))).setup().get();
		ListView gl = list(goods, R.id.goodsLV);
		waitFor("goods", () -> items(gl) > 0);
		goods.onPullDownToRefresh(null);
		clickItem(gl, 0);
		start(goods, GoodsDetailActivity.class);

		// GoodsSelectListActivity takes the shop id as a long extra.
		GoodsSelectListActivity select = Robolectric.buildActivity(GoodsSelectListActivity.class,
				new Intent().putExtra("shopId", 12L)).setup().get();
		ListView sl = list(select, R.id.goodsLV);
		waitFor("goods to pick", () -> items(sl) > 0);
		select.onPullDownToRefresh(null);
		clickItem(sl, 0);
		click(select.findViewById(R.id.confirmBtn));
		// Confirming a picked item must finish the picker with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// The shops lose their level meanwhile; their rows, drawn again over the old ones, show no level icon.
		ShangjiaActivity shangjia = open(ShangjiaActivity.class, "menuId", "23");
		ListView sj = list(shangjia, R.id.sjLV);
		waitFor("shops", () -> items(sj) > 0);
		// Keeps the row drawn before the change, so it can be passed back as convertView later.
		View shop = row(sj, 0);
		assertNotNull(levelIcon(shop));
		// Blanks the shop's level in the backend's data, so the next load returns an empty level.
		backend.store.userByName("13700000012").addProperty("level", "");
		shangjia.onPullDownToRefresh(null);
		clickItem(sj, 0);
		start(shangjia, ShangjiaDetailActivity.class);
		// Waits until the reloaded item, at the first position after the headers, carries the
		// empty level.
		waitFor("the shop without level", () -> "".equals(((User) sj.getItemAtPosition(sj.getHeaderViewsCount())).getLevel()));
		// Passing the old row as convertView checks that the adapter clears the icon on a reused
		// view, not only on a new one.
		assertNull(levelIcon(sj.getAdapter().getView(sj.getHeaderViewsCount(), shop, sj)));

		SearchResultActivity result = open(SearchResultActivity.class, "key", "晋装饰公司");
		ListView rs = list(result, R.id.sjLV);
		waitFor("results", () -> items(rs) > 0);
		shop = row(rs, 0);
		assertNotNull(levelIcon(shop));
		// The same check for the search results, whose items wrap the shop's User.
		backend.store.userByName("13700000011").addProperty("level", "");
		result.onPullDownToRefresh(null);
		clickItem(rs, 0);
		start(result, ShangjiaDetailActivity.class);
		waitFor("the result without level",
				() -> "".equals(((SearchResultItem) rs.getItemAtPosition(rs.getHeaderViewsCount())).getUser().getLevel()));
		assertNull(levelIcon(rs.getAdapter().getView(rs.getHeaderViewsCount(), shop, rs)));
	}
}

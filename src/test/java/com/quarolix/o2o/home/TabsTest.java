/*
 * Robolectric tests for the market, appointments and me tabs. Each test opens its tab through the
 * inherited tab helper, acts on views, and follows each started intent by building the next
 * activity from it. Results go back to the tab with tabs.deliver, which passes the intent, the
 * finished activity and the receiving screen. Effects on the server side are checked in
 * backend.store. Background loads are awaited with waitFor and waitForToast. Helpers read text,
 * type into fields, tap list rows and search a view tree for a widget type.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.CropImageActivity;
import com.quarolix.o2o.home.ui.EditPwdActivity;
import com.quarolix.o2o.home.ui.JishiActivity;
import com.quarolix.o2o.home.ui.LoginActivity;
import com.quarolix.o2o.home.ui.OrderConfirmActivity;
import com.quarolix.o2o.home.ui.ShangjiaActivity;
import com.quarolix.o2o.home.ui.ShichangActivity;
import com.quarolix.o2o.home.ui.ShichangDetailActivity;
import com.quarolix.o2o.home.ui.UserActivity;
import com.quarolix.o2o.home.ui.YuyueActivity;
import com.quarolix.o2o.home.ui.ZLHMultiImageSelector;
import com.quarolix.o2o.home.ui.view.cropper.CropImageView;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.EncryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The market, appointments and me tabs. */
public class TabsTest extends ScreenTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * performItemClick needs the row's view. Children are indexed from the first visible row, so
	 * position 7 with first visible row 2 uses child 5. A row that is off screen has no child, and
	 * getChildAt gives null for it.
	 */
	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	private static String startedScreen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void marketShowsAdsMenusAndMerchants() throws Exception {
		ShichangActivity market = tab(ShichangActivity.class).get();
		final ViewPager ads = market.findViewById(R.id.ad_view_pager);
		final LinearLayout dots = market.findViewById(R.id.ad_view_pager_pointer_ll);
		final ListView shops = ((PullToRefreshListView) market.findViewById(R.id.shopLV)).getRefreshableView();
		AdapterView<?> menus = market.findViewById(R.id.menu_gv);
		// Two ads give two dots. The carousel reaches item 1 without any swipe, which shows that
		// it advances on its own.
		waitFor("the ads", () -> dots.getChildCount() == 2);
		waitFor("the carousel to move", () -> ads.getCurrentItem() == 1);
		waitFor("the merchants", () -> shown(shops).contains("水电建材店"));
		assertEquals("23", Constant.CURRENT_MENU_ID);
		assertEquals(Arrays.asList("公司", "设计师", "监理", "拆改", "水电工", "瓦工", "木工", "更多"), shown(menus));

		// Row 4 is 水电工 and opens JishiActivity with menuId "6", the same id as Home's menu5. Row
		// 7, 更多, opens ShichangDetailActivity, whose five grids must hold 8, 4, 9, 5 and 2
		// entries.
		tap(menus, 4);
		Intent next = shadowOf(tabs).getNextStartedActivity();
		assertEquals(JishiActivity.class.getName(), startedScreen(next));
		assertEquals("6", next.getStringExtra("menuId"));
		tap(menus, 7);
		ShichangDetailActivity all = Robolectric.buildActivity(ShichangDetailActivity.class,
				shadowOf(tabs).getNextStartedActivity()).setup().get();
		assertEquals("市场", text(all, R.id.titleTV));
		int[] grids = {R.id.menu_gv1, R.id.menu_gv2, R.id.menu_gv3, R.id.menu_gv4, R.id.menu_gv5};
		int[] sizes = {8, 4, 9, 5, 2};
		for (int i = 0; i < grids.length; i++) {
			assertEquals(sizes[i], ((AdapterView<?>) all.findViewById(grids[i])).getCount());
		}
		// The third grid's first entry, 门, opens ShangjiaActivity for menu 43.
		AdapterView<?> materials = all.findViewById(R.id.menu_gv3);
		assertEquals("门", shown(materials).get(0));
		tap(materials, 0);
		next = shadowOf(all).getNextStartedActivity();
		assertEquals(ShangjiaActivity.class.getName(), startedScreen(next));
		assertEquals("43", next.getStringExtra("menuId"));

		// Another city picked, its merchants are listed.
		click(market.findViewById(R.id.locationCityTV));
		// BackendServer's inCity strips a trailing 市 or 盟 from both sides before comparing, so the
		// chosen "北京市" matches a merchant whose cityName is "北京".
		Dialog picker = ShadowDialog.getLatestDialog();
		shadowOf((ListView) picker.findViewById(R.id.provinceLV)).clickFirstItemContainingText("北京市");
		shadowOf((ListView) picker.findViewById(R.id.cityLV)).clickFirstItemContainingText("北京市");
		shadowOf((ListView) picker.findViewById(R.id.districtLV)).clickFirstItemContainingText("朝阳区");
		click(picker.findViewById(R.id.confirmBtn));
		waitFor("the city's merchants", () -> shown(shops).contains("京城建材"));
	}

	@Test
	public void appointmentsListOrdersAndCancelOne() throws Exception {
		loginAs("13800000000");
		// Adds ten copies of order 1002, with ids 200 to 209 and a fixed adTimeL. deepCopy keeps
		// order 1002 itself unchanged. The counts below need twelve orders after the second page
		// loads, so the first load shows only part of them.
		for (int i = 0; i < 10; i++) {
			JsonObject older = backend.store.order("1002").deepCopy();
			older.addProperty("orderId", "20" + i);
			older.addProperty("adTimeL", "1700000000000");
			backend.store.orders.add(older);
		}
		ActivityController<YuyueActivity> bookings = tab(YuyueActivity.class);
		final ListView list = ((PullToRefreshListView) bookings.get().findViewById(R.id.yyLV)).getRefreshableView();
		waitFor("the orders", () -> shown(list).contains("待评论"));
		assertTrue(shown(list).containsAll(Arrays.asList("技师预约", "待接单", "预约说明:两居室设计", "商家预约", "待评论")));
		// Calls the pull-up handler directly, with no drag gesture, to load the next page.
		bookings.get().onPullUpToRefresh(null);
		waitFor("the next page", () -> BrowseTest.items(list) == 12);

		tap(list, 1);
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals("1001", open.getStringExtra("orderId"));
		// The tab is paused while the order screen is in front and resumed after it finishes. The
		// test expects the list to be reloaded then, showing 已取消 and ten rows.
		bookings.pause();
		final OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, open).setup().get();
		waitFor("the order", () -> text(order, R.id.serviceNameTV).equals("王设计"));
		assertEquals("取消", text(order, R.id.action2Btn));
		click(order.findViewById(R.id.action2Btn));
		// BackendServer's cancel route moves states 3 to 6 to "0" and states 9 and 16 to "15", and
		// answers "2" for any other state. Order 1001 ends in "0".
		click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
		waitForToast("订单取消成功");
		waitFor("the order to close", order::isFinishing);
		bookings.resume();
		waitFor("the cancelled order", () -> shown(list).contains("已取消"));
		assertEquals(10, BrowseTest.items(list));
		assertEquals("0", backend.store.order("1001").get("state").getAsString());
	}

	@Test
	public void appointmentsNeedLogin() throws Exception {
		// Opening the bookings tab without a stored account starts LoginActivity. A login left
		// with back and delivered to the tab must return the host to tab 0. A second login, with
		// 13800000000 and 123456, must load the orders.
		ActivityController<YuyueActivity> bookings = tab(YuyueActivity.class);
		Intent login = shadowOf(tabs).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), startedScreen(login));
		click(tabs.findViewById(R.id.tab_icon_yuyue));
		LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		click(cancelled.findViewById(R.id.ico_back));
		tabs.deliver(login, cancelled, bookings.get());
		waitFor("the home tab", () -> tabs.getTabHost().getCurrentTab() == 0);

		final LoginActivity loggedIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		type(loggedIn, R.id.usernameEV, "13800000000");
		type(loggedIn, R.id.pwdEV, "123456");
		click(loggedIn.findViewById(R.id.login_btn));
		waitFor("the login", loggedIn::isFinishing);
		tabs.deliver(login, loggedIn, bookings.get());
		final ListView list = ((PullToRefreshListView) bookings.get().findViewById(R.id.yyLV)).getRefreshableView();
		waitFor("the orders", () -> shown(list).contains("待接单"));
	}

	/**
	 * Searches the tree depth-first, root first, and returns the first view of the given type, or
	 * null. Leaves that are not ViewGroups skip the loop.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void avatarIsPickedCroppedAndUploaded() throws Exception {
		loginAs("13800000000");
		// A picture 120 pixels wide (checked below) is put under DCIM so the selector can list it.
		// Files.copy throws if the target already exists.
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/work.png");
		picture.getParentFile().mkdirs();
		Files.copy(getClass().getResourceAsStream("/backend/img/work.png"), picture.toPath());
		UserActivity me = tab(UserActivity.class).get();
		click(me.findViewById(R.id.headIV));
		Intent pick = shadowOf(tabs).getNextStartedActivity();
		MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
		ListView pictures = find(selector.getWindow().getDecorView(), ListView.class);
		tap(pictures, 0);
		tabs.deliver(pick, selector, me);

		Intent crop = shadowOf(tabs).getNextStartedActivity();
		assertEquals(picture.getPath(), crop.getStringExtra("path"));
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		final CropImageView image = cropper.findViewById(R.id.CropImageView);
		waitFor("the picture", () -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);
		// ico_right confirms the crop. The result carries the cropped file's path, and that file
		// must decode to a 90 by 90 square.
		click(cropper.findViewById(R.id.ico_right));
		String cropped = shadowOf(cropper).getResultIntent().getStringExtra("crop_result");
		Bitmap square = BitmapFactory.decodeFile(cropped);
		assertEquals(90, square.getWidth());
		assertEquals(90, square.getHeight());
		// Delivering the crop result starts the upload. BackendServer's image route stores the
		// bytes in store.files under "upload/<id>_<millis><ext>" and sets the user's images field
		// to that key, which both stored copies must match.
		tabs.deliver(crop, cropper, me);

		waitForToast("头像更新成功");
		String icon = backend.store.userByName("13800000000").get("images").getAsString();
		assertEquals(icon, AppPreferenceSetting.getLoginUser().getImages());
		assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), backend.store.files.get(icon));
		final ImageView head = me.findViewById(R.id.headIV);
		waitFor("the new avatar", () -> head.getDrawable() instanceof BitmapDrawable
				&& shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.ico_default_head);
	}

	@Test
	public void pickerScreenKeepsDefaultMaximumForOverlongCount() {
		// Eleven digits exceed Integer.MAX_VALUE (2147483647), so the count can't be read as an
		// int. The default maximum of 9 must still be sent.
		ZLHMultiImageSelector screen = Robolectric.buildActivity(ZLHMultiImageSelector.class).setup().get();
		type(screen, R.id.request_num, "12345678901");
		click(screen.findViewById(R.id.button));
		assertEquals(9, shadowOf(screen).getNextStartedActivity().getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
	}

	@Test
	public void logoutAfterConfirming() {
		loginAs("13800000000");
		UserActivity me = tab(UserActivity.class).get();
		assertEquals("张先生>>", text(me, R.id.nickNameTV));
		assertEquals("普通用户", text(me, R.id.userTypeTV));
		click(me.findViewById(R.id.logoutBtn));
		// Logout is checked right after the confirm click, without waiting, so it must happen
		// synchronously on the main thread.
		click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
		assertNull(AppPreferenceSetting.getLoginUser());
		assertEquals("请登录", text(me, R.id.nickNameTV));
		assertEquals(View.GONE, me.findViewById(R.id.logoutBtn).getVisibility());
	}

	@Test
	public void passwordChangeChecksTheOldOneThenLogsTheUserOut() throws Exception {
		loginAs("13800000000");
		UserActivity me = tab(UserActivity.class).get();
		click(me.findViewById(R.id.editPwdLL));
		Intent edit = shadowOf(tabs).getNextStartedActivity();
		final EditPwdActivity pwd = Robolectric.buildActivity(EditPwdActivity.class, edit).setup().get();
		type(pwd, R.id.usernameEV, "13800000000");
		// BackendServer's send_msg keeps the code the app sends, keyed by mobile, so the test
		// types back the code the app generated.
		click(pwd.findViewById(R.id.getCheckCodeBtn));
		waitForToast("验证码已发送,注意查收");
		type(pwd, R.id.checkCodeEV, backend.store.smsCodes.get("13800000000"));
		// The change route answers "2" when passwordO differs from the stored password, which
		// gives the 原始密码错误 toast.
		type(pwd, R.id.pwdOldEV, "wrong");
		type(pwd, R.id.pwdEV, "changed");
		click(pwd.findViewById(R.id.confirmBtn));
		waitForToast("原始密码错误");
		type(pwd, R.id.pwdOldEV, "123456");
		click(pwd.findViewById(R.id.confirmBtn));
		waitFor("the change", pwd::isFinishing);
		// The change route stores the password field as sent, so the app must send
		// EncryptUtil.Md5Password of the new password.
		assertEquals(EncryptUtil.Md5Password("changed"), storedPassword("13800000000"));
		// The tab's handling of the result logs the user out, shows a toast and opens
		// LoginActivity.
		tabs.deliver(edit, pwd, me);

		waitForToast("密码修改成功,请重新登录");
		assertNull(AppPreferenceSetting.getLoginUser());
		assertEquals("请登录", text(me, R.id.nickNameTV));
		assertEquals(LoginActivity.class.getName(), startedScreen(shadowOf(tabs).getNextStartedActivity()));
	}
}

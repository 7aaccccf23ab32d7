/*
 * Drives the order flow through OrderConfirmActivity and the screens that lead to it, against the
 * in-process backend. It checks toasts, shown prices and the orders the backend stores. Private
 * helpers accept the date picker, pick or skip an address in AddressActivity and hand its result
 * back by hand, set an item's quantity in its dialog, and resubmit until the coupon lookup is
 * done. The tests use PayTask.answerNext to set the next Alipay answer and count WXAPIFactory.SENT
 * to see WeChat pay requests.
 */
package com.quarolix.o2o.home;

import static com.quarolix.o2o.home.BrowseTest.clickItem;
import static com.quarolix.o2o.home.BrowseTest.items;
import static com.quarolix.o2o.home.BrowseTest.list;
import static com.quarolix.o2o.home.BrowseTest.open;
import static com.quarolix.o2o.home.BrowseTest.row;
import static com.quarolix.o2o.home.BrowseTest.start;
import static com.quarolix.o2o.home.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quarolix.o2o.home.ui.AddressActivity;
import com.quarolix.o2o.home.ui.CommentListActivity;
import com.quarolix.o2o.home.ui.GoodsDetailActivity;
import com.quarolix.o2o.home.ui.GoodsSelectListActivity;
import com.quarolix.o2o.home.ui.JishiDetailActivity;
import com.quarolix.o2o.home.ui.OrderCommentActivity;
import com.quarolix.o2o.home.ui.OrderConfirmActivity;
import com.quarolix.o2o.home.ui.SearchResultActivity;
import com.quarolix.o2o.home.ui.ShangjiaDetailActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Booking, buying, paying, changing, cancelling and commenting on orders, through the screens and the stand-in. */
public class OrderTest extends ScreenTest {

	/**
	 * Idling after the first click lets the fragment's dialog show before it is looked up by its
	 * tag; idling after the press lets the accepted date reach the screen.
	 */
	private static void pickDate(OrderConfirmActivity oc) {
		oc.findViewById(R.id.selectTimeTV).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) oc.getFragmentManager().findFragmentByTag("Datepickerdialog");
		((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses the first address in the address screen, or leaves it with back. */
	private static void pickAddress(OrderConfirmActivity oc, boolean choose) throws Exception {
		oc.findViewById(R.id.selectAdsTV).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Peeked before start() takes the intent off the queue, so the same request can be
		// answered with receiveResult below.
		Intent request = shadowOf(oc).peekNextStartedActivityForResult().intent;
		AddressActivity ads = start(oc, AddressActivity.class);
		if (choose) {
			ListView lv = list(ads, R.id.adsLV);
			waitFor("addresses", () -> items(lv) > 0);
			clickItem(lv, 0);
		} else {
			// Back leaves without a choice, so the order screen gets whatever result
			// AddressActivity sets on back.
			ads.onBackPressed();
		}
		// The address screen's result is handed to the order screen by hand, together with the
		// request intent that started it.
		shadowOf(oc).receiveResult(request, shadowOf(ads).getResultCode(), shadowOf(ads).getResultIntent());
		// Back in front, the order screen resumes.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(oc);
	}

	/** Presses the action button again while the screen answers that the coupon lookup is under way. */
	private static void submit(OrderConfirmActivity oc) throws Exception {
		waitFor("coupon lookup", () -> {
			// Cleared before each click, so the check reads only the toast this click shows; with
			// no toast it reads null, which also ends the wait.
			ShadowToast.reset();
			oc.findViewById(R.id.actionBtn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			return !"正在获取优惠信息".equals(ShadowToast.getTextOfLatestToast());
		});
	}

	/** Sets the quantity of the list's first item through its dialog. */
	private static void quantity(OrderConfirmActivity oc, int listId, String quantity) {
		// Clicking the first row opens the quantity dialog; its content view's first child is
		// taken to hold the input at index 0 and the confirm button at index 1.
		clickItem(list(oc, listId), 0);
		ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(quantity);
		form.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject lastOrder() {
		// Takes the last entry of the backend's order list, which the tests read as the order just
		// submitted.
		return backend.store.orders.get(backend.store.orders.size() - 1);
	}

	/**
	 * Throws NullPointerException if the key is absent, because get returns null then.
	 */
	private static String get(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	@Test
	public void bookingATechnicianSubmitsTheOrder() throws Exception {
		loginAs("13800000000");
		JishiDetailActivity detail = open(JishiDetailActivity.class, "jsId", "3", "isConfirm", "1");
		waitFor("profile", () -> text(detail, R.id.userNameTV).equals("王设计"));
		detail.findViewById(R.id.yyBtn).performClick();
		OrderConfirmActivity oc = start(detail, OrderConfirmActivity.class);
		assertEquals("王设计", text(oc, R.id.serviceNameTV));

		// Submitting before a date is picked must be refused with a toast; the address check comes
		// only once a date is set.
		oc.findViewById(R.id.actionBtn).performClick();
		waitForToast("请选择预约时间");
		pickDate(oc);
		// The accepted picker date is compared with tomorrow formatted as yyyy-MM-dd.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), text(oc, R.id.selectTimeTV));
		// Leaving the address screen without a choice must leave the order without an address.
		pickAddress(oc, false);
		oc.findViewById(R.id.actionBtn).performClick();
		waitForToast("请选择预约地址");

		pickAddress(oc, true);
		oc.findViewById(R.id.actionBtn).performClick();
		waitForToast("订单生成成功,请等待确认");
		assertTrue(oc.isFinishing());
		JsonObject order = lastOrder();
		// The stored order's userIdd must be 3, the jsId the profile was opened with.
		assertEquals("3", get(order, "userIdd"));
		// Reopening by orderId loads the order from the backend, which must give back the same
		// day.
		OrderConfirmActivity reopened = open(OrderConfirmActivity.class, "orderId", get(order, "orderId"));
		waitFor("the appointment day", () -> text(reopened, R.id.selectTimeTV).equals(text(oc, R.id.selectTimeTV)));
	}

	@Test
	public void buyingFoundGoodsWithACouponThenPayingByAlipay() throws Exception {
		loginAs("13800000000");
		SearchResultActivity result = open(SearchResultActivity.class, "key", "电线");
		ListView rs = list(result, R.id.sjLV);
		waitFor("results", () -> items(rs) > 0);
		clickItem(rs, 0);
		GoodsDetailActivity goods = start(result, GoodsDetailActivity.class);
		waitFor("goods", () -> text(goods, R.id.goodsNameTV).equals("铜芯电线"));
		goods.findViewById(R.id.buyBtn).performClick();
		OrderConfirmActivity oc = start(goods, OrderConfirmActivity.class);
		// The coupon arrives asynchronously, and the shown paid price changes only then.
		waitFor("coupon", () -> text(oc, R.id.realPriceTV).equals("实付:￥110.0"));

		pickDate(oc);
		pickAddress(oc, true);
		submit(oc);
		// The Alipay stand-in pays nothing.
		waitForToast("支付失败");
		JsonObject order = lastOrder();
		// 10.0 is the difference between the goods' 120.0 and the paid price of 110.0 shown above.
		assertEquals("10.0", get(order, "priceReduce"));

		// Sets the answer for the next Alipay call before the order is reopened and paid.
		PayTask.answerNext("9000");
		OrderConfirmActivity pay = open(OrderConfirmActivity.class, "orderId", get(order, "orderId"));
		waitFor("order", () -> text(pay, R.id.orderStatusTV).equals("待支付"));
		pay.findViewById(R.id.actionBtn).performClick();
		waitForToast("支付成功");
	}

	/** Opens the shop's first goods in the order screen with a date and an address picked. */
	private static OrderConfirmActivity buyFromShop() throws Exception {
		ShangjiaDetailActivity shop = open(ShangjiaDetailActivity.class, "sjId", "12", "isConfirm", "0");
		ListView goods = list(shop, R.id.goodsLV);
		waitFor("shop goods", () -> items(goods) == 2);
		row(goods, 0).findViewById(R.id.buyBtn).performClick();
		// The buy click starts the order screen asynchronously, so peek waits without taking the
		// intent.
		waitFor("order screen", () -> shadowOf(shop).peekNextStartedActivity() != null);
		OrderConfirmActivity oc = start(shop, OrderConfirmActivity.class);
		// Before any coupon, the paid price is the first goods' price for one item.
		assertEquals("实付:￥25.0", text(oc, R.id.realPriceTV));
		pickDate(oc);
		pickAddress(oc, true);
		return oc;
	}

	@Test
	public void buyingShopGoodsByWeChatSendsThePayRequest() throws Exception {
		loginAs("13800000000");
		OrderConfirmActivity oc = buyFromShop();
		// Two fit the coupon; back at one, it no longer applies.
		quantity(oc, R.id.clLV, "2");
		// Two items at 25.0 make 50.0, so the shown 40.0 means a 10.0 coupon applies.
		waitFor("coupon", () -> text(oc, R.id.realPriceTV).equals("实付:￥40.0"));
		quantity(oc, R.id.clLV, "1");
		// Chooses payment option opt2, which this test expects to send a WeChat pay request.
		oc.findViewById(R.id.opt2).performClick();
		List<PayReq> sent = WXAPIFactory.SENT;
		// SENT holds requests from earlier tests as well, so the size before submitting is kept
		// and only its growth is checked.
		int before = sent.size();
		submit(oc);
		// Back at one item the price returns to 25.0, and the stored order must carry no
		// reduction.
		assertEquals("实付:￥25.0", text(oc, R.id.realPriceTV));
		waitForToast("订单生成成功，正在启动微信支付...");
		waitFor("pay request", () -> sent.size() > before);
		assertEquals(0, lastOrder().get("priceReduce").getAsDouble(), 0);
	}

	@Test
	public void payingFromTheBalanceNeedsEnoughMoney() throws Exception {
		loginAs("13800000000");
		OrderConfirmActivity oc = buyFromShop();
		// With payment option opt3 and the seeded balance, the first submit is refused and the
		// screen stays open.
		oc.findViewById(R.id.opt3).performClick();
		submit(oc);
		waitForToast("账户余额不足");
		assertFalse(oc.isFinishing());

		// Raising the balance in the backend to 25, the order's price, lets the plain retry
		// succeed.
		backend.store.userByName("13800000000").addProperty("balance", 25);
		oc.findViewById(R.id.actionBtn).performClick();
		waitForToast("支付成功");
		assertTrue(oc.isFinishing());
	}

	@Test
	public void changingAnOrder() throws Exception {
		// Logged in as 13900000003, accepting order 1001 must move it to state 4 in the backend
		// before the buyer reopens it.
		loginAs("13900000003");
		OrderConfirmActivity seller = open(OrderConfirmActivity.class, "orderId", "1001");
		waitFor("order", () -> text(seller, R.id.orderStatusTV).equals("待接单"));
		seller.findViewById(R.id.actionBtn).performClick();
		waitForToast("操作成功");
		assertEquals("4", get(backend.store.order("1001"), "state"));

		loginAs("13800000000");
		OrderConfirmActivity oc = open(OrderConfirmActivity.class, "orderId", "1001");
		waitFor("order", () -> text(oc, R.id.orderStatusTV).equals("待选材"));
		oc.findViewById(R.id.addGFBtn).performClick();
		// Peeked before start() so the picker's result can be handed back with the same request.
		Intent request = shadowOf(oc).peekNextStartedActivityForResult().intent;
		GoodsSelectListActivity select = start(oc, GoodsSelectListActivity.class);
		ListView lv = list(select, R.id.goodsLV);
		waitFor("labour items", () -> items(lv) > 0);
		clickItem(lv, 0);
		select.findViewById(R.id.confirmBtn).performClick();
		// Hands the picker's result to the order screen, which then lists the chosen labour item.
		shadowOf(oc).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

		// A quantity below one stays one.
		quantity(oc, R.id.gfLV, "0");
		// A quantity of 0 is raised to 1, so the total is one item's price, 30.0.
		assertEquals("总计￥30.0", text(oc, R.id.totalInfoTV));
		submit(oc);
		// Payment is expected to fail here, so the test ends on the failure toast.
		waitForToast("支付失败");
	}

	@Test
	public void aCommentShowsInTheCommentList() throws Exception {
		loginAs("13800000000");
		OrderConfirmActivity oc = open(OrderConfirmActivity.class, "orderId", "1002");
		waitFor("order", () -> text(oc, R.id.orderStatusTV).equals("待评论"));
		oc.findViewById(R.id.actionBtn).performClick();
		OrderCommentActivity comment = start(oc, OrderCommentActivity.class);
		// Publishing without a rating must be refused.
		comment.findViewById(R.id.publish_btn).performClick();
		waitForToast("请对服务进行评分");
		((RatingBar) comment.findViewById(R.id.goods_comment_ratingbar)).setRating(4);
		((EditText) comment.findViewById(R.id.goods_comment)).setText("水管质量很好");
		// Refused, the comment can be sent again.
		JsonObject order = backend.store.order("1002");
		// With the order removed from the backend the comment request fails; the same object is
		// added back before the retry.
		backend.store.orders.remove(order);
		comment.findViewById(R.id.publish_btn).performClick();
		waitForToast("评价失败");
		// After a failure the publish button must take clicks again.
		assertTrue(comment.findViewById(R.id.publish_btn).isClickable());
		backend.store.orders.add(order);
		comment.findViewById(R.id.publish_btn).performClick();
		waitForToast("评价成功");

		// The comment must then show first in shop 12's comment list, under the buyer's shown
		// name.
		ShangjiaDetailActivity shop = open(ShangjiaDetailActivity.class, "sjId", "12", "isConfirm", "0");
		shop.findViewById(R.id.showAllCommentLL).performClick();
		CommentListActivity comments = start(shop, CommentListActivity.class);
		ListView lv = list(comments, R.id.commentLV);
		waitFor("comments", () -> items(lv) > 0);
		assertEquals("水管质量很好", text(row(lv, 0), R.id.contentTV));
		assertEquals("张先生", text(row(lv, 0), R.id.userNameTV));
	}
}

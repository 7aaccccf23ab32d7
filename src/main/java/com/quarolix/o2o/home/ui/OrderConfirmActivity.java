/*
 * Runs the booking screen in one of two modes chosen by loadData. With a seller User in the
 * "yyModel" extra, it builds and submits a new booking from labour (gf) and material (cl) lines, a
 * date and an address. Otherwise it loads the order named by the "orderId" extra and offers
 * actions by order state and by buyer or seller role. Every server call uses setStringRequest and
 * startRequest with an integer code that onResponse branches on. Each change to a line list runs
 * bindServiceList and then updateTotalPrice, which clears the discount, redraws the prices and
 * asks for coupons again; submission waits for that answer.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.OrderGoodsListAdapter;
import com.quarolix.o2o.home.model.Address;
import com.quarolix.o2o.home.model.AliPay;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.OrderGoods;
import com.quarolix.o2o.home.model.StDiscountUser;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.model.WxPay;
import com.quarolix.o2o.home.model.Yuyue;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.DialogEditText;
import com.quarolix.o2o.home.ui.view.ScrollViewForListView;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.StringUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 装修预约（订单确认）
 */
public class OrderConfirmActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener {

	private static final String TAG = OrderConfirmActivity.class
			.getSimpleName();

	/**
	 * Always this activity. Anonymous listeners and dialogs pass it where a Context or the
	 * date-set listener is needed.
	 */
	private OrderConfirmActivity instance;

	/**
	 * Launch intent, stored in initData. loadData and onResume read extras from it again, so it
	 * must be set before either of them runs.
	 */
	private Intent intent;

	@Bind(R.id.ico_back)
	ImageView backIV;

	@Bind(R.id.titleTV)
	TextView titleTV;

	@Bind(R.id.opt1)
	RadioButton opt1;

	@Bind(R.id.opt2)
	RadioButton opt2;

	@Bind(R.id.opt3)
	RadioButton opt3;

	@Bind(R.id.addCLBtn)
	ImageView addCLBtn;

	@Bind(R.id.addGFBtn)
	ImageView addGFBtn;

	@Bind(R.id.serviceNameTV)
	TextView serviceNameTV;

	@Bind(R.id.clLV)
	ScrollViewForListView clLV;
	@Bind(R.id.gfLV)
	ScrollViewForListView gfLV;

	/**
	 * Labour and material lines. bindServiceList wraps these same list objects in new adapters, so
	 * additions, removals and quantity edits are made on the lists and then rebound. Their prices
	 * feed gfTotalPrice and goodsTotalPrice.
	 */
	private List<OrderGoods> gfOrderGoodsList = new ArrayList<OrderGoods>();
	private List<OrderGoods> clOrderGoodsList = new ArrayList<OrderGoods>();
	private OrderGoodsListAdapter clOrderGoodsAdapter;
	private OrderGoodsListAdapter gfOrderGoodsAdapter;
	/**
	 * Pay type sent with a new booking, and used for a pay click when the order has none. It
	 * starts as "airPay" and then follows the tag of the checked radio button.
	 */
	private String payType = "airPay";

	@Bind(R.id.cardNameTV)
	TextView cardNameTV;

	@Bind(R.id.selectTimeTV)
	TextView selectTimeTV;

	@Bind(R.id.cardPriceTV)
	TextView cardPriceTV;

	@Bind(R.id.remarkTV)
	EditText remarkET;

	@Bind(R.id.nameTV)
	TextView nameTV;

	@Bind(R.id.mobileTV)
	TextView mobileTV;

	@Bind(R.id.realPriceTV)
	TextView realPriceTV;

	@Bind(R.id.selectAdsTV)
	TextView selectAdsTV;

	@Bind(R.id.totalInfoTV)
	TextView totalInfoTV;

	@Bind(R.id.cardInfoTV)
	TextView cardInfoTV;

	@Bind(R.id.payLL)
	LinearLayout payLL;

	@Bind(R.id.gfLL)
	LinearLayout gfLL;

	@Bind(R.id.clLL)
	LinearLayout clLL;

	@Bind(R.id.cardLL)
	LinearLayout cardLL;

	@Bind(R.id.idTV)
	TextView orderIdTV;

	@Bind(R.id.orderStatusTV)
	TextView orderStatusTV;

	@Bind(R.id.pay_type)
	RadioGroup payTypeRG;

	@Bind(R.id.actionBtn)
	Button actionBtn;
	@Bind(R.id.action2Btn)
	Button action2Btn;

	/**
	 * Non-null only when the launch intent carries it; this screen then creates a new booking for
	 * that seller. Its isConfirm and typeId strings decide which list is required and whether
	 * lines can be added.
	 */
	private User yyModel;// 卖家的信息

	/**
	 * Filled only by a successful load response (code 1). The existing-order branches of both
	 * action buttons read its state, so they depend on that response having arrived.
	 */
	private Yuyue yy;// 订单详情

	/**
	 * Optional filter passed to the labour picker, taken from the seller in loadData or from the
	 * loaded order.
	 */
	private String gfType;

	/**
	 * Discount of the coupon currently chosen, or the reduction recorded on a loaded order.
	 * updateTotalPrice zeroes it whenever a list changes.
	 */
	private double cardTotalPrice; // 通用卡卡券总金额

	private double goodsTotalPrice;
	private double gfTotalPrice;

	/**
	 * Empty for a new booking. The action buttons and back handling use this to tell the two modes
	 * apart; loadData sets it from the "orderId" extra.
	 */
	private String orderId;

	private String selectDate;
	private String selectTime;

	private long adsId;

	/**
	 * Submission gates. onDateSet sets timeLoaded, the address result sets adsLoaded, and a
	 * successful coupon response sets cardPriceLoaded. Opening a picker or changing a total clears
	 * the matching flag first, so a cancelled picker or a pending request keeps submission
	 * blocked.
	 */
	private boolean timeLoaded;

	private boolean cardPriceLoaded;

	private boolean adsLoaded;

	private boolean loading;

	private Goods goods;

	/**
	 * Kept as an Integer and checked for null as well as 0 in onClickAddCLBtn, since getSpecMenuId
	 * may assign it from a map lookup.
	 */
	private Integer menuId = 0;

	/**
	 * Enables long-press delete and tap-to-edit on both lists. It is true for a new booking and
	 * for the buyer of an order in state 4, and false for any other loaded order.
	 */
	private boolean canRemoveItem;

	/**
	 * Day-only pattern with no time zone set. onDateSet uses it to turn a picked day into local
	 * midnight in epoch millis, and the load response uses it to show the order's time as a date
	 * only.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Field map kept across clicks. A second submit overwrites the same keys; a discountId from an
	 * earlier attempt is dropped when the total changes.
	 */
	private Map<String, String> orderMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = OrderConfirmActivity.this;
		// The layout is set before super.onCreate, so the views already exist if the base class
		// touches them during its onCreate.
		setContentView(R.layout.activity_yy_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void initListener() {
		super.initListener();

		// The checked button's tag is cast to String and becomes payType. Each button in the group
		// therefore needs a String tag that doPay and the submit response recognise, such as
		// "airPay" or "wxPay".
		payTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						payType = (String) ((RadioButton) findViewById(radioButtonId)).getTag();
					}
				});

		// Returning true consumes the long press, so the item click listener does not also open
		// the quantity editor. Mode 0 in confirmDel means the labour list and mode 1 the material
		// list.
		gfLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (canRemoveItem) {
					confirmDel(0, position);
				}
				return true;
			}
		});

		clLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (canRemoveItem) {
					confirmDel(1, position);
				}
				return true;
			}
		});
		// Opens the quantity editor with the labour adapter, the row's current quantity, its
		// position and mode 0. The clLV listener below does the same with the material adapter and
		// mode 1.
		gfLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (canRemoveItem) {
					OrderGoods og = gfOrderGoodsAdapter.getItem(position);
					DialogEditText dia = new DialogEditText(instance, gfOrderGoodsAdapter, og.getQuantity(), position, 0);
					dia.show();
				}
			}
		});
		clLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (canRemoveItem) {
					OrderGoods og = clOrderGoodsAdapter.getItem(position);
					DialogEditText dia = new DialogEditText(instance, clOrderGoodsAdapter, og.getQuantity(), position, 1);
					dia.show();
				}
			}
		});
	}

	@Override
	protected void initData() {
		intent = getIntent();
		titleTV.setText("确认预约");

		// Both extras are read before loadData, which picks the mode from yyModel.
		yyModel = (User) intent.getSerializableExtra("yyModel");
		goods = (Goods) intent.getSerializableExtra("goods");
		loadData();
	}

	@OnClick(R.id.selectTimeTV)
	public void onClickTimerPicker() {
		// Cleared before the picker opens, so a dismissed picker leaves submission blocked until
		// onDateSet runs.
		timeLoaded = false;
		showDatePicker();
	}

	@OnClick(R.id.selectAdsTV)
	public void onClickAddressPicker() {
		// Request code 600 is handled in onActivityResult, which sets the address tag and
		// adsLoaded again only when an address comes back.
		adsLoaded = false;
		Intent i = new Intent();
		i.putExtra("selectMode", true);
		ZLHApplication.applicationContext().switchToPage(instance, AddressActivity.class, i, 600);
	}

	@OnClick(R.id.addGFBtn)
	public void onClickAddGFBtn() {
		// Opens the goods picker in mode 1 with the shop id fixed at 1 and gfType as an optional
		// filter. The chosen goods come back under request code 401 and are merged into the labour
		// list.
		Intent i = new Intent();
		i.putExtra("mode", 1);
		i.putExtra("shopId", 1L);
		if (!TextUtils.isEmpty(gfType)) {
			i.putExtra("gfType", gfType);
		}
		ZLHApplication.applicationContext().switchToPage(instance, GoodsSelectListActivity.class, i, 401);
	}

	@OnClick(R.id.addCLBtn)
	public void onClickAddCLBtn() {
		Intent i = new Intent();
		i.putExtra("mode", 0);
		// With no menu id, the picker lists the seller's own shop and opens only when yyModel
		// exists. With a menu id, the menu page opens in selection mode instead. Both return under
		// request code 400 into the material list.
		if (menuId == null || menuId == 0) {
			if (yyModel != null) {
				i.putExtra("shopId", yyModel.getId());
				ZLHApplication.applicationContext().switchToPage(instance, GoodsSelectListActivity.class, i, 400);
			}
		} else {
			i.putExtra("menuId", menuId + "");
			i.putExtra("selectMode", true);
			ZLHApplication.applicationContext().switchToPage(instance, ShangjiaActivity.class, i, 400);
		}

	}

	/**
	 * For a new booking, it checks the time and the address, and, unless the seller's isConfirm is
	 * "1", the required line list and the coupon lookup. It then fills orderMap and submits it as
	 * request 4. For a loaded order it branches on the user's role and yy's state: buyers send
	 * changed lines, pay, complete or open the comment page, and sellers accept or dispatch.
	 */
	@OnClick(R.id.actionBtn)
	public void onClickActionBtn() {
		if (TextUtils.isEmpty(orderId)) {
			if (!timeLoaded) {
				ToastUtil.showToast("请选择预约时间");
			} else if (!adsLoaded) {
				ToastUtil.showToast("请选择预约地址");
			} else {
				// When isConfirm is "1", the line lists are neither checked nor sent, and payType
				// and discountId are not added here.
				if (!yyModel.getIsConfirm().equals("1")) {
					String goodsjson = "";
					// The seller's typeId picks the one list that is sent: "1" sends the labour
					// lines and any other value the material lines. The other list is ignored even
					// if it has rows.
					if (yyModel.getTypeId().equals("1")) {// 工费
						if (gfOrderGoodsList == null || gfOrderGoodsList.size() == 0) {
							ToastUtil.showToast("请选择预约内容");
							return;
						}
						goodsjson = new Gson().toJson(gfOrderGoodsList);
					} else {// 材料
						if (clOrderGoodsList == null || clOrderGoodsList.size() == 0) {
							ToastUtil.showToast("请选择预约内容");
							return;
						}
						goodsjson = new Gson().toJson(clOrderGoodsList);
					}

					// The coupon request started by the last total change must have succeeded. If
					// it failed, the flag stays false and each click shows this toast.
					if (!cardPriceLoaded) {
						ToastUtil.showToast("正在获取优惠信息");
						return;
					} else {
						orderMap.put("payType", payType);
						orderMap.put("goods", goodsjson);
						// The tag holds the id of the largest coupon from the last response. It is
						// null when none applied, and then no discountId is sent.
						if (cardPriceTV.getTag() != null) {
							orderMap.put("discountId", cardPriceTV.getTag().toString());
						}
					}
				}
				// Added for every new booking regardless of isConfirm. appointTimeL below is the
				// local-midnight millis that onDateSet stored in the tag.
				orderMap.put("userId", u.getId() + "");
				orderMap.put("userIdd", yyModel.getId() + "");
				orderMap.put("dsc", remarkET.getText().toString().trim());
				// These tags are set only by the address result and onDateSet. The checks above
				// ensure they exist.
				orderMap.put("addressId", selectAdsTV.getTag().toString());// 地址编号
				orderMap.put("spbill_create_ip", DeviceUtil.getIPAds());// 微信支付IP
				orderMap.put("appointTimeL", selectTimeTV.getTag().toString());// 预约时间
				orderMap.put("homeType", menuId + "");
				orderMap.put("entId", "100001");
				handler.sendEmptyMessage(1000);
				doYuyue();
			}

		} else {// 完成订单、支付、取消订单、确认订单
			if (AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {// 买家
				if (yy.getState().equals("3")) { // 已提交，待接单

				} else if (yy.getState().equals("4")) { // 待选材
					// Changed lines go in a fresh map rather than orderMap, together with the
					// order id. Labour and material lines are joined into one JSON array.
					Map<String, String> map = new HashMap<String, String>();
					if ((gfOrderGoodsList == null || gfOrderGoodsList.size() == 0)
							&& (clOrderGoodsList == null || clOrderGoodsList.size() == 0)) {
						ToastUtil.showToast("请选择预约内容");
					} else {
						List<OrderGoods> allList = new ArrayList<OrderGoods>();
						allList.addAll(gfOrderGoodsList);
						allList.addAll(clOrderGoodsList);
						String goodsjson = new Gson().toJson(allList);
						if (!cardPriceLoaded) {
							ToastUtil.showToast("正在获取优惠信息");
							return;
						} else {
							map.put("payType", payType);
							map.put("goods", goodsjson);
							if (cardPriceTV.getTag() != null) {
								map.put("discountId", cardPriceTV.getTag().toString());
							}
							map.put("orderId", orderId);
							map.put("spbill_create_ip", DeviceUtil.getIPAds());// 微信支付IP
							doYuyueChange(map);
						}
					}

				} else if (yy.getState().equals("6")) {// 待支付
					// 订单已有支付方式时沿用该方式
					if (!TextUtils.isEmpty(yy.getPayType())) {
						doPay(orderId, yy.getPayType());
					} else {
						doPay(orderId, payType);
					}
				} else if (yy.getState().equals("16")) { // 已发货/上门（待确认）
					// The buyer confirms completion by moving the order to state 18 through the
					// change endpoint (request 7); a success finishes the screen.
					Map<String, String> map = new HashMap<String, String>();
					map.put("orderId", orderId);
					map.put("state", "18");
					map.put("entId", "100001");
					doComplete(map);
				} else if (yy.getState().equals("9")) { // 待发货
				} else if (yy.getState().equals("18")) { // 已完成
					doComment();
				} else if (yy.getState().equals("21")) { // 已评论
				} else if (yy.getState().equals("0")) { // 已取消
				}
			} else { // 卖家
				if (yy.getState().equals("3")) {
					doAccept();
				} else if (yy.getState().equals("9")) {
					doSend();
				}
			}
		}
	}

	/**
	 * Acts only on a loaded order. The buyer may cancel in states 3, 4, 6, 16 and 9, each through
	 * the confirmation dialog, and the seller may refuse in state 3.
	 */
	@OnClick(R.id.action2Btn)
	public void onClickAction2Btn() {
		if (!TextUtils.isEmpty(orderId)) {
			if (AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {// 买家
				if (yy.getState().equals("3")) { // 已提交，待接单
					doCancel(orderId);
				} else if (yy.getState().equals("4")) { // 待选材
					doCancel(orderId);
				} else if (yy.getState().equals("6")) {// 待支付
					doCancel(orderId);
				} else if (yy.getState().equals("16")) { // 已发货/上门（待确认）
					doCancel(orderId);
				} else if (yy.getState().equals("9")) { // 待发货
					doCancel(orderId);
				} else if (yy.getState().equals("18")) { // 已完成

				} else if (yy.getState().equals("21")) { // 已评论

				} else if (yy.getState().equals("0")) { // 已取消
				}
			} else {// 卖家
				if (yy.getState().equals("3")) {
					doRefuse();
				}
			}
		}
	}

	/**
	 * Posts orderMap as request 4. The response decides between finishing the screen and starting
	 * a payment.
	 */
	private void doYuyue() {
		setStringRequest(4, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/user_confirm_order", orderMap,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	/**
	 * Shares request code 4 with doYuyue, so the response to a buyer's change also goes through
	 * the zero-total and payment logic in onResponse.
	 */
	private void doYuyueChange(Map<String, String> map) {
		setStringRequest(4, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/user_confirm_order_change", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	/**
	 * Only "airPay" and "wxPay" fetch signed pay parameters (requests 5 and 6). Any other pay type
	 * starts no request.
	 */
	private void doPay(String orderId, String payType) {
		if (payType.equals("airPay")) {
			getAliPayURL(orderId);
		} else if (payType.equals("wxPay")) {
			getWxPayURL(orderId);
		}
	}

	private void doCancel(String orderId) {
		showDelDialog(yy.getOrderId());
	}

	private void doComplete(Map<String, String> map) {
		setStringRequest(7, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/change", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	/**
	 * Hands yy to the comment page and closes this screen, so going back does not return to the
	 * finished order.
	 */
	private void doComment() {
		Intent i = new Intent();
		i.putExtra("yy", yy);
		ZLHApplication.applicationContext().switchToPage(instance, OrderCommentActivity.class, i);
		finish();
	}

	/**
	 * The seller accepts by setting state 4 (request 9). doRefuse and doSend below set states 5
	 * and 16 with requests 10 and 11, and each success finishes the screen.
	 */
	private void doAccept() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", yy.getOrderId());
		map.put("state", "4");
		setStringRequest(9, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/change", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	private void doRefuse() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", yy.getOrderId());
		map.put("state", "5");
		setStringRequest(10, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/change", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	private void doSend() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", yy.getOrderId());
		map.put("state", "16");
		setStringRequest(11, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/change", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	/**
	 * Sends the cancel request (code 8) only after the user confirms. A response of "2" reports
	 * that the order can no longer be cancelled.
	 */
	private void showDelDialog(final String orderId) {
		new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("提示").setContentText("确认取消该订单")
				.setConfirmText("确认").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
						handler.sendEmptyMessage(1000);
						Map<String, String> map = new HashMap<String, String>();
						map.put("orderId", orderId);
						setStringRequest(8, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/cancel", map,
								OrderConfirmActivity.class.getSimpleName());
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
	 * Opens on today, but the minimum date is set to tomorrow, so today and earlier days cannot be
	 * picked.
	 */
	private void showDatePicker() {
		Calendar now = Calendar.getInstance();
		DatePickerDialog dpd = DatePickerDialog.newInstance(
				instance,
				now.get(Calendar.YEAR),
				now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH));
		dpd.setThemeDark(false);
		dpd.vibrate(false);
		dpd.dismissOnPause(true);
		dpd.showYearPickerFirst(false);
		dpd.setAccentColor(Color.parseColor("#ff4250"));

		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_YEAR, 1);
		dpd.setMinDate(date);
		dpd.show(getFragmentManager(), "Datepickerdialog");
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
			int dayOfMonth) {
		int day = dayOfMonth;
		// The picker's month is zero-based: monthOfYear 2 and dayOfMonth 5 give month "03" and day
		// "05", padded so that sdf can parse the text back.
		int month = monthOfYear + 1;
		selectDate = year + "-" + (month < 10 ? "0" + month : month) + "-"
				+ (day < 10 ? "0" + day : day);
		selectTimeTV.setText(selectDate);
		try {
			// The tag stores the parsed day as epoch millis, which the submit sends as
			// appointTimeL. timeLoaded is set only if parsing succeeds.
			selectTimeTV.setTag(sdf.parse(selectDate).getTime());
			timeLoaded = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks the lines for viewing: hides both add buttons and disables opt1 and opt2. It shows the
	 * pay section only when showPay is true.
	 */
	private void setNeedsConfirmView(boolean showPay) {
		addCLBtn.setVisibility(View.GONE);
		addGFBtn.setVisibility(View.GONE);
		opt1.setEnabled(false);
		opt2.setEnabled(false);
		if (showPay) {
			payLL.setVisibility(View.VISIBLE);
		} else {
			payLL.setVisibility(View.GONE);
		}
	}

	/**
	 * Reopens editing: shows both add buttons and the pay section and enables opt1 and opt2. opt3
	 * is left as it was.
	 */
	private void setNotNeedsConfirmView() {
		addGFBtn.setVisibility(View.VISIBLE);
		addCLBtn.setVisibility(View.VISIBLE);
		opt1.setEnabled(true);
		opt2.setEnabled(true);
		payLL.setVisibility(View.VISIBLE);
	}

	/**
	 * A non-empty typeIdStr is parsed into menuId, and a parse failure keeps the previous value.
	 * Given null or empty, menuId comes from Constant.CURRENT_MENU_ID mapped through
	 * Constant.MAPPING, and stays unchanged if that id is empty.
	 */
	private void getSpecMenuId(String typeIdStr) {
		if (!TextUtils.isEmpty(typeIdStr)) {
			try {
				menuId = Integer.parseInt(typeIdStr);
			} catch (Exception e) {
			}
		} else {
			if (!TextUtils.isEmpty(Constant.CURRENT_MENU_ID)) {
				menuId = Constant.MAPPING.get(Integer.parseInt(Constant.CURRENT_MENU_ID));
			}
		}
	}

	/**
	 * New-booking mode when yyModel is set: lines become editable unless the seller's isConfirm is
	 * "1", and a Goods passed in the intent is added as one material line with quantity 1.
	 * Otherwise the order is loaded with request 1, and onResponse fills in the rest of the
	 * screen.
	 */
	private void loadData() {
		if (yyModel != null) {
			canRemoveItem = true;
			titleTV.setText("确认预约");
			action2Btn.setVisibility(View.GONE);
			serviceNameTV.setText(yyModel.getUserNm());

			if (yyModel.getIsConfirm().equals("1")) {// 不可编辑
				setNeedsConfirmView(false);
			} else {
				setNotNeedsConfirmView();
				if (intent.getSerializableExtra("goods") != null) {
					goods = (Goods) intent.getSerializableExtra("goods");
					OrderGoods orderGoods = new OrderGoods();
					orderGoods.setGoodsId(goods.getId());
					orderGoods.setGoodsNm(goods.getTitle());
					orderGoods.setPrice(goods.getPrice());
					orderGoods.setQuantity(1);
					clOrderGoodsList.add(orderGoods);
					bindServiceList(1, true);
				}
			}
			getSpecMenuId(null);
			gfType = yyModel.getTypeIIId();
			// For typeId "2", the labour add button stays hidden even though
			// setNotNeedsConfirmView showed it.
			if (yyModel.getTypeId().equals("2")) {// 材料
				addGFBtn.setVisibility(View.GONE);
			}
		} else {
			canRemoveItem = false;
			titleTV.setText("预约详情");
			action2Btn.setVisibility(View.VISIBLE);
			orderId = intent.getStringExtra("orderId");
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderId", orderId);
			map.put("entId", "100001");
			setStringRequest(1, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecOrder/load", map,
					OrderConfirmActivity.class.getSimpleName());
			startRequest();
		}
	}

	/**
	 * Mode 0 rebuilds the labour adapter and total; any other mode rebuilds the material ones.
	 * editMode is passed to the adapter. Every call ends in updateTotalPrice, so each rebind also
	 * drops the coupon and requests a new one.
	 */
	private void bindServiceList(int mode, boolean editMode) {
		if (mode == 0) {// 工费
			gfOrderGoodsAdapter = new OrderGoodsListAdapter(instance, gfOrderGoodsList, editMode, mode);
			gfLV.setAdapter(gfOrderGoodsAdapter);
			gfTotalPrice = gfOrderGoodsAdapter.getTotalPrice();
		} else {// 材料
			clOrderGoodsAdapter = new OrderGoodsListAdapter(instance, clOrderGoodsList, editMode, mode);
			clLV.setAdapter(clOrderGoodsAdapter);
			goodsTotalPrice = clOrderGoodsAdapter.getTotalPrice();
		}
		updateTotalPrice();
	}

	/**
	 * Codes 400 and 401 merge picked goods into the material or labour list and rebind it; code
	 * 600 fills in the address fields. Cancelled results and missing data change nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 400) {// 编辑'材料'的数量
			if (resultCode == Activity.RESULT_OK && data != null) {
				List<Goods> goods = (ArrayList<Goods>) data.getSerializableExtra("result");
				if (goods != null) {
					// Each existing line whose goods id appears in the result, matched by Goods
					// equality, gets one more unit. New lines with quantity 1 are made from the
					// whole result only when no existing line matched. For example, a list holding
					// A with quantity 2 and a result of [A] ends with A at 3, while a result of
					// [B] adds B at 1.
					boolean isAdd = true;
					Iterator<OrderGoods> ite = clOrderGoodsList.iterator();
					while (ite.hasNext()) {
						OrderGoods og = ite.next();
						if (goods != null && goods.contains(new Goods(og.getGoodsId()))) {
							og.setQuantity(og.getQuantity() + 1);
							isAdd = false;
						}
					}

					if (isAdd) {
						if (goods != null && goods.size() > 0) {
							for (int i = 0; i < goods.size(); i++) {
								OrderGoods nog = new OrderGoods();
								nog.setGoodsId(goods.get(i).getId());
								nog.setGoodsNm(goods.get(i).getTitle());
								nog.setPrice(goods.get(i).getPrice());
								nog.setQuantity(1);
								clOrderGoodsList.add(nog);
							}
						}
					}
					bindServiceList(1, true);
				}
			}

		} else if (requestCode == 401) {// 编辑'工费'的数量
			// Same merge as for code 400, applied to the labour list and followed by a rebind in
			// mode 0.
			if (resultCode == Activity.RESULT_OK && data != null) {
				List<Goods> goods = (ArrayList<Goods>) data.getSerializableExtra("result");
				if (goods != null) {
					boolean isAdd = true;
					Iterator<OrderGoods> ite = gfOrderGoodsList.iterator();
					while (ite.hasNext()) {
						OrderGoods og = ite.next();
						if (goods != null && goods.contains(new Goods(og.getGoodsId()))) {
							og.setQuantity(og.getQuantity() + 1);
							isAdd = false;
						}
					}

					if (isAdd) {
						if (goods != null && goods.size() > 0) {
							for (int i = 0; i < goods.size(); i++) {
								OrderGoods nog = new OrderGoods();
								nog.setGoodsId(goods.get(i).getId());
								nog.setGoodsNm(goods.get(i).getTitle());
								nog.setPrice(goods.get(i).getPrice());
								nog.setQuantity(1);
								gfOrderGoodsList.add(nog);
							}
						}
					}
					bindServiceList(0, true);
				}
			}
		} else if (requestCode == 600) { // 选择地址
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Address ads = (Address) data.getSerializableExtra("ads");
					if (ads != null) {
						nameTV.setText(ads.getName());
						mobileTV.setText(ads.getMobile());
						// Shows region and address joined together. The id goes in the tag, which
						// the submit sends as addressId.
						selectAdsTV.setText(ads.getRegion() + ads.getAddress());
						selectAdsTV.setTag(ads.getId());
						adsLoaded = true;
						adsId = ads.getId();
					}
				}
			}
		}
	}

	/**
	 * Asks for coupons valid for the combined total (request 2). For example, material 120 and
	 * labour 80 send priceAll "200.0", because the double sum is turned into text.
	 */
	private void updateCardPrice() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", u.getId() + "");
		map.put("priceAll", goodsTotalPrice + gfTotalPrice + "");
		map.put("entId", "100001");
		setStringRequest(2, Request.POST, "http://203.0.113.1:8080/decoration/mobile/DecDiscountUser/list_valid_data", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	private void updateTotalPrice() {
		// The old total's coupon goes with it, so a total that no coupon fits gets no discount.
		cardTotalPrice = 0;
		cardPriceTV.setText("");
		cardPriceTV.setTag(null);
		orderMap.remove("discountId");
		// The prices are redrawn with a zero discount first. cardPriceLoaded drops before the new
		// request so that the submit waits for its answer.
		updatePriceView();
		cardPriceLoaded = false;
		updateCardPrice();
	}
	private void updatePriceView( ){
		// The payable amount is the converted total minus the discount. For example, totals 120
		// and 80 with a 30 coupon show a total of 200 and a payable amount of 170, each value
		// passed through converToFloatNumBy with 1.
		double totalPrice = StringUtil.converToFloatNumBy(goodsTotalPrice + gfTotalPrice, 1);
		totalInfoTV.setText("总计￥" + totalPrice);
		cardInfoTV.setText("优惠￥" + StringUtil.converToFloatNumBy(cardTotalPrice, 1));
		realPriceTV.setText("实付:￥" + StringUtil.converToFloatNumBy(totalPrice - cardTotalPrice, 1));
	}

	private void getAliPayURL(final String orderId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		setStringRequest(5, Request.POST, "http://203.0.113.1:8080/decoration/mobile/airPay/air_pay_sign", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	private void getWxPayURL(final String orderId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("spbill_create_ip", DeviceUtil.getIPAds());// 微信支付IP
		setStringRequest(6, Request.POST, "http://203.0.113.1:8080/decoration/mobile/wxPay/wx_pay_sign", map,
				OrderConfirmActivity.class.getSimpleName());
		startRequest();
	}

	/**
	 * Registers the app id, strips newlines from the JSON and copies its fields into a PayReq for
	 * sendReq. A null parse sends nothing, and this class handles no result from the request.
	 */
	private void doWxPay(String payUrl) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");

		WxPay wxPay = new Gson().fromJson(
				payUrl.replace("\n", ""), WxPay.class);

		if (wxPay != null) {
			PayReq req = new PayReq();
			req.appId = wxPay.getAppid();
			req.partnerId = wxPay.getPartnerid();
			req.prepayId = wxPay.getPrepayid();
			req.nonceStr = wxPay.getNoncestr();
			req.timeStamp = wxPay.getTimestamp();
			req.packageValue = wxPay.getPackages();
			req.sign = wxPay.getSign();
			api.sendReq(req);
		}
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Backslashes are
	 * removed from the order string first, and the result string comes back as message 7000 for
	 * handlerMessage.
	 */
	private void doAliPay(String payUrl) {
		final PayTask alipay = new PayTask(instance);
		final String rs = payUrl;
		if (rs != null) {
			Thread payThread = new Thread(new Runnable() {
				@Override
				public void run() {
					String rss = rs.replace("\\", "");
					LogUtil.i(rss);
					String result = alipay.pay(rss, true);
					LogUtil.i(result);
					Message m = Message.obtain();
					m.what = 7000;
					m.obj = result;
					handler.sendMessage(m);
				}
			});
			payThread.start();
		}
	}

	/**
	 * Message 7000 turns the Alipay result into a toast and finishes the screen whatever the
	 * status. Messages 5000 and 5001 recompute the labour or material total from its adapter and
	 * restart the coupon lookup.
	 */
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 7000:
			AliPay payResult = new AliPay(msg.obj.toString());
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showToast("支付成功");
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					ToastUtil.showToast("支付结果确认中");
				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					if (TextUtils.equals(resultStatus, "6001")) {
						ToastUtil.showToast("支付取消");
					} else {
						ToastUtil.showToast("支付失败");
					}
				}
			}
			doFinish();
			break;
		case 5000:
			gfTotalPrice = gfOrderGoodsAdapter.getTotalPrice();
			updateTotalPrice();
			break;
		case 5001:
			goodsTotalPrice = clOrderGoodsAdapter.getTotalPrice();
			updateTotalPrice();
			break;
		}
	}

	@Override
	public void onErrorResponse(int reqCode, Map<String, String> map, VolleyError error) {
		super.onErrorResponse(reqCode, map, error);
	}

	/**
	 * Codes are 1 load order, 2 coupons, 4 submit or change, 5 and 6 pay parameters, 7 complete, 8
	 * cancel, 9 accept, 10 refuse and 11 dispatch. Each branch treats respMsg "1" as success, and
	 * code 8 also handles "2".
	 */
	@Override
	public void onResponse(int reqCode, Map map, Object response) {
		super.onResponse(reqCode, map, response);
		if (reqCode == 1) {// 订单详情
			if (respMsg.equals("1")) {
				yy = new Gson().fromJson(respData, Yuyue.class);
				if (yy != null) {
					serviceNameTV.setText(yy.getUserNmm());
					orderIdTV.setText(yy.getOrderId());
					// AdTimeL is epoch millis as text and is shown as a date only. Both pickers
					// are made inert by removing their icons and making them not clickable.
					selectTimeTV.setText(sdf.format(new Date(Long.parseLong(yy.getAdTimeL()))));
					selectTimeTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					selectTimeTV.setClickable(false);
					nameTV.setText(yy.getName());
					mobileTV.setText(yy.getMobile());
					selectAdsTV.setText(yy.getAddress());
					selectAdsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					selectAdsTV.setClickable(false);
					gfType = yy.getTypeIIId();
					if (!TextUtils.isEmpty(yy.getDsc())) {
						remarkET.setText(yy.getDsc());
					} else {
						remarkET.setText("暂无");
					}
					remarkET.setEnabled(false);
					getSpecMenuId(yy.getHomeType());

					// A list is replaced only when the order has lines of that kind, and it is
					// rebound read-only. Each rebind runs updateTotalPrice, which is why the
					// order's reduction is applied after both.
					if (yy.getListGongFei() != null && yy.getListGongFei().size() > 0) {
						gfOrderGoodsList.clear();
						gfOrderGoodsList.addAll(yy.getListGongFei());
						bindServiceList(0, false);
					}

					if (yy.getListShangPin() != null && yy.getListShangPin().size() > 0) {
						clOrderGoodsList.clear();
						clOrderGoodsList.addAll(yy.getListShangPin());
						bindServiceList(1, false);
					}
					
					// Restores the discount recorded on the order after the rebinds set it to
					// zero.
					cardTotalPrice = StringUtil.converToFloatNumBy(yy.getPriceReduce(), 1);
					cardPriceTV.setText("￥" + cardTotalPrice);
					updatePriceView();

					// 支付方法
					String payType = yy.getPayType();
					// A pay type already on the order checks its button and locks all three; any
					// value other than "airPay" or "wxPay" selects opt3. Without one, all three
					// stay selectable.
					if (!TextUtils.isEmpty(payType)) {
						if (payType.equals("airPay")) {
							opt1.setChecked(true);
						} else if (payType.equals("wxPay")) {
							opt2.setChecked(true);
						} else { // 对公转帐
							opt3.setChecked(true);
						}
						opt1.setEnabled(false);
						opt2.setEnabled(false);
						opt3.setEnabled(false);
					} else {
						opt1.setEnabled(true);
						opt2.setEnabled(true);
						opt3.setEnabled(true);
					}

					// Buyer view: each state sets the status text, which buttons show and their
					// labels, and whether the lines and the pay section can be edited. Only state
					// 4 turns editing back on.
					if (AppPreferenceSetting.getLoginUser().getTypeId().equals("0")) {// 买家
						if (yy.getState().equals("3")) { // 已提交，待接单
							orderStatusTV.setText("待接单");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.VISIBLE);
							setNeedsConfirmView(false);
						} else if (yy.getState().equals("4")) { // 待选材
							orderStatusTV.setText("待选材");
							actionBtn.setVisibility(View.VISIBLE);
							action2Btn.setVisibility(View.VISIBLE);
							actionBtn.setText("支付");
							action2Btn.setText("取消");
							action2Btn.setEnabled(true);
							actionBtn.setEnabled(true);
							canRemoveItem = true;
							setNotNeedsConfirmView();
						} else if (yy.getState().equals("5")) { // 已拒绝
							orderStatusTV.setText("已拒绝");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("6")) {// 待支付
							orderStatusTV.setText("待支付");
							actionBtn.setVisibility(View.VISIBLE);
							action2Btn.setVisibility(View.VISIBLE);
							actionBtn.setText("支付");
							action2Btn.setText("取消");
							action2Btn.setEnabled(true);
							actionBtn.setEnabled(true);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("9")) { // 待发货
							orderStatusTV.setText("待发货/上门");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.VISIBLE);
							action2Btn.setText("取消");
							action2Btn.setEnabled(true);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("16")) { // 已发货/上门
							orderStatusTV.setText("已发货/上门");
							actionBtn.setVisibility(View.VISIBLE);
							actionBtn.setText("完成");
							actionBtn.setEnabled(true);
							action2Btn.setVisibility(View.VISIBLE);
							action2Btn.setText("退款");
							action2Btn.setEnabled(true);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("18")) { // 已完成
							orderStatusTV.setText("待评论");
							actionBtn.setVisibility(View.VISIBLE);
							actionBtn.setText("评论");
							actionBtn.setEnabled(true);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("15")) { // 申请退款
							orderStatusTV.setText("退款中");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("21")) { // 已评论
							orderStatusTV.setText("已评论");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						} else if (yy.getState().equals("0")) { // 已取消
							orderStatusTV.setText("已取消");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						} else {
							orderStatusTV.setText("未知状态");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(true);
						}
					} else {
						// The seller view starts read-only with the pay section shown. States 3, 4
						// and 5 hide the pay section again, and only states 3 and 9 leave a button
						// visible.
						setNeedsConfirmView(true);
						if (yy.getState().equals("3")) { // 已提交，待接单
							orderStatusTV.setText("待接单");
							actionBtn.setVisibility(View.VISIBLE);
							action2Btn.setVisibility(View.VISIBLE);
							actionBtn.setText("确认");
							actionBtn.setEnabled(true);
							action2Btn.setText("拒绝");
							action2Btn.setEnabled(true);
							setNeedsConfirmView(false);
						} else if (yy.getState().equals("4")) { // 待选材
							orderStatusTV.setText("待选材");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(false);
						} else if (yy.getState().equals("5")) { // 已拒绝
							orderStatusTV.setText("已拒绝");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
							setNeedsConfirmView(false);
						} else if (yy.getState().equals("6")) {// 待支付
							orderStatusTV.setText("待支付");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("9")) { // 待发货
							orderStatusTV.setText("待发货/上门");
							actionBtn.setVisibility(View.VISIBLE);
							actionBtn.setText("发货/上门");
							actionBtn.setEnabled(true);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("16")) { // 已发货/上门
							orderStatusTV.setText("已发货/上门");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("18")) { // 已完成
							orderStatusTV.setText("已完成");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("15")) { // 申请退款
							orderStatusTV.setText("用户申请退款");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("21")) { // 已评论
							orderStatusTV.setText("已评论");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else if (yy.getState().equals("0")) { // 已取消
							orderStatusTV.setText("已取消");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						} else {
							orderStatusTV.setText("未知状态");
							actionBtn.setVisibility(View.GONE);
							action2Btn.setVisibility(View.GONE);
						}
					}
				}
			} else {
				ToastUtil.showToast("获取订单详情失败");
			}
		} else if (reqCode == 2) { // 获取可用优惠券
			if (respMsg.equals("1")) {
				// Set on any success, even with no coupon, so an empty list still unblocks
				// submission with a zero discount.
				cardPriceLoaded = true;
				if (!TextUtils.isEmpty(respData)) {
					Type t = new TypeToken<List<StDiscountUser>>() {
					}.getType();
					List<StDiscountUser> list = new Gson().fromJson(respData, t);
					if (list != null && list.size() > 0) {
						// Sorts by discount, largest first, so the biggest valid coupon is
						// applied. Discounts of 10, 50 and 20 pick the 50 one and put its id in
						// the tag.
						Collections.sort(list, new Comparator<StDiscountUser>() {
							@Override
							public int compare(StDiscountUser lhs, StDiscountUser rhs) {
								Double d1 = new Double(lhs.getPriceReduce());
								Double d2 = new Double(rhs.getPriceReduce());
								return d2.compareTo(d1);
							}
						});

						cardTotalPrice = list.get(0).getPriceReduce();
						cardPriceTV.setText("￥" + StringUtil.converToFloatNumBy(cardTotalPrice, 1));
						cardPriceTV.setTag(list.get(0).getId());
					}
				}
				updatePriceView();
			} else {
				ToastUtil.showToast("获取优惠信息失败");
			}
		} else if (reqCode == 4) { // 提交预约
			if (respMsg.equals("1")) {
				// For example, totals 30 and 20 with a 50 coupon give 0 and finish the screen.
				// Otherwise payInfo from the response goes to the SDK for the pay type held in the
				// payType field.
				LogUtil.e("订单返回：" + respData);
				// 实付为零时无需支付
				if (StringUtil.converToFloatNumBy(goodsTotalPrice + gfTotalPrice - cardTotalPrice, 1) == 0) {
					ToastUtil.showToast("订单生成成功,请等待确认");
					doFinish();
				} else {
					if (!TextUtils.isEmpty(respData)) {
						Type t = new TypeToken<Map<String, String>>() {
						}.getType();
						Map<String, String> payRs = new Gson().fromJson(respData, t);
						if (payRs != null) {
							String payInfo = payRs.get("payInfo");
							if (payType.equals("airPay")) {
								ToastUtil.showToast("订单生成成功，正在启动支付宝...");
								doAliPay(payInfo);
							} else if (payType.equals("wxPay")) {
								ToastUtil.showToast("订单生成成功，正在启动微信支付...");
								doWxPay(payInfo);
							} else {
								// For other pay types, payInfo is a status: "no_money", "success",
								// or anything else, which is shown as a failure.
								if (payInfo.equals("no_money")) {
									ToastUtil.showToast("账户余额不足");
								} else if (payInfo.equals("success")) {
									ToastUtil.showToast("支付成功");
									doFinish();
								} else {
									ToastUtil.showToast("支付失败");
								}
							}
						}
					}
				}
			} else {
				ToastUtil.showToast("订单生成失败");
			}
		} else if (reqCode == 5) { // 支付宝支付参数
			if (respMsg.equals("1")) {
				doAliPay(respData);
			} else {
				ToastUtil.showToast("支付参数获取失败");
			}
		} else if (reqCode == 6) { // 微信支付参数
			if (respMsg.equals("1")) {
				doWxPay(respData);
			} else {
				ToastUtil.showToast("支付参数获取失败");
			}
		} else if (reqCode == 7) { // 完成订单
			if (respMsg.equals("1")) {
				ToastUtil.showToast("订单已完成");
				doFinish();
			} else {
				ToastUtil.showToast("操作失败");
			}
		} else if (reqCode == 8) { // 取消订单
			if (respMsg.equals("1")) {
				ToastUtil.showToast("订单取消成功");
				doFinish();
			} else if (respMsg.equals("2")) {
				ToastUtil.showToast("订单已确认，不能取消");
			} else {
				ToastUtil.showToast("订单取消失败");
			}
		} else if (reqCode == 9) { // 接单
			if (respMsg.equals("1")) {
				ToastUtil.showToast("操作成功");
				doFinish();
			} else {
				ToastUtil.showToast("操作失败");
			}
		} else if (reqCode == 10) { // 拒绝
			if (respMsg.equals("1")) {
				ToastUtil.showToast("操作成功");
				doFinish();
			} else {
				ToastUtil.showToast("操作失败");
			}
		} else if (reqCode == 11) { // 发货/上门
			if (respMsg.equals("1")) {
				ToastUtil.showToast("操作成功");
				doFinish();
			} else {
				ToastUtil.showToast("操作失败");
			}
		}
	}

	/**
	 * A new booking asks before leaving, since leaving drops it; a loaded order just closes.
	 * onBackPressed below does the same.
	 */
	@OnClick(R.id.ico_back)
	public void onClickBack() {
		if (TextUtils.isEmpty(orderId)) {
			confirmExit();
		} else {
			doFinish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When launched with a Goods extra, every resume recomputes the prices and requests
		// coupons again. This also clears a chosen coupon until the answer returns.
		if (intent.getSerializableExtra("goods") != null) {
			updateTotalPrice();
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

	@Override
	public void onBackPressed() {
		if (TextUtils.isEmpty(orderId)) {
			confirmExit();
		} else {
			doFinish();
		}
	}

	private void confirmExit() {
		new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("提示").setContentText("确认取消订单")
				.setConfirmText("确认").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
						doFinish();
					}
				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				}).show();
	}

	/**
	 * The name for the prompt is read when the dialog opens. On confirm, the row at the same
	 * position is removed, and the rebind that follows restarts the coupon lookup. Type 0 is the
	 * labour list and any other type the material list.
	 */
	private void confirmDel(final int type, final int position) {
		final String serviceName;
		if (type == 0) {
			serviceName = gfOrderGoodsList.get(position).getGoodsNm();
		} else {
			serviceName = clOrderGoodsList.get(position).getGoodsNm();
		}

		new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("提示").setContentText("确认删除" + serviceName)
				.setConfirmText("确认").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						if (type == 0) {
							if (gfOrderGoodsList != null && gfOrderGoodsList.size() > 0) {
								gfOrderGoodsList.remove(position);
								bindServiceList(0, true);
							}
						} else {
							if (clOrderGoodsList != null && clOrderGoodsList.size() > 0) {
								clOrderGoodsList.remove(position);
								bindServiceList(1, true);
							}
						}
						sDialog.dismiss();
					}
				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				}).show();
	}

	/**
	 * Quantity watcher for a row in list mode 0 (labour) or any other mode (material). Non-empty
	 * text is parsed as an int, and zero, negative and unparsable text all become 1: "0" and "x"
	 * set quantity 1, while "3" sets 3. The row is updated in place and the adapter refreshed;
	 * empty text changes nothing.
	 */
	class ItemCountNumTextWatcher implements TextWatcher {
		private int mode;
		private int position;

		public ItemCountNumTextWatcher(int mode, int position) {
			this.mode = mode;
			this.position = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (!TextUtils.isEmpty(content)) {
				long num = 1;
				try {
					// Integer.parseInt also rejects values beyond the int range, which then keep
					// the default of 1.
					num = Integer.parseInt(content);
					if (num <= 0) {
						num = 1;
					}
				} catch (Exception e) {
				}

				if (mode == 0) {
					gfOrderGoodsAdapter.getItem(position).setQuantity(num);
					gfOrderGoodsAdapter.notifyDataSetChanged();
				} else {
					clOrderGoodsAdapter.getItem(position).setQuantity(num);
					clOrderGoodsAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

/*
 * Drives in-app payment through the WeChat and Alipay SDKs: a start method posts a signing request
 * with a fresh trade number, and onResponse turns the signed reply into an SDK call. For WeChat,
 * the reply is parsed with Gson into a PayReq and sent through the IWXAPI that startWxPay creates,
 * so that method must run before its reply arrives. For Alipay, the blocking PayTask.pay runs on a
 * new thread, and its result returns to the main thread through mHandler, which posts it as
 * request type 3.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.AliPay;
import com.quarolix.o2o.home.model.WxPay;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付类
 */

public class PayActivity extends BaseActivity {
	private final String TAG = "PayActivity";
	private IWXAPI api;
	private Handler mHandler;
	private PayTask alipay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reg);
		super.onCreate(savedInstanceState);
		initHandler();
		Map param = new HashMap();
		param.put("orderId","5");

	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startWxPay(Map param){

		api = WXAPIFactory.createWXAPI(PayActivity.this,"YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		String ip = DeviceUtil.getIPAds();
		LogUtil.i(ip);
		String url = "http://192.168.1.110/service_plat/mobile/wxPay/wx_pay_sign?body=ddd&price=123&outTradeId="
				+ getOutTradeNo() + "&spbill_create_ip=" + ip;
		setStringRequest(1,0,url,param,TAG);
		startRequest();
	}

	private void startAliPay(Map param){
		alipay = new PayTask(PayActivity.this);
		setStringRequest(2,0,"http://192.168.1.110/service_plat/mobile/airPay/air_pay_sign?subject=dddd&body=aaaaa&price=1&outTradeId="
				+ getOutTradeNo(),param,TAG);
		startRequest();
	}

	/**
	 * Builds a 15-character trade number from the month-to-second timestamp (10 characters)
	 * followed by the leading characters of a random int. For example, 0615123045 plus 1234567890
	 * gives 061512304512345, and a negative draw puts its minus sign 11th.
	 */
	private String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	private void initHandler(){
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1000:
						// Message 1000 comes from the Alipay worker thread with the raw PayTask
						// result in obj, and the extracted result is forwarded as request type 3.
						AliPay payResult = new AliPay(msg.obj.toString());
						String resultInfo = payResult.getResult();// 同步返回需要验证的信息
						Map param = new HashMap();
						param.put("payresult", resultInfo);
						setStringRequest(3,0,"http://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android",param,TAG);
						startRequest();
						break;
					default:
						break;
				}
			}
		};
	}

	@Override
	public void onErrorResponse(int reqType, Map<String, String> params, VolleyError error) {
		if(reqType == 1){
			/**
			 * 微信支付错误
			 */
			ToastUtil.showToast("微信请求支付参数失败");
		}else if(reqType == 2){
			/**
			 * 支付宝支付失败
			 */
			ToastUtil.showToast("支付宝请求支付参数失败");
		}

	}

	@Override
	public void onResponse(int reqType, Map params, Object response) {
		if(reqType == 1){
			System.out.println("微信支付签名数据："+response.toString());
			Gson gson = new Gson();
			// Newlines are stripped before Gson parses the reply, and a null result, as from an
			// empty body, skips the WeChat call.
			WxPay wxPay = gson.fromJson(response.toString().replace("\n", ""), WxPay.class);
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
		}else if(reqType == 2){

			final String rs = response.toString();
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					// The reply arrives as an escaped, quoted string: "abc\"d\"" loses its
					// backslashes to become "abc"d"", then its first and last characters to become
					// abc"d", which is handed to PayTask.pay.
					String rss = rs.replace("\\","");
					rss = rss.substring(1,rss.length()-1);
					LogUtil.i(rss);
					String result = alipay.pay(rss,true);
					LogUtil.i(result);
					Message msg = new Message();
					msg.what = 1000;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			// PayTask.pay blocks until the user finishes, so it runs on its own thread instead of
			// the main thread.
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}
}

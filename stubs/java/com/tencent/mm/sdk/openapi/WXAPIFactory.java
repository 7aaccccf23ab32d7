// Stand-in for the WeChat SDK's API factory. Payment is billing: requests are sent (kept in SENT) and
// never paid; WeChat never answers them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {

	/** Pay requests handed to WeChat, oldest first. */
	public static final List<PayReq> SENT = new CopyOnWriteArrayList<PayReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(PayReq req) {
				SENT.add(req);
				return true;
			}
		};
	}
}

// Stand-in for the Alipay SDK's PayTask (not served). Payment is billing: nothing is paid here, so pay()
// answers "failed" (4000) unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile String nextStatus;

	public PayTask(Activity activity) {
	}

	/** For tests: the resultStatus the next pay() answers with, e.g. "9000" for paid. */
	public static void answerNext(String resultStatus) {
		nextStatus = resultStatus;
	}

	/**
	 * Answers at once and shows no payment screen, unlike Alipay's, which opens its own payment
	 * UI.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		String status = nextStatus == null ? "4000" : nextStatus;
		nextStatus = null;
		return "resultStatus={" + status + "};memo={};result={" + (status.equals("9000") ? orderInfo + "&success=\"true\"" : "") + "}";
	}
}

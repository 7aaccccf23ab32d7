/*
 * Base class for screens. onCreate sets up a message handler, the logged-in user and a back-press
 * helper, binds views, and then calls initView, initData and initListener in that order. Network
 * calls are built with setStringRequest or setUploadRequest and sent with startRequest. Responses
 * return through onResponse, which fills respMsg and respData and posts 1001 to close the loading
 * dialog. All activities share one static queue; each activity records its own tags and cancels
 * them in onDestroy. While an activity is resumed, its handler is registered with the application.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.UploadFile;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.task.CheckUpdateTask;
import com.quarolix.o2o.home.ui.view.MyProgressDialog;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.RequestQueue;
import com.quarolix.o2o.home.volley.Response;
import com.quarolix.o2o.home.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 界面基类：视图绑定、消息处理、加载框与网络请求 */
public class BaseActivity extends Activity {

	/** 返回报文中的状态码与数据 */
	public static final String RESP_MSG = "respMsg";
	public static final String RESP_DATA = "respData";

	/**
	 * One queue shared by every activity, created on the first startRequest.
	 */
	private static RequestQueue requestQueue;

	protected Handler handler;
	/**
	 * A reusable message for subclasses. After the handler processes it, it is replaced with a new
	 * one, because a Message already sent cannot be queued again.
	 */
	protected Message msg;
	protected String respMsg = "";
	protected String respData = "";
	protected User u;
	protected DoubleClickExit doubleClick;

	private MyProgressDialog loadingDialog;
	/**
	 * Only the most recently built request is kept, so each setStringRequest or setUploadRequest
	 * must be followed by startRequest before the next request is built.
	 */
	private Request request;
	private final Set<String> requestTags = new HashSet<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler() {
			@Override
			public void handleMessage(Message m) {
				// The loading codes are handled first, and then every message, these two included,
				// also reaches handlerMessage.
				if (m.what == 1000) {
					initDialog();
					// Showing a dialog for a finishing activity would fail, so the show is
					// skipped, but the dialog is still created.
					if (!isFinishing()) {
						loadingDialog.show();
					}
				} else if (m.what == 1001 && loadingDialog != null) {
					loadingDialog.dismiss();
				}
				handlerMessage(m);
				if (m == msg) {
					msg = new Message();
				}
			}
		};
		msg = new Message();
		u = UserUtil.getLoginUser();
		doubleClick = new DoubleClickExit();
		// Subclasses must call setContentView before super.onCreate, because binding and initView
		// run here and need the layout.
		ButterKnife.bind(this);
		initView();
		initData();
		initListener();
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	/** 1000显示加载框，1001关闭加载框，由handler处理 */
	protected void handlerMessage(Message msg) {
	}

	protected void showLoading() {
		handler.sendEmptyMessage(1000);
	}

	protected void initDialog() {
		if (loadingDialog == null) {
			loadingDialog = new MyProgressDialog(dialogOwner());
		}
	}

	/** 标签页中的界面由其所在的TabActivity显示对话框 */
	private Activity dialogOwner() {
		return getParent() != null ? getParent() : this;
	}

	public void doFinish() {
		finish();
	}

	protected void doShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
		startActivity(Intent.createChooser(intent, "分享"));
	}

	protected void checkNewVersion(boolean manual) {
		if (manual) {
			MyProgressDialog pBar = new MyProgressDialog(dialogOwner());
			pBar.show();
			new CheckUpdateTask(dialogOwner(), pBar).execute();
		} else {
			new CheckUpdateTask(dialogOwner()).execute();
		}
	}

	protected void setStringRequest(int responseId, int method, String url, Map<String, String> params, String tag) {
		// Uses params both as the form body and as the map handed back to the callbacks.
		setStringRequest(responseId, params, method, url, params, tag);
	}

	protected void setStringRequest(int responseId, Map<String, String> callbackMap, int method, String url,
			Map<String, String> postParams, String tag) {
		request = new Request(method, url, postParams, null, tag, responseId, callbackMap, responseListener, errorListener);
		// The tag is remembered so onDestroy can cancel everything this activity started.
		requestTags.add(tag);
	}

	protected void setUploadRequest(int responseId, String url, List<UploadFile> files, String tag) {
		request = new Request(Request.POST, url, null, files, tag, responseId, null, responseListener, errorListener);
		requestTags.add(tag);
	}

	protected void startRequest() {
		if (requestQueue == null) {
			requestQueue = new RequestQueue();
		}
		requestQueue.add(request);
	}

	private final Response.Listener<String> responseListener = new Response.Listener<String>() {
		@Override
		public void onResponse(int responseId, Map<String, String> requestMap, String response) {
			BaseActivity.this.onResponse(responseId, requestMap, response);
		}
	};

	private final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
			BaseActivity.this.onErrorResponse(responseId, requestMap, error);
		}
	};

	/** 解析返回报文的respMsg与respData */
	public void onResponse(int responseId, Map<String, String> requestMap, Object response) {
		// Both are cleared first, so a parse failure leaves them empty instead of holding an
		// earlier response; a JSON null also becomes an empty string.
		respMsg = "";
		respData = "";
		try {
			JSONObject json = new JSONObject(response.toString());
			respMsg = json.isNull(RESP_MSG) ? "" : json.optString(RESP_MSG);
			respData = json.isNull(RESP_DATA) ? "" : json.optString(RESP_DATA);
		} catch (JSONException e) {
			LogUtil.e("报文解析失败：" + response);
		}
		// Sent after parsing whatever the outcome, so the loading dialog closes. Subclasses call
		// super first and then read respMsg and respData.
		handler.sendEmptyMessage(1001);
	}

	public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error) {
		handler.sendEmptyMessage(1001);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets code outside the activity, such as DialogEditText, send messages to whichever
		// activity is in front.
		ZLHApplication.app().setHandler(handler);
		u = UserUtil.getLoginUser();
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			for (String tag : requestTags) {
				requestQueue.cancelAll(tag);
			}
		}
		handler.removeCallbacksAndMessages(null);
		// Cleared only if no other activity has replaced it since.
		if (ZLHApplication.app().getHandler() == handler) {
			ZLHApplication.app().setHandler(null);
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/** 连按两次返回键退出 */
	protected class DoubleClickExit {

		private long lastClickTime;

		public void onBackClick() {
			long now = System.currentTimeMillis();
			// lastClickTime starts at 0, so the first press always shows the toast. With presses
			// at 0 ms and 1500 ms, the second one finishes; a press at 2500 ms only shows the
			// toast again and restarts the window.
			if (now - lastClickTime > 2000) {
				lastClickTime = now;
				ToastUtil.showToast("再按一次退出程序");
			} else {
				// Finishes the enclosing tab host when there is one, otherwise this activity.
				dialogOwner().finish();
			}
		}
	}
}

/*
 * Shows comments for a user or a goods item. initData posts the id taken from the intent.
 * onResponse turns a respMsg of 1 into a list of string maps, formats each time, and binds four
 * fields to item_comment rows.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表：技师、商家(userId)或商品(goodsId)的评论
 */
public class CommentListActivity extends BaseActivity {

	private static final String TAG = "CommentListActivity";

	private ListView commentLV;

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because BaseActivity binds views and calls initView from
		// there.
		setContentView(R.layout.activity_comment_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		((TextView) findViewById(R.id.titleTV)).setText("评论");
		commentLV = (ListView) findViewById(R.id.commentLV);
		findViewById(R.id.ico_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFinish();
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("entId", "100001");
		String userId = getIntent().getStringExtra("userId");
		// A userId extra takes priority; goodsId is sent only when userId is absent, even if
		// goodsId is null too.
		if (userId != null) {
			map.put("userId", userId);
		} else {
			map.put("goodsId", getIntent().getStringExtra("goodsId"));
		}
		showLoading();
		// TAG registers the request, so BaseActivity cancels it when this screen is destroyed.
		setStringRequest(1, Request.POST, "http://203.0.113.10:8080/5u_decoration/mobile/DecEvalua/list_data", map, TAG);
		startRequest();
	}

	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		super.onResponse(responseId, requestMap, response);
		if (respMsg.equals("1")) {
			// respData must be a JSON array of objects whose values are all strings.
			List<Map<String, String>> list = new Gson().fromJson(respData, new TypeToken<List<Map<String, String>>>() {
			}.getType());
			for (Map<String, String> comment : list) {
				// adTimeL arrives as epoch milliseconds and is replaced in place with a yyyy-MM-dd
				// HH:mm string in the device time zone. A missing or non-numeric value throws
				// NumberFormatException.
				comment.put("adTimeL", sdf.format(new Date(Long.parseLong(comment.get("adTimeL")))));
			}
			commentLV.setAdapter(new SimpleAdapter(this, list, R.layout.item_comment,
					new String[] {"userNm", "evLevel", "adTimeL", "content"},
					new int[] {R.id.userNameTV, R.id.levelTV, R.id.timeTV, R.id.contentTV}));
		} else {
			ToastUtil.showToast("评论获取失败");
		}
	}
}

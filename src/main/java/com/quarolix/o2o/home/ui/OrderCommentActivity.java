/*
 * Lets the user rate and review an order passed in as the yy extra, then posts the review and
 * closes with RESULT_OK once the server accepts it. onClickPublishBtn checks the input, disables
 * the publish button and sends request 1. The button is made clickable again by onErrorResponse,
 * or by onResponse when the server rejects the review.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.Yuyue;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.volley.Request;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "OrderCommentActivity";
	private OrderCommentActivity instance;
	@Bind(R.id.titleTV)
	TextView	titleTV;
	@Bind(R.id.order_id_tip)
	TextView	orderIdTV;
	@Bind(R.id.goods_comment)
	EditText	contentET;
	@Bind(R.id.goods_comment_ratingbar)
	RatingBar	scoreRB;
	@Bind(R.id.publish_btn)
	Button	publishBtn;
	@Bind(R.id.ico_back)
	ImageView backIV;
	
	private Yuyue	yy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.activity_order_comment);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		titleTV.setText("评价");
		yy=(Yuyue)getIntent().getSerializableExtra("yy");
		// Without an order there is nothing to review, so the screen closes at once.
		if(yy==null){
			doFinish();
			return;
		}
		orderIdTV.setText("订单编号:"+yy.getOrderId());
	}
	
	@OnClick(R.id.publish_btn)
	public void onClickPublishBtn(){
		// Checks run in this order: a zero rating, then empty text after trimming, then more than
		// 200 characters after trimming; only the first failing check is reported. For example, a
		// 201-character comment with a 3-star rating fails the third check.
		if (scoreRB.getRating()==0) {
			ToastUtil.showToast("请对服务进行评分");
		}else if(TextUtils.isEmpty(contentET.getText().toString().trim())){ 
			ToastUtil.showToast("请对服务进行评价");
		}else if(contentET.getText().toString().trim().length()>200){ 
			ToastUtil.showToast("评论内容不能超过200个字符");
		}else{
			// Stays unclickable while the request is in flight; only the failure paths make it
			// clickable again.
			publishBtn.setClickable(false);
			Map<String,String> map=new HashMap<String, String>();
			map.put("userId", u.getId()+"");
			
			map.put("content", contentET.getText().toString().trim());
			// The float rating is sent as text, so three stars become 3.0.
			map.put("evLevel", scoreRB.getRating()+"");
			map.put("orderId", yy.getOrderId());
			map.put("isVisible", "1");
			map.put("entId", "100001");
			// 用户:userId 评价内容:content 评价等级:evLevel 订单号:orderId 是否公开:isVisible 商户Id:entId
			setStringRequest(1, Request.POST, "http://203.0.113.47:8080/5u_decoration/mobile/DecEvalua/save", map, TAG);
			startRequest();
		}
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
	}

	@OnClick(R.id.ico_back)
	public void onBackClick() {
		doFinish();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap,
			VolleyError error) {
		super.onErrorResponse(responseId, requestMap, error);
		publishBtn.setClickable(true);
	}

	@Override
	public void onResponse(int responseId, Map requestMap, Object response) {
		super.onResponse(responseId, requestMap, response);
		if(responseId==1){
			// A respMsg of 1 means success; the 1.5 second delay lets the toast show before the
			// result is set and the screen closes.
			if(respMsg.equals("1")){
				ToastUtil.showToast("评价成功");
				handler.postDelayed(new Runnable(){

					@Override
					public void run() {
						setResult(RESULT_OK);
						doFinish();
					}
					
				}, 1500);
				
			}else{
				ToastUtil.showToast("评价失败");
				publishBtn.setClickable(true);
			}
		}
	}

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

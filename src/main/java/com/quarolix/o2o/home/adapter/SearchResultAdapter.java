/*
 * Feeds a ListView with mixed search results, showing each item as either a user row or a goods
 * row. getItemViewType picks the row kind from whether the item carries a user. getView then
 * inflates or reuses the matching layout, fills it and wires its button. Button clicks become
 * Handler messages, 4005 for a user and 4006 for goods, sent to the Handler installed by
 * setHandler.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Goods;
import com.quarolix.o2o.home.model.SearchResultItem;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * setItems and addItems may change this list in place, so a list passed in by a caller is
	 * shared with this adapter.
	 */
	private List<SearchResultItem> items;
	/**
	 * Holds the holder that getView most recently handled for a user row, and carries it only from
	 * the top of getView to the filling code below.
	 */
	private UserViewHolder userHolder;
	private GoodsViewHolder goodsHolder;
	private Handler handler;

	public SearchResultAdapter(Activity context, List<SearchResultItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 marks an item with a user and 1 any other item. Both values stay below
		// getViewTypeCount, so ListView only hands back a recycled row of the same kind.
		return getItem(position).getUser() != null ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SearchResultItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setItems(List<SearchResultItem> items) {
		// When a list is already held, it is cleared and refilled as the same list object. The
		// argument is adopted only when no list is held.
		if (this.items != null) {
			this.items.clear();
			this.items.addAll(items);
		} else
			this.items = items;
		notifyDataSetChanged();
	}

	public void addItems(List<SearchResultItem> items) {
		if (this.items != null) {
			this.items.addAll(items);
		} else
			this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (getItemViewType(position) == 0) {
				convertView=LayoutInflater.from(context).inflate(R.layout.item_shangjia, null);
				userHolder = new UserViewHolder(convertView);
				convertView.setTag(userHolder);
			} else {
				convertView=LayoutInflater.from(context).inflate(R.layout.item_shangjia_goods, null);
				goodsHolder = new GoodsViewHolder(convertView);
				convertView.setTag(goodsHolder);
			}
		} else {
			// A recycled row carries the holder that was set as its tag at inflation. Its class
			// decides which holder field to refresh.
			if (convertView.getTag() instanceof UserViewHolder)
				userHolder = (UserViewHolder) convertView.getTag();
			else
				goodsHolder = (GoodsViewHolder) convertView.getTag();
		}
		final int index=position;
		if (getItemViewType(position) == 0) {
			final User u = getItem(position).getUser();
			ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/app/common/show_icon?path="+u.getImages(), userHolder.headIV, ZLHApplication.applicationContext().getShopImgWrapOptions(),null);
			userHolder.userNameTV.setText(u.getUserNm());
			userHolder.chengjiaoTV.setText(u.getVolume()+"");
			userHolder.distanceTV.setText(StringUtil.converToFloatNumBy(u.getDistance(), 1)+"Km");
			String levelStr = u.getLevel();
			// Clearing the drawable first stops a recycled row from keeping the level icon of the
			// user it showed before.
			userHolder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			if (!TextUtils.isEmpty(levelStr)) {
				// Only levels A, B, C and S get an icon; any other value shows none.
				if (levelStr.equals("A")) {
					userHolder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ico_level_a, 0);
				} else if (levelStr.equals("B")) {
					userHolder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ico_level_b, 0);
				} else if (levelStr.equals("C")) {
					userHolder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ico_level_c, 0);
				} else if (levelStr.equals("S")) {
					userHolder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ico_level_s, 0);
				}
			}
			
			// at least one star is always shown
			int level=Math.round((float) u.getEvLevel());
			// For example, an evLevel of 3.6 rounds to 4 stars, while 0.4 rounds to 0 and is
			// raised to 1.
			if(level==0){
				level=1;
			}
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Stars are rebuilt on every bind. Without this step, a recycled row would show the
			// previous user's stars plus the new ones.
			userHolder.levelLL.removeAllViews();
			for(int i=0;i<level;i++){
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(llp);
				iv.setScaleType(ImageView.ScaleType.CENTER);
				iv.setImageResource(R.drawable.star_yellow);
				iv.setPadding(0, 0, DensityUtil.dip2px(context,5), 0);
				userHolder.levelLL.addView(iv);
				}
			
			
			// A new listener replaces the old one on each bind. It reads the item again when
			// clicked, so it sends whichever user is at that position at that moment.
			userHolder.yyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (handler != null) {
						Message msg = Message.obtain();
						msg.what = 4005;
						msg.obj = getItem(index).getUser();
						handler.sendMessage(msg);
					}
				}
			});
		} else {
			final Goods goods = getItem(position).getGoods();
			// When the item has no goods, the goods row is returned without its views or its
			// button being set.
			if(goods!=null){
			ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/app/common/show_icon?path="+goods.getImages(), goodsHolder.headIV, ZLHApplication.applicationContext().getShopImgWrapOptions(),null);
			goodsHolder.goodsNameTV.setText(goods.getTitle());
			goodsHolder.priceTV.setText("￥" + goods.getPrice());
			goodsHolder.priceOldTV.setText("原价" + goods.getPriceO());
			// setFlags replaces all paint flags with strike-through, which also drops
			// anti-aliasing, so the next line turns it back on.
			goodsHolder.priceOldTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			goodsHolder.priceOldTV.getPaint().setAntiAlias(true);
			goodsHolder.buyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (handler != null) {
						Message msg = Message.obtain();
						msg.what = 4006;
						Map<String,Object> data=new HashMap<String, Object>();
						// The goods' business id must parse as a long. Otherwise the click throws
						// NumberFormatException before any message is sent.
						User yyModel = new User(Long.parseLong(goods.getBusinessId()));
						yyModel.setIsConfirm(goods.getIsConfirm());
						yyModel.setTypeId("2");
						yyModel.setTypeIId(goods.getTypeIid());
						yyModel.setUserNm(goods.getBusinessNm());
						// The message object is a map with two entries: yyModel, a User built from
						// the goods' business fields with typeId "2", and the goods itself.
						data.put("yyModel", yyModel);
						data.put("goods", goods);
						msg.obj = data;
						handler.sendMessage(msg);
					}
				}
			});
			}
		}
		return convertView;
	}

	public static class UserViewHolder {
		@Bind(R.id.levelLL)
		LinearLayout levelLL;

		@Bind(R.id.distanceTV)
		TextView distanceTV;

		@Bind(R.id.yyBtn)
		Button yyBtn;

		@Bind(R.id.userNameTV)
		TextView userNameTV;

		@Bind(R.id.chengjiaoTV)
		TextView chengjiaoTV;

		@Bind(R.id.headIV)
		ImageView headIV;

		public UserViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class GoodsViewHolder {

		@Bind(R.id.priceTV)
		TextView priceTV;

		@Bind(R.id.priceOldTV)
		TextView priceOldTV;

		@Bind(R.id.headIV)
		ImageView headIV;

		@Bind(R.id.buyBtn)
		Button buyBtn;

		@Bind(R.id.goodsNameTV)
		TextView goodsNameTV;

		public GoodsViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

/*
 * Binds a list of User records into item_shangjia rows, showing photo, name, level badge, deal
 * count, distance and a row of stars. getView reuses rows through a holder that is stored as the
 * view's tag and filled by ButterKnife. setItems and addItems change the backing list and then
 * call notifyDataSetChanged so the list redraws. Outside select mode each row shows a button, and
 * its click is posted to the Handler given through setHandler.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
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
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.StringUtil;

import java.util.List;

public class ShangjiaListAdapter extends BaseAdapter {

	private List<User> items;
	private Activity context;
	/**
	 * Holds the holder of the row bound last, and getView overwrites it on every call.
	 */
	ShangjiaViewHolder holder;
	boolean selectMode;
	
	private Handler handler;

	/**
	 * The list is kept, not copied, so setItems and addItems later change the caller's list in
	 * place.
	 */
	public ShangjiaListAdapter(Activity context, List<User> items, boolean selectMode) {
		this.context = context;
		this.items = items;
		this.selectMode = selectMode;
	}

	public int getCount() {
		return items.size();
	}

	public User getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with an item across setItems or addItems.
		return position;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * Clears and refills the existing list rather than swapping it, so newItems must not be that
	 * same list object, or the clear empties it before addAll runs.
	 */
	public void setItems(List<User> newItems){
		if(items != null){
			items.clear();
			items.addAll(newItems);
		}else{
			items = newItems;
		}
		notifyDataSetChanged();
	}
	
	public void addItems(List<User> newItems){
		if(items != null){
			items.addAll(newItems);
		}else{
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// bound once; otherwise the holder comes back from the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shangjia, null);
			holder = new ShangjiaViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShangjiaViewHolder) convertView.getTag();
		}
		
		ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/5u_decoration/common/show_icon?path=" +getItem(position).getImages(), holder.headIV,ZLHApplication.applicationContext().getShopImgWrapOptions(),
                null);

		holder.userNameTV.setText(getItem(position).getUserNm());
		holder.chengjiaoTV.setText(getItem(position).getVolume()+"");
		holder.distanceTV.setText(StringUtil.converToFloatNumBy(getItem(position).getDistance(), 1)+"Km");
		
		//评价
		String levelStr = getItem(position).getLevel();
		// Only "A", "B", "C" and "S" set a drawable; any other level shows none, also on a recycled
		// view.
		holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		if(!TextUtils.isEmpty(levelStr)){
			if(levelStr.equals("A")){
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_level_a, 0);
			}else if(levelStr.equals("B")){
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_level_b, 0);
			}else if(levelStr.equals("C")){
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_level_c, 0);
			}else if(levelStr.equals("S")){
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_level_s, 0);
			}
		}
		// Star count is the rounded evaluation level with a floor of one: 3.6 gives 4 stars, while
		// 0.4 rounds to 0 and is raised to 1.
		int level = Math.round((float) getItem(position).getEvLevel());
		if(level == 0){
			level = 1;
		}
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Old stars are removed first because a recycled row still holds the previous item's
		// stars.
		holder.levelLL.removeAllViews();
		for(int i=0;i<level;i++){
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(llp);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageResource(R.drawable.star_yellow);
			iv.setPadding(0, 0, DensityUtil.dip2px(context, 5), 0);
			holder.levelLL.addView(iv);
		}
		
		
		if(!selectMode){
			holder.yyBtn.setVisibility(View.VISIBLE);
		}else{
			holder.yyBtn.setVisibility(View.GONE);
		}
		// The listener is set again on each bind so that a recycled row posts its current item.
		// The message carries what 4003 and the User as obj, and nothing is sent until setHandler
		// has supplied a Handler.
		holder.yyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(handler != null){
					Message msg = Message.obtain();
					msg.what = 4003;
					msg.obj = getItem(position);
					handler.sendMessage(msg);
				}
			}
		});

		return convertView;
	}

	public static class ShangjiaViewHolder {
		@Bind(R.id.levelLL)
		LinearLayout levelLL;
		// 左侧图片
		@Bind(R.id.headIV)
		ImageView headIV;
		// 用户昵称
		@Bind(R.id.userNameTV)
		TextView userNameTV;
		@Bind(R.id.distanceTV)
		TextView distanceTV;
		@Bind(R.id.yyBtn)
		Button yyBtn;
		@Bind(R.id.chengjiaoTV)
		TextView chengjiaoTV;

		public ShangjiaViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

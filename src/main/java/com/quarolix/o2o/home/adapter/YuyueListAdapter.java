/*
 * Binds Yuyue records into item_yy rows, showing image, title, status label, description, date and
 * address. getView inflates a row once, finds its views by id into a ViewHolder kept as the tag,
 * and on every bind rewrites each field from the item at that position. The title and several
 * status labels depend on the logged-in user's type id from AppPreferenceSetting, so that login
 * user must be set before rows are shown. setItems and addItems change the backing list in place,
 * then notify the list to redraw.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Yuyue;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YuyueListAdapter extends BaseAdapter {

	private List<Yuyue> items;
	private Activity context;
	ViewHolder holder;
	/**
	 * One formatter serves every row, rendering appointment times as year-month-day in the
	 * device's default time zone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	public YuyueListAdapter(Activity context, List<Yuyue> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Yuyue getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void setItems(List<Yuyue> newItems){
		if(items != null){
			// Clearing and refilling keeps the same list object, so newItems must be a different
			// list, or it is emptied before it is copied.
			items.clear();
			items.addAll(newItems);
		}else{
			items = newItems;
		}
		notifyDataSetChanged();
	}
	
	public void addItems(List<Yuyue> newItems){
		if(items != null){
			items.addAll(newItems);
		}else{
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yy, null);
			
			holder = new ViewHolder();
			holder.orderStatusTV = (TextView)convertView.findViewById(R.id.yyStatusTV);
			holder.headIV = (ImageView)convertView.findViewById(R.id.headIV);
			holder.orderNameTV = (TextView)convertView.findViewById(R.id.yyNameTV);
			holder.orderInfoTV = (TextView)convertView.findViewById(R.id.yyInfoTV);
			holder.orderTimeTV = (TextView)convertView.findViewById(R.id.yyTimeTV);
			holder.yyAdsTV = (TextView)convertView.findViewById(R.id.yyAdsTV);
			holder.actionBtn = (Button)convertView.findViewById(R.id.yyActionBtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The image path is getImages appended to a fixed icon endpoint, and it loads with the
		// goods wrap options rather than the shop options the other list uses.
		ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/5u_decoration/common/show_icon?path=" +getItem(position).getImages(), holder.headIV,ZLHApplication.applicationContext().getGoodsImgWrapOptions(),
                null);
		
		// A type "0" login gets a title chosen by order type, "1" giving one label and any other
		// value the second; every other login type gets a single fixed label.
		if(AppPreferenceSetting.getLoginUser().getTypeId().equals("0")){
			if(getItem(position).getOrderType().equals("1")){
				holder.orderNameTV.setText("技师预约");
			}else{
				holder.orderNameTV.setText("商家预约");
			}
		}else{
			holder.orderNameTV.setText("用户预约");
		}
		
		boolean isUser = AppPreferenceSetting.getLoginUser().getTypeId().equals("0")?true:false;
		
		// Each state code maps to a status label, and codes 6, 15 and 18 read differently for type
		// "0" users; an unlisted code clears the text.
		if(getItem(position).getState().equals("0")){
			holder.orderStatusTV.setText("已取消");
		}else if(getItem(position).getState().equals("3")){
			holder.orderStatusTV.setText("待接单");
		}else if(getItem(position).getState().equals("4")){
			holder.orderStatusTV.setText("待选材");
		}else if(getItem(position).getState().equals("5")){
			holder.orderStatusTV.setText("已拒绝");
		}else if(getItem(position).getState().equals("6")){
			if(isUser){
				holder.orderStatusTV.setText("待支付");
			}else{
				holder.orderStatusTV.setText("已接单");
			}
		}else if(getItem(position).getState().equals("9")){
			holder.orderStatusTV.setText("待发货/上门");
		}else if(getItem(position).getState().equals("15")){
			if(isUser){
				holder.orderStatusTV.setText("退款中");
			}else{
				holder.orderStatusTV.setText("用户申请退款");
			}
		}else if(getItem(position).getState().equals("16")){
			holder.orderStatusTV.setText("已发货/上门");
		}else if(getItem(position).getState().equals("18")){
			if(isUser){
				holder.orderStatusTV.setText("待评论");
			}else{
				holder.orderStatusTV.setText("已完成");
			}
		}else if(getItem(position).getState().equals("21")){
			holder.orderStatusTV.setText("已评论");
		}else{
			holder.orderStatusTV.setText("");
		}
		
		
		// Description and address follow fixed prefixes, and a null value prints as the word null.
		holder.orderInfoTV.setText("预约说明:"+getItem(position).getDsc());
		// getAppointTimeL must hold epoch milliseconds as decimal text, or Long.parseLong throws
		// NumberFormatException while the row is bound.
		holder.orderTimeTV.setText("预约时间:"+sdf.format(new Date(Long.parseLong(getItem(position).getAppointTimeL()))));
		holder.yyAdsTV.setText("预约地址:"+getItem(position).getAddress());
		holder.actionBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		
		TextView orderStatusTV;
		ImageView headIV;
		TextView orderNameTV;
		TextView orderInfoTV;
		TextView orderTimeTV;
		TextView yyAdsTV;
		Button actionBtn;
		
	}
}

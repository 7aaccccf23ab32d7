/*
 * Shows the goods of an order with unit price, quantity and line total. In edit mode the user can
 * change each quantity with plus and minus buttons. A change is written into the OrderGoods item
 * and then announced to the application handler with message 5000 or 5001, depending on mode, so
 * the owner can refresh its totals. getTotalPrice gives that sum over all items. Rows are reused
 * through an OrderGoodsViewHolder that ButterKnife binds and stores in the row's tag.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.OrderGoods;
import com.quarolix.o2o.home.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderGoodsListAdapter extends BaseAdapter {

	private List<OrderGoods> items;
	private Activity context;
	OrderGoodsViewHolder holder;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private boolean editMode;
	/**
	 * Only chooses which message the quantity buttons send: 0 sends 5000, any other value sends
	 * 5001.
	 */
	private int mode;

	public OrderGoodsListAdapter(Activity context, List<OrderGoods> items, boolean editMode, int mode) {
		super();
		this.context = context;
		this.items = items;
		this.editMode = editMode;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public OrderGoods getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(List<OrderGoods> newItems) {
		if (items != null) {
			items.clear();
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public void addItems(List<OrderGoods> newItems) {
		if (items != null) {
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Adds up quantity times price for every item, e.g. 2 at 15.5 plus 1 at 4 gives 35.0. An empty
	 * or missing list gives 0.
	 */
	public double getTotalPrice(){
		double rs=0;
		if (items != null) {
			for(OrderGoods og:items){
				rs+=og.getQuantity()*og.getPrice();
			}
			return rs;
		}else{
			return rs;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_service, null);
			holder = new OrderGoodsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderGoodsViewHolder) convertView.getTag();
		}

		OrderGoods orderGoods = getItem(position);
		
		if(editMode){
			holder.jianIV.setVisibility(View.VISIBLE);
			holder.jiaIV.setVisibility(View.VISIBLE);
			holder.numTV.setClickable(true);
			holder.numTV.setEnabled(true);
			// New listeners are attached on every bind. A recycled row's buttons then act on its
			// current position and holder, not on the item it showed before.
			holder.jianIV.setOnClickListener(new OrderGoodsNumPriceClickListener(holder, position));
			holder.jiaIV.setOnClickListener(new OrderGoodsNumPriceClickListener(holder, position));
		}else{
			holder.jianIV.setVisibility(View.GONE);
			holder.jiaIV.setVisibility(View.GONE);
			holder.numTV.setClickable(false);
			holder.numTV.setEnabled(false);
		}
		holder.serviceNameTV.setText(orderGoods.getGoodsNm());
		holder.servicePriceTV.setText(orderGoods.getPrice() + "");
		double totalPrice = orderGoods.getQuantity() * orderGoods.getPrice(); 
		// The line total is the quantity times the price, passed through
		// StringUtil.converToFloatNumBy with 1.
		holder.totalPriceTV.setText(StringUtil.converToFloatNumBy(totalPrice , 1)+ "");
		holder.numTV.setText(orderGoods.getQuantity()+ "");

		return convertView;
	}
	
	class OrderGoodsNumPriceClickListener implements View.OnClickListener{
		private OrderGoodsViewHolder vh;
		private int position;

		public OrderGoodsNumPriceClickListener(OrderGoodsViewHolder vh, int position){
			this.vh = vh;
			this.position = position;
		}
		
		@Override
		public void onClick(View view) {
			// The count is read back from the row's text rather than from the item. The text must
			// therefore hold a plain integer, or parseInt throws.
			long num = Integer.parseInt(vh.numTV.getText().toString());
			// Any view other than the plus button is treated as minus.
			if(view.getId() == R.id.jiaIV){
				num+=1;
			}else{
				if(num == 1){//件数不能小于1
					return;
				}
				num-=1;
			}
			vh.numTV.setText(num+"");
			// The new count times the item's price gives the shown total, e.g. going from 2 to 3
			// at 15.5 gives 46.5 before formatting.
			vh.totalPriceTV.setText(StringUtil.converToFloatNumBy(num * getItem(position).getPrice(), 1) + "");
			// The item is updated before the message is sent, so the handler already sees the new
			// quantity when it recalculates.
			getItem(position).setQuantity(num);
			// ask the application handler to recalculate the totals
			if(mode == 0){
				ZLHApplication.applicationContext().getHandler().sendEmptyMessage(5000);
			}else{
				ZLHApplication.applicationContext().getHandler().sendEmptyMessage(5001);
			}
		}
		
	}

	public static class OrderGoodsViewHolder {
		@Bind(R.id.jiaIV)
		ImageView jiaIV;
		@Bind(R.id.serviceNameTV)
		TextView serviceNameTV;
		@Bind(R.id.totalPriceTV)
		TextView totalPriceTV;
		@Bind(R.id.servicePriceTV)
		TextView servicePriceTV;
		@Bind(R.id.numTV)
		TextView numTV;
		@Bind(R.id.jianIV)
		ImageView jianIV;
		
		public OrderGoodsViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

}

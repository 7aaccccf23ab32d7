/*
 * Shows a selectable list of Goods in one of two row layouts and tracks which goods the user has
 * ticked. The selection is kept in each Goods object's selected flag. Tapping a row's checkbox
 * flips that flag and redraws the list, and getCheckedItems collects the flagged goods. Mode 0
 * uses the goods layout with image, spec, price and unit; any other mode uses the compact layout
 * with title, price and unit. Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Goods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsSelectListAdapter extends BaseAdapter {

	private List<Goods> items;
	private Activity context;
	ViewHolder holder;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Mode is fixed at construction. A recycled row's holder only has the views of the layout it
	 * was built with, and getView binds using the same mode check.
	 */
	private int mode;

	public GoodsSelectListAdapter(Activity context, List<Goods> items, int mode) {
		super();
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Goods getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(List<Goods> newItems) {
		if (items != null) {
			items.clear();
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public void addItems(List<Goods> newItems) {
		if (items != null) {
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a new list on every call, keeping the original order. When no list is held the result
	 * is empty, so callers can change the result without touching the adapter's list.
	 */
	public List<Goods> getCheckedItems(){
		List<Goods> checkedItemList = new ArrayList<>();
		if (items != null) {
			for(Goods service : items){
				if(service.isSelected()){
					checkedItemList.add(service);
				}
			}
			return checkedItemList;
		} else {
			return checkedItemList;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (mode == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
				holder.headIV = (ImageView) convertView.findViewById(R.id.headIV);
				// In this layout the title goes into the view with id userNameTV and the standard
				// into chengjiaoTV, whatever the holder fields are called.
				holder.serviceNameTV = (TextView) convertView.findViewById(R.id.userNameTV);
				holder.saleNumTV = (TextView) convertView.findViewById(R.id.chengjiaoTV);
				holder.priceTV = (TextView) convertView.findViewById(R.id.priceTV);
				holder.priceOldTV = (TextView) convertView.findViewById(R.id.priceOldTV);
				holder.selectCB = (CheckBox) convertView.findViewById(R.id.selectCB);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_gongfei, null);
				holder.serviceNameTV = (TextView) convertView.findViewById(R.id.userNameTV);
				holder.priceTV = (TextView) convertView.findViewById(R.id.priceTV);
				holder.unitTV = (TextView) convertView.findViewById(R.id.unitTV);
				holder.selectCB = (CheckBox) convertView.findViewById(R.id.selectCB);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mode == 0) {
			// The image URL is the fixed show_icon address with the goods' images value appended
			// as the path parameter.
			ZLHApplication
					.applicationContext()
					.getImageLoader()
					.displayImage(
							"http://203.0.113.10:8080/5u_decoration/common/show_icon?path="
									+ getItem(position).getImages(),
							holder.headIV,
							ZLHApplication.applicationContext()
									.getAvatarOptions(), null);
			holder.serviceNameTV.setText(getItem(position).getTitle());
			holder.saleNumTV.setText(getItem(position).getStandard());
			holder.priceTV.setText("￥" + getItem(position).getPrice());
			// The view held in priceOldTV shows the unit after a label, not a second price.
			holder.priceOldTV.setText("单位："+getItem(position).getUnit());
		} else {
			holder.serviceNameTV.setText(getItem(position).getTitle());
			holder.priceTV.setText("￥" + getItem(position).getPrice());
			holder.unitTV.setText(getItem(position).getUnit());
		}
		// The tick is set from the model on every bind, so a recycled row never keeps another
		// item's state.
		holder.selectCB
				.setChecked(getItem(position).isSelected());
		final int index = position;
		holder.selectCB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The model flag is toggled rather than read from the checkbox. The redraw then
				// makes the checkbox match the flag again.
				getItem(index).setSelected(!getItem(index).isSelected());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	public static class ViewHolder {
		ImageView headIV;
		TextView serviceNameTV;
		TextView saleNumTV;
		TextView priceTV;
		TextView priceOldTV;
		TextView unitTV;
		CheckBox selectCB;
	}

}

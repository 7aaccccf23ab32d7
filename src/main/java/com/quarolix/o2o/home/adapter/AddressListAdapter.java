/*
 * Feeds a list of Address records to an Android list view, one row per record. Each row shows the
 * name, mobile number, address and a default marker. A row is inflated only when no recycled view
 * is offered; its AdsViewHolder is bound by ButterKnife and stored as the view's tag, and getView
 * refills it from the record at the requested position. setItems and addItems change the backing
 * list and then notify the view so it redraws.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.Address;

import java.text.SimpleDateFormat;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {

	private List<Address> items;
	private Activity context;
	AdsViewHolder holder;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public AddressListAdapter(Activity context, List<Address> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Address getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When a list is already held it is cleared and refilled in place, so the list object handed
	 * to the constructor changes with it.
	 */
	public void setItems(List<Address> newItems) {
		if (items != null) {
			items.clear();
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public void addItems(List<Address> newItems) {
		if (items != null) {
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every field of the reused holder is rewritten below, so nothing from the row's previous
		// record stays visible.
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
			holder = new AdsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AdsViewHolder) convertView.getTag();
		}

		holder.userNameTV.setText(getItem(position).getName());
		holder.mobileTV.setText(getItem(position).getMobile());
		// An empty address clears addressTV.
		if (!TextUtils.isEmpty(getItem(position).getAddress())) {
			// An address that already contains either checked character is shown as it is.
			// Otherwise the region is put in front with no separator, e.g. region "R1" and address
			// "No. 5" show "R1No. 5".
			if(getItem(position).getAddress().contains("区")||getItem(position).getAddress().contains("市")){
				holder.addressTV.setText(getItem(position).getAddress());
			}else{
				holder.addressTV.setText(getItem(position).getRegion()+getItem(position).getAddress());
			}
		}else{
			holder.addressTV.setText("");
		}
		// Any value other than "0" hides the marker. This also clears a marker left on a recycled
		// row.
		if(getItem(position).getIsDefault().equals("0")){//0:默认
			holder.defaultTV.setVisibility(View.VISIBLE);
		}else{
			holder.defaultTV.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public static class AdsViewHolder {
		@Bind(R.id.userNameTV)
		TextView userNameTV;
		@Bind(R.id.defaultTV)
		TextView defaultTV;
		@Bind(R.id.mobileTV)
		TextView mobileTV;
		@Bind(R.id.addressTV)
		TextView addressTV;
		
		public AdsViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

}

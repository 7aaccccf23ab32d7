/*
 * Supplies one centered TextView per keyword string for a list or grid widget. getItem and getView
 * both read the list given to the constructor, which is held by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package com.quarolix.o2o.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.util.DensityUtil;

import java.util.List;

/** 热门搜索关键字 */
public class HotSearchKeyAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;

	public HotSearchKeyAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already has its gravity, padding and color set, so only the text is
		// rebound. convertView is cast straight to TextView because this adapter creates no other
		// view type.
		TextView keyTV = (TextView) convertView;
		if (keyTV == null) {
			keyTV = new TextView(context);
			keyTV.setGravity(Gravity.CENTER);
			// 6 dip is converted to pixels for the screen density.
			int padding = DensityUtil.dip2px(context, 6);
			keyTV.setPadding(padding, padding, padding, padding);
			keyTV.setTextColor(context.getResources().getColor(R.color.zlh_home_title));
		}
		keyTV.setText(getItem(position));
		return keyTV;
	}
}

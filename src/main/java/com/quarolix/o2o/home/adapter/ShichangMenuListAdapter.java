/*
 * Grid adapter over Menu items. Each cell is inflated from item_shichang_menu once and then
 * reused, and getView rebinds the icon resource and the name on every call.
 */
package com.quarolix.o2o.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.model.Menu;

import java.util.List;

/**
 * 市场菜单格子：图标在上，名称在下
 */
public class ShichangMenuListAdapter extends BaseAdapter {

	private Context context;
	private List<Menu> items;

	public ShichangMenuListAdapter(Context context, List<Menu> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Menu getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the view, since the adapter's caller adds it.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shichang_menu, parent, false);
		}
		// The two child views are looked up again on each call, because no holder is cached.
		Menu menu = getItem(position);
		((ImageView) convertView.findViewById(R.id.menuIV)).setImageResource(menu.getIcon());
		((TextView) convertView.findViewById(R.id.menuNameTV)).setText(menu.getName());
		return convertView;
	}
}

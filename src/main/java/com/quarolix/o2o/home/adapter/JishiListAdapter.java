/*
 * Lists User records as provider rows showing avatar, name with a level icon, volume, distance and
 * a row of stars. Taps on each row's button are reported to a Handler. Rows are reused through a
 * JishiViewHolder kept in the view's tag, and getView rebuilds every per-item part each time a row
 * is shown. The button sends message 4003 with the row's User as its object. The message goes to
 * whatever Handler is set when the tap happens, so setHandler can swap or clear the receiver
 * without rebinding any rows.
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

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.ui.view.CircleImageView;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class JishiListAdapter extends BaseAdapter {

	private List<User> items;
	private Activity context;
	JishiViewHolder holder;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Read when the button is tapped, not when the row is bound. If it is null, taps do nothing.
	 */
	private Handler handler;

	public JishiListAdapter(Activity context, List<User> items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public User getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setItems(List<User> newItems) {
		if (items != null) {
			items.clear();
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	public void addItems(List<User> newItems) {
		if (items != null) {
			items.addAll(newItems);
		} else {
			items = newItems;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jishi, null);
			holder = new JishiViewHolder();
			holder.headIV = (CircleImageView) convertView
					.findViewById(R.id.headIV);
			holder.userNameTV = (TextView) convertView
					.findViewById(R.id.userNameTV);
			holder.chengjiaoTV = (TextView) convertView
					.findViewById(R.id.chengjiaoTV);
			holder.distanceTV = (TextView) convertView
					.findViewById(R.id.distanceTV);
			holder.levelLL = (LinearLayout) convertView
					.findViewById(R.id.levelLL);
			holder.yyBtn = (Button) convertView.findViewById(R.id.yyBtn);

			convertView.setTag(holder);
		} else {
			holder = (JishiViewHolder) convertView.getTag();
		}

		// Kept for the click listener, which looks up the item again only when the button is
		// tapped.
		final int index = position;

		ZLHApplication
				.applicationContext()
				.getImageLoader()
				.displayImage(
						"http://203.0.113.10:8080/5u_decoration/common/show_icon?path="
								+ getItem(position).getImages(), holder.headIV,
						ZLHApplication.applicationContext().getAvatarOptions(),
						null);
		holder.userNameTV.setText(getItem(position).getUserNm());
		holder.chengjiaoTV.setText(getItem(position).getVolume() + "");
		// The distance is passed through StringUtil.converToFloatNumBy with 1, and "Km" is
		// appended.
		holder.distanceTV.setText(StringUtil.converToFloatNumBy(getItem(position).getDistance(),1)
				+ "Km");
		String levelStr = getItem(position).getLevel();
		// Only A, B, C and S set an icon; any other or empty level shows none, also on a recycled
		// row.
		holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		if (!TextUtils.isEmpty(levelStr)) {
			if (levelStr.equals("A")) {
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ico_level_a, 0);
			} else if (levelStr.equals("B")) {
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ico_level_b, 0);
			} else if (levelStr.equals("C")) {
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ico_level_c, 0);
			} else if (levelStr.equals("S")) {
				holder.userNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ico_level_s, 0);
			}
		}
		// The evaluation level is rounded to the nearest whole star, and zero is raised to one.
		// For example, 3.6 gives 4 stars and 0.2 rounds to 0, then becomes 1. A negative result
		// draws no stars.
		int level = Math.round((float) getItem(position).getEvLevel());
		if (level == 0) {
			level = 1;
		}
		// One params object is shared by all stars of this row. Each star only wraps its own image
		// size.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Removes the stars of the item this recycled row showed before. Without this, the new
		// stars would be added after the old ones.
		holder.levelLL.removeAllViews();
		for (int i = 0; i < level; i++) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(llp);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageResource(R.drawable.star_yellow);
			// DensityUtil.dip2px turns 5 dp into pixels, giving a fixed gap after each star.
			iv.setPadding(0, 0, DensityUtil.dip2px(context, 5), 0);
			holder.levelLL.addView(iv);
		}

		// A new listener is set on every bind, so a recycled button reports the item at its
		// current position.
		holder.yyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (handler != null) {
					Message msg = Message.obtain();
					msg.what = 4003;
					msg.obj = getItem(index);
					handler.sendMessage(msg);
				}
			}
		});

		return convertView;
	}

	public static class JishiViewHolder {
		CircleImageView headIV;
		ImageView levelIV;
		TextView userNameTV;
		TextView chengjiaoTV;
		TextView distanceTV;
		Button yyBtn;
		LinearLayout levelLL;
	}

}

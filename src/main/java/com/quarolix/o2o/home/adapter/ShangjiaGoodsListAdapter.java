/*
 * Lists goods in rows built from the item_shangjia_goods layout, reusing rows through a
 * ShangjiaGoodsViewHolder kept as each row's tag. getView fills in the name, price, standard and
 * unit. Each row's button posts message 4003, carrying the goods at that position, to the Handler
 * given in the constructor or in setHandler. With a null Handler, clicks do nothing.
 */
package com.quarolix.o2o.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.Goods;

import java.util.List;

public class ShangjiaGoodsListAdapter extends BaseAdapter {

	private Activity context;

	private List<Goods> items;

	private Handler handler;

	/**
	 * Reassigned on every getView call and read only within it.
	 */
	ShangjiaGoodsViewHolder holder;

	public ShangjiaGoodsListAdapter(Activity context, List<Goods> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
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

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Clears and refills the held list in place, so a list shared with the caller changes too. A
	 * null list is replaced by the argument.
	 */
	public void setItems(List<Goods> items) {
		if (this.items != null) {
			this.items.clear();
			this.items.addAll(items);
		} else
			this.items = items;
		notifyDataSetChanged();
	}

	public void addItems(List<Goods> items) {
		if (this.items != null) {
			this.items.addAll(items);
		} else
			this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		final int index=position;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shangjia_goods, null);
			holder = new ShangjiaGoodsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Every row this adapter inflates is tagged with its holder, which is what this cast
			// relies on for a reused row.
			holder = (ShangjiaGoodsViewHolder) convertView.getTag();
		}
		ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/app/common/show_icon?path="+getItem(position).getImages(), holder.headIV, ZLHApplication.applicationContext().getShopImgWrapOptions(),null);
		holder.goodsNameTV.setText(getItem(position).getTitle());
		holder.priceTV.setText("￥" + getItem(position).getPrice());
		holder.unitTV.setText("规格:"+getItem(position).getStandard());
		// The priceOldTV view shows the goods' unit here, not a price.
		holder.priceOldTV.setText("单位："+getItem(position).getUnit());
		holder.buyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (handler != null) {
					Message msg = Message.obtain();
					msg.what = 4003;
					// The item is looked up when clicked, not when bound, so it is whichever goods
					// is at that position at that moment.
					msg.obj = getItem(index);
					handler.sendMessage(msg);
				}
				
			}
		});
		return convertView;
	}

	public static class ShangjiaGoodsViewHolder {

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
		
		@Bind(R.id.unitTV)
		TextView unitTV;

		public ShangjiaGoodsViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

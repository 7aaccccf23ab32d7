/*
 * Supplies full-size ad images to a recycling pager, one page per StAd. Each image is loaded from
 * a URL built from the ad's images value. With infinite loop enabled the page count becomes
 * Integer.MAX_VALUE, so the pager can keep scrolling while positions wrap back onto the ad list.
 * setInfiniteLoop returns the adapter itself, so it can be chained after construction.
 */
package com.quarolix.o2o.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.StAd;

import java.util.List;

public class HomeImagePagerAdapter extends RecyclingPagerAdapter {

	private List<StAd> adList;
	private Context context;
	private boolean isInfiniteLoop;
	/**
	 * Taken once from the list in the constructor, so it does not follow later changes to that
	 * list.
	 */
	private int size;

	public HomeImagePagerAdapter(Context context,
			List<StAd> adList) {
		this.context = context;
		this.adList = adList;
		size = adList.size();
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : adList.size();
	}

	/**
	 * get real position
	 */
	private int getPosition(int position) {
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// A fresh ImageView is both the page view and the holder's only bound view. Its tag
			// lets a recycled page find the holder again.
			view = holder.imageView = new ImageView(context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ZLHApplication
				.applicationContext()
				.getImageLoader()
				.displayImage(
						"http://203.0.113.10:8080/5u_decoration/common/show_icon?path="
								+ adList.get(position % adList.size()).getImages(),
						holder.imageView,
						ZLHApplication.applicationContext()
								.getImgWrapOptions(true), null);
		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public HomeImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public static class ViewHolder {
		ImageView imageView;
		String desc;
		public int type;
		public String detail;
		public String category;
		public String categoryId;
	}
}

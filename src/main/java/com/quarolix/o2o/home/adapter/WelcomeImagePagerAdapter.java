/*
 * Supplies full-size images from an array of drawable resource ids as the pages of a recycling
 * pager. getView builds one ImageView for each new page, keeps it in a WelcomeViewHolder tag, and
 * picks the image by position modulo the array length. With setInfiniteLoop(true) the count
 * becomes Integer.MAX_VALUE so paging runs on, while the modulo keeps every position inside the
 * array.
 */
package com.quarolix.o2o.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Image pager adapter
 *
 */
public class WelcomeImagePagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private int[] imageList;
    private int size;
    private boolean isInfiniteLoop;

    public WelcomeImagePagerAdapter(Context context, int[] imageList) {
        this.context = context;
        this.imageList = imageList;
        this.size = imageList.length;
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageList.length;
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
    	WelcomeViewHolder holder = null;
        if (view == null) {
        	holder = new WelcomeViewHolder();
            holder.imageView = new ImageView(context);
            view = holder.imageView;
            
            view.setTag(holder);
        } else {
        	holder = (WelcomeViewHolder)view.getTag();
        }

        // Layout and scale are reapplied on each bind, so a recycled view always fills the page,
        // stretched to fit.
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // For example, with three images, position 7 shows index 1 and records 1 as the id.
        holder.imageView.setImageResource(imageList[position % imageList.length]);
        holder.id = position % imageList.length;

        return view;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public WelcomeImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        // Returns this so the call can be chained after the constructor.
        return this;
    }

    public static class WelcomeViewHolder{
    	public int id;
    	ImageView imageView;
    }

}

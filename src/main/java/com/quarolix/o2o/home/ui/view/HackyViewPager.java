/*
 * ViewPager whose touch interception swallows IllegalArgumentException.
 */
package com.quarolix.o2o.home.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 多点触控时ViewPager可能抛出IllegalArgumentException，此处忽略 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false means the pager does not take the event, so it continues to the
			// child views.
			return false;
		}
	}
}

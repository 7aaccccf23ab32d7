/*
 * ListView that measures itself with an unbounded height, so all rows are laid out and it needs no
 * scrolling of its own inside a ScrollView.
 */
package com.quarolix.o2o.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 嵌在ScrollView中的ListView，展开显示全部行 */
public class ScrollViewForListView extends ListView {

	public ScrollViewForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

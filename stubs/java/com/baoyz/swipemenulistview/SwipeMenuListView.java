// Stand-in for baoyz's SwipeMenuListView (not served): a ListView whose rows carry the menu the creator makes, shown
// beside the row when it is swiped left (hidden on a swipe right or after a tap on an item); it opens and closes at once.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

	public static interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private float downX;
	private int downPosition = INVALID_POSITION;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	/**
	 * Does nothing here; the library uses this interpolator for its close animation.
	 */
	public void setCloseInterpolator(Interpolator interpolator) {
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
				&& Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			View row = getChildAt(downPosition - getFirstVisiblePosition());
			for (int i = 0; i < getChildCount(); i++) {
				showMenu(getChildAt(i), getChildAt(i) == row && ev.getX() < downX);
			}
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private static void showMenu(View row, boolean show) {
		View menu = ((ViewGroup) row).getChildAt(1);
		if (menu != null) {
			menu.setVisibility(show ? VISIBLE : GONE);
		}
	}

	/**
	 * Forwards only count, items, ids and observers, so view types, enabled state and stable ids
	 * take BaseAdapter's defaults (one view type, all enabled), whereas the library's wrapper
	 * forwards them to the wrapped adapter.
	 */
	private class MenuAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(getContext());
			}
			View content = adapter.getView(position, row.getChildAt(0), row);
			if (row.getChildAt(0) != content) {
				row.removeAllViews();
				row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				if (creator != null) {
					row.addView(menuView(row));
				}
			}
			showMenu(row, false);
			return row;
		}

		private View menuView(final View row) {
			final SwipeMenu menu = new SwipeMenu();
			creator.create(menu);
			LinearLayout menuView = new LinearLayout(getContext());
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(getContext());
				button.setBackground(item.background);
				button.setText(item.title);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				button.setTextColor(item.titleColor);
				button.setGravity(Gravity.CENTER);
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onMenuItemClickListener != null
								&& !onMenuItemClickListener.onMenuItemClick(getPositionForView(row), menu, index)) {
							showMenu(row, false);
						}
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			return menuView;
		}
	}
}

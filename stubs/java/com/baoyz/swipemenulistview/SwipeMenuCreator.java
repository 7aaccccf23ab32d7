// Stand-in for baoyz's SwipeMenuListView (not served): makes the menu items of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}

/*
 * Connects SearchActivity's four views to its fields by resource id. The search button and back
 * icon get debouncing click listeners, and the grid gets an item-click listener that passes the
 * tapped position to onClickMenuGVItem. unbind clears those four fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search field is only stored and gets no listener.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchET'");
    target.searchET = finder.castView(view, R.id.search_et, "field 'searchET'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onClickSearchBtn'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // menu_gv must be an AdapterView, because the view is cast to one to attach the item listener.
    view = finder.findRequiredView(source, R.id.menu_gv, "field 'menuGV' and method 'onClickMenuGVItem'");
    target.menuGV = finder.castView(view, R.id.menu_gv, "field 'menuGV'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped position; the parent, the row view and the row id (p3) are not used.
        target.onClickMenuGVItem(p2);
      }
    });
  }

  /**
   * The button and grid listeners are left in place; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.searchET = null;
    target.searchBtn = null;
    target.backIV = null;
    target.menuGV = null;
  }
}

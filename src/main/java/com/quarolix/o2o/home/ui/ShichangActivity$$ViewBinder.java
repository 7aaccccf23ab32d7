/*
 * Wires four views from the activity's layout into the activity's fields, and sends clicks on the
 * search and city text views to the activity's handlers. bind must run after the layout is set,
 * because every lookup is by id; unbind clears the fields again.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;

public class ShichangActivity$$ViewBinder<T extends ShichangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names this field and method when the id is absent,
    // so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTV' and method 'onSearchTVClick'");
    target.searchTV = finder.castView(view, R.id.search_tv, "field 'searchTV'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one tap opens the search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTVClick();
      }
    });
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.shopLV, "field 'shopListView'");
    target.shopListView = finder.castView(view, R.id.shopLV, "field 'shopListView'");
    view = finder.findRequiredView(source, R.id.locationCityTV, "field 'locationCityTV' and method 'onLocationCityClick'");
    target.locationCityTV = finder.castView(view, R.id.locationCityTV, "field 'locationCityTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationCityClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.searchTV = null;
    target.noDataTV = null;
    target.shopListView = null;
    target.locationCityTV = null;
  }
}

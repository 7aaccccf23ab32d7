/*
 * Ties the search result screen's views to the activity's fields by id, and makes a tap on the
 * back icon call the activity's back method. Bind must run after the layout holds these ids, and
 * unbind clears the same four fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field or method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.sjLV, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.sjLV, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'doBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // The debouncing listener drops a tap that comes right after another, so a double tap finishes
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The noDataIV id is cast to the TextView field noDataTV.
    view = finder.findRequiredView(source, R.id.noDataIV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataIV, "field 'noDataTV'");
  }

  @Override public void unbind(T target) {
    target.searchListView = null;
    target.backIV = null;
    target.titleTV = null;
    target.noDataTV = null;
  }
}

/*
 * Connects an AddressActivity to the views of its inflated layout. bind looks up five views by id
 * and stores each in the matching field of the target. It also forwards clicks on the back and add
 * icons to onClickBack and onAddClick, and unbind clears the same fields afterward.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quarolix.o2o.home.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every bound id
    // must exist in the layout behind source.
    view = finder.findRequiredView(source, R.id.adsLV, "field 'adsListView'");
    target.adsListView = finder.castView(view, R.id.adsLV, "field 'adsListView'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onClickBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap reaches onClickBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.ico_right_iv, "field 'addIV' and method 'onAddClick'");
    target.addIV = finder.castView(view, R.id.ico_right_iv, "field 'addIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.adsListView = null;
    target.backIV = null;
    target.titleTV = null;
    target.noDataTV = null;
    target.addIV = null;
  }
}

/*
 * Connects ShangjiaActivity's annotated fields and click handlers to views in its layout. bind
 * looks up each required view by id, casts it to the field's type and attaches debounced click
 * listeners that call back into the activity, and unbind clears the view fields again. The four
 * order tabs are bound twice, once as click sources for setOrderUI and once as members of
 * orderMenuList, and setOrderUI relies on that list lining up with orderMenuLineList.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class ShangjiaActivity$$ViewBinder<T extends ShangjiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field; the description strings only name the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noDataIV, "field 'noDataIV'");
    target.noDataIV = finder.castView(view, R.id.noDataIV, "field 'noDataIV'");
    view = finder.findRequiredView(source, R.id.ico_right, "field 'moreTV' and method 'onClickFL'");
    target.moreTV = finder.castView(view, R.id.ico_right, "field 'moreTV'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFL();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'doBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.sjLV, "field 'shangjiaListView'");
    target.shangjiaListView = finder.castView(view, R.id.sjLV, "field 'shangjiaListView'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.order1TV, "method 'setOrderUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is cast to TextView and passed on, which is how setOrderUI finds out
        // which of the four tabs was tapped.
        target.setOrderUI(finder.<TextView>castParam(p0, "doClick", 0, "setOrderUI", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.order2TV, "method 'setOrderUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOrderUI(finder.<TextView>castParam(p0, "doClick", 0, "setOrderUI", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.order3TV, "method 'setOrderUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOrderUI(finder.<TextView>castParam(p0, "doClick", 0, "setOrderUI", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.order4TV, "method 'setOrderUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOrderUI(finder.<TextView>castParam(p0, "doClick", 0, "setOrderUI", 0));
      }
    });
    // Both lists are built in the same order, 1 to 4, so index i in orderMenuList matches the
    // underline at index i here; tapping order3TV gives index 2 and shows orderLine3.
    target.orderMenuLineList = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.orderLine1, "field 'orderMenuLineList'"),
        finder.<View>findRequiredView(source, R.id.orderLine2, "field 'orderMenuLineList'"),
        finder.<View>findRequiredView(source, R.id.orderLine3, "field 'orderMenuLineList'"),
        finder.<View>findRequiredView(source, R.id.orderLine4, "field 'orderMenuLineList'")
    );
    target.orderMenuList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.order1TV, "field 'orderMenuList'"),
        finder.<TextView>findRequiredView(source, R.id.order2TV, "field 'orderMenuList'"),
        finder.<TextView>findRequiredView(source, R.id.order3TV, "field 'orderMenuList'"),
        finder.<TextView>findRequiredView(source, R.id.order4TV, "field 'orderMenuList'")
    );
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.noDataIV = null;
    target.moreTV = null;
    target.backIV = null;
    target.shangjiaListView = null;
    target.titleTV = null;
    target.orderMenuLineList = null;
    target.orderMenuList = null;
  }
}

/*
 * Binds JishiActivity's views and click handlers from the inflated layout, and releases them
 * again. bind looks up each required view id in source, casts it to the field's type and stores it
 * on the target. It also puts click listeners on the back icon and the four order tabs, and builds
 * the two ordered lists the activity uses for its sort tabs. unbind clears the same seven fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;

public class JishiActivity$$ViewBinder<T extends JishiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any listed id is missing from the layout, binding
   * fails with an error that quotes the given description instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jsLV, "field 'jishiListView'");
    target.jishiListView = finder.castView(view, R.id.jsLV, "field 'jishiListView'");
    view = finder.findRequiredView(source, R.id.ico_right, "field 'moreTV'");
    target.moreTV = finder.castView(view, R.id.ico_right, "field 'moreTV'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The back icon is both stored in backIV and given a click handler, so its one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'doBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener ignores a repeated tap that comes in while an earlier tap is still
    // being handled, so doBack is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.noDataIV, "field 'noDataIV'");
    target.noDataIV = finder.castView(view, R.id.noDataIV, "field 'noDataIV'");
    view = finder.findRequiredView(source, R.id.order1TV, "method 'setOrderUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked View to TextView for setOrderUI, and it reports a mismatch
        // using the method and parameter names passed here.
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
    // List order follows the id order, from order1TV to order4TV, so a tab's index in
    // orderMenuList matches the index of its underline in orderMenuLineList.
    target.orderMenuList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.order1TV, "field 'orderMenuList'"), 
        finder.<TextView>findRequiredView(source, R.id.order2TV, "field 'orderMenuList'"), 
        finder.<TextView>findRequiredView(source, R.id.order3TV, "field 'orderMenuList'"), 
        finder.<TextView>findRequiredView(source, R.id.order4TV, "field 'orderMenuList'"));
    target.orderMenuLineList = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.orderLine1, "field 'orderMenuLineList'"), 
        finder.<View>findRequiredView(source, R.id.orderLine2, "field 'orderMenuLineList'"), 
        finder.<View>findRequiredView(source, R.id.orderLine3, "field 'orderMenuLineList'"), 
        finder.<View>findRequiredView(source, R.id.orderLine4, "field 'orderMenuLineList'"));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.jishiListView = null;
    target.moreTV = null;
    target.titleTV = null;
    target.backIV = null;
    target.noDataIV = null;
    target.orderMenuList = null;
    target.orderMenuLineList = null;
  }
}

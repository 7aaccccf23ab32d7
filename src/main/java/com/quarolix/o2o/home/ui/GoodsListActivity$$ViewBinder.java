/*
 * Wires GoodsListActivity's views once its layout is inflated: bind looks up each view by id,
 * casts it into the matching field and sends back-icon clicks to doBack, and unbind clears those
 * fields again.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.goodsLV, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goodsLV, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'doBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // quick double tap runs doBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
  }

  /**
   * Nulls every field bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.noDataTV = null;
    target.goodsListView = null;
    target.titleTV = null;
    target.backIV = null;
    target.confirmBtn = null;
  }
}

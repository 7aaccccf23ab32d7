/*
 * Wires GoodsSelectListActivity's views once its layout is inflated: bind finds each view by id,
 * casts it into the matching field and routes clicks on the confirm button and the back icon to
 * their handlers, and unbind clears those six fields.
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

public class GoodsSelectListActivity$$ViewBinder<T extends GoodsSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the layout, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    // Debouncing drops a click that follows too closely on the previous one, so a quick double tap
    // calls onClickConfirmBtn once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirmBtn();
      }
    });
    // goodsLV and noDataTV are the same ids GoodsListActivity binds, since both activities inflate
    // activity_goods_list.
    view = finder.findRequiredView(source, R.id.goodsLV, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goodsLV, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.listTitleTV, "field 'listTitleTV'");
    target.listTitleTV = finder.castView(view, R.id.listTitleTV, "field 'listTitleTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'doBack'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.noDataTV = null;
    target.titleTV = null;
    target.confirmBtn = null;
    target.goodsListView = null;
    target.listTitleTV = null;
    target.backIV = null;
  }
}

/*
 * Binds the five views of a goods search-result row to the fields of a
 * SearchResultAdapter.GoodsViewHolder, and clears them again. ButterKnife calls bind with the row
 * as source when the holder is constructed. unbind nulls each field so the holder no longer refers
 * to the row's views.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

public class SearchResultAdapter$GoodsViewHolder$$ViewBinder<T extends SearchResultAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source, then cast to the field's declared type. A missing or
   * mismatched view makes the lookup fail, and the failure names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.priceTV, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.priceOldTV, "field 'priceOldTV'");
    target.priceOldTV = finder.castView(view, R.id.priceOldTV, "field 'priceOldTV'");
    view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
    target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.buyBtn, "field 'buyBtn'");
    view = finder.findRequiredView(source, R.id.goodsNameTV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.goodsNameTV, "field 'goodsNameTV'");
  }

  @Override public void unbind(T target) {
    target.priceTV = null;
    target.priceOldTV = null;
    target.headIV = null;
    target.buyBtn = null;
    target.goodsNameTV = null;
  }
}

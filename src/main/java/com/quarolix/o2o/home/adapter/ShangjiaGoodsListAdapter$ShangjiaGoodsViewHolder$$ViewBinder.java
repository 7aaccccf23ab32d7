/*
 * Binds the six views of a ShangjiaGoodsListAdapter row to the fields of its
 * ShangjiaGoodsViewHolder, and clears them in unbind. The set is the same as in
 * SearchResultAdapter's goods row, plus unitTV. ButterKnife runs bind from the holder's
 * constructor.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

public class ShangjiaGoodsListAdapter$ShangjiaGoodsViewHolder$$ViewBinder<T extends ShangjiaGoodsListAdapter.ShangjiaGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to the field's type. The description string names
   * the field when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.priceOldTV, "field 'priceOldTV'");
    target.priceOldTV = finder.castView(view, R.id.priceOldTV, "field 'priceOldTV'");
    view = finder.findRequiredView(source, R.id.goodsNameTV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.goodsNameTV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.buyBtn, "field 'buyBtn'");
    view = finder.findRequiredView(source, R.id.unitTV, "field 'unitTV'");
    target.unitTV = finder.castView(view, R.id.unitTV, "field 'unitTV'");
    view = finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.priceTV, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
    target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.priceOldTV = null;
    target.goodsNameTV = null;
    target.buyBtn = null;
    target.unitTV = null;
    target.priceTV = null;
    target.headIV = null;
  }
}

/*
 * Binds the six views of an order goods row into an OrderGoodsViewHolder and releases them again.
 * These are the plus and minus images, the name, unit price, quantity and line total texts. bind
 * looks up each view by its id inside the source and casts it into the matching holder field.
 * unbind sets all six fields back to null.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

// Generated code. Do not modify!
public class OrderGoodsListAdapter$OrderGoodsViewHolder$$ViewBinder<T extends OrderGoodsListAdapter.OrderGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source view.
    // A row layout missing any of these six ids stops binding here.
    view = finder.findRequiredView(source, R.id.jiaIV, "field 'jiaIV'");
    target.jiaIV = finder.castView(view, R.id.jiaIV, "field 'jiaIV'");
    view = finder.findRequiredView(source, R.id.serviceNameTV, "field 'serviceNameTV'");
    target.serviceNameTV = finder.castView(view, R.id.serviceNameTV, "field 'serviceNameTV'");
    view = finder.findRequiredView(source, R.id.totalPriceTV, "field 'totalPriceTV'");
    target.totalPriceTV = finder.castView(view, R.id.totalPriceTV, "field 'totalPriceTV'");
    view = finder.findRequiredView(source, R.id.servicePriceTV, "field 'servicePriceTV'");
    target.servicePriceTV = finder.castView(view, R.id.servicePriceTV, "field 'servicePriceTV'");
    view = finder.findRequiredView(source, R.id.numTV, "field 'numTV'");
    target.numTV = finder.castView(view, R.id.numTV, "field 'numTV'");
    view = finder.findRequiredView(source, R.id.jianIV, "field 'jianIV'");
    target.jianIV = finder.castView(view, R.id.jianIV, "field 'jianIV'");
  }

  /**
   * After this the holder's views are null until bind runs again, so any use of them in between
   * would fail.
   */
  @Override public void unbind(T target) {
    target.jiaIV = null;
    target.serviceNameTV = null;
    target.totalPriceTV = null;
    target.servicePriceTV = null;
    target.numTV = null;
    target.jianIV = null;
  }
}

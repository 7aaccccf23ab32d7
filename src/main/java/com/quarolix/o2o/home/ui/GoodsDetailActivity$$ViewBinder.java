/*
 * Connects a GoodsDetailActivity to its layout. bind looks up each of the fourteen required views
 * by id and stores it in the field of the same name. It also gives four of them (the back icon,
 * comment row, share icon and buy button) a click listener that calls the matching activity
 * method. unbind nulls all fourteen fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is absent, so the
    // layout set in onCreate must contain every id used here.
    view = finder.findRequiredView(source, R.id.descTV, "field 'descTV'");
    target.descTV = finder.castView(view, R.id.descTV, "field 'descTV'");
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap on back calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.goodsNameTV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.goodsNameTV, "field 'goodsNameTV'");
    // The comment row is a LinearLayout, yet clicks on it still reach onClickPLBtn through this
    // listener.
    view = finder.findRequiredView(source, R.id.showAllCommentLL, "field 'showAllCommentLL' and method 'onClickPLBtn'");
    target.showAllCommentLL = finder.castView(view, R.id.showAllCommentLL, "field 'showAllCommentLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickPLBtn();
      }
    });
    // ico_right_iv is bound to the shareIV field; initView later gives it the share icon and makes
    // it visible.
    view = finder.findRequiredView(source, R.id.ico_right_iv, "field 'shareIV' and method 'onClickShareBtn'");
    target.shareIV = finder.castView(view, R.id.ico_right_iv, "field 'shareIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickShareBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.adIV, "field 'adIV'");
    target.adIV = finder.castView(view, R.id.adIV, "field 'adIV'");
    view = finder.findRequiredView(source, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    target.chengjiaoTV = finder.castView(view, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The buy button calls onClickYYBtn, which chooses between the login screen, a refusal toast
    // and order confirmation.
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClickYYBtn'");
    target.buyBtn = finder.castView(view, R.id.buyBtn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickYYBtn();
      }
    });
    // goodsPicLL is the container the activity fills with one ImageView per detail picture once
    // the goods data arrives.
    view = finder.findRequiredView(source, R.id.goodsPicLL, "field 'goodsPicLL'");
    target.goodsPicLL = finder.castView(view, R.id.goodsPicLL, "field 'goodsPicLL'");
    view = finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.priceTV, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.priceOldTV, "field 'priceOldTV'");
    target.priceOldTV = finder.castView(view, R.id.priceOldTV, "field 'priceOldTV'");
    view = finder.findRequiredView(source, R.id.ggTV, "field 'ggTV'");
    target.ggTV = finder.castView(view, R.id.ggTV, "field 'ggTV'");
  }

  /**
   * Clears the same fourteen fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.descTV = null;
    target.noDataTV = null;
    target.backIV = null;
    target.goodsNameTV = null;
    target.showAllCommentLL = null;
    target.shareIV = null;
    target.adIV = null;
    target.chengjiaoTV = null;
    target.titleTV = null;
    target.buyBtn = null;
    target.goodsPicLL = null;
    target.priceTV = null;
    target.priceOldTV = null;
    target.ggTV = null;
  }
}

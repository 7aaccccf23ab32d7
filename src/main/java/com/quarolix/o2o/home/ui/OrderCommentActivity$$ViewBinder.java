/*
 * Binds OrderCommentActivity's rating bar, back button, publish button, order number label,
 * comment field and title to the target's fields by resource id. The back and publish views also
 * get debounced click listeners that call onBackClick and onClickPublishBtn. bind fails if any of
 * the six views is missing, and unbind sets all six fields back to null.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_comment_ratingbar, "field 'scoreRB'");
    target.scoreRB = finder.castView(view, R.id.goods_comment_ratingbar, "field 'scoreRB'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onClickPublishBtn'");
    target.publishBtn = finder.castView(view, R.id.publish_btn, "field 'publishBtn'");
    // Repeat taps that follow too quickly are ignored before onClickPublishBtn runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPublishBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.order_id_tip, "field 'orderIdTV'");
    target.orderIdTV = finder.castView(view, R.id.order_id_tip, "field 'orderIdTV'");
    view = finder.findRequiredView(source, R.id.goods_comment, "field 'contentET'");
    target.contentET = finder.castView(view, R.id.goods_comment, "field 'contentET'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
  }

  @Override public void unbind(T target) {
    target.scoreRB = null;
    target.backIV = null;
    target.publishBtn = null;
    target.orderIdTV = null;
    target.contentET = null;
    target.titleTV = null;
  }
}

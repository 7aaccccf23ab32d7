/*
 * Looks up each of the activity's views by id in source, casts it to its field's type and stores
 * it on the target, then attaches listeners that forward clicks to the activity's handler methods.
 * unbind clears the same sixteen fields. bind has to run after the layout holding these ids
 * exists, or the required lookups fail.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ui.view.ScrollViewForListView;

public class ShangjiaDetailActivity$$ViewBinder<T extends ShangjiaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a missing id reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    // castView casts to the declared type of backIV, an ImageView.
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The list gets an item listener, not a click listener, and the view is cast to AdapterView to
    // attach it.
    view = finder.findRequiredView(source, R.id.goodsLV, "field 'goodsLV' and method 'onItemClick'");
    target.goodsLV = finder.castView(view, R.id.goodsLV, "field 'goodsLV'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the row view and row id are dropped, so onItemClick
        // looks the item up in its adapter.
        target.onItemClick(p2);
      }
    });
    // Fields that have no handler method are only found and cast.
    view = finder.findRequiredView(source, R.id.adsTV, "field 'adsTV'");
    target.adsTV = finder.castView(view, R.id.adsTV, "field 'adsTV'");
    // Tapping the comment row anywhere calls onClickPLBtn, because the listener sits on the whole
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.showAllCommentLL, "field 'showAllCommentLL' and method 'onClickPLBtn'");
    target.showAllCommentLL = finder.castView(view, R.id.showAllCommentLL, "field 'showAllCommentLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPLBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.adIV, "field 'adIV'");
    target.adIV = finder.castView(view, R.id.adIV, "field 'adIV'");
    view = finder.findRequiredView(source, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    target.chengjiaoTV = finder.castView(view, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    view = finder.findRequiredView(source, R.id.distanceTV, "field 'distanceTV'");
    target.distanceTV = finder.castView(view, R.id.distanceTV, "field 'distanceTV'");
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    // The booking button forwards to onClickYYBtn, which checks login state itself.
    view = finder.findRequiredView(source, R.id.yyBtn, "field 'yyBtn' and method 'onClickYYBtn'");
    target.yyBtn = finder.castView(view, R.id.yyBtn, "field 'yyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickYYBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.companyTV, "field 'companyTV'");
    target.companyTV = finder.castView(view, R.id.companyTV, "field 'companyTV'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The goods row forwards to onClickGoodsBtn even before the shop data has loaded.
    view = finder.findRequiredView(source, R.id.showAllGoodsLL, "field 'showAllGoodsLL' and method 'onClickGoodsBtn'");
    target.showAllGoodsLL = finder.castView(view, R.id.showAllGoodsLL, "field 'showAllGoodsLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoodsBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.logoIV, "field 'logoIV'");
    target.logoIV = finder.castView(view, R.id.logoIV, "field 'logoIV'");
    view = finder.findRequiredView(source, R.id.descTV, "field 'descTV'");
    target.descTV = finder.castView(view, R.id.descTV, "field 'descTV'");
    // shareIV is bound to the shared header id ico_right_iv, so the header's right icon serves as
    // the share button.
    view = finder.findRequiredView(source, R.id.ico_right_iv, "field 'shareIV' and method 'onClickShareBtn'");
    target.shareIV = finder.castView(view, R.id.ico_right_iv, "field 'shareIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareBtn();
      }
    });
    // The phone icon forwards to onClickCallTelBtn, which shows a confirmation dialog before
    // dialing.
    view = finder.findRequiredView(source, R.id.callTelIV, "field 'callTelIV' and method 'onClickCallTelBtn'");
    target.callTelIV = finder.castView(view, R.id.callTelIV, "field 'callTelIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCallTelBtn();
      }
    });
  }

  /**
   * Each field set in bind is nulled here, but the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.goodsLV = null;
    target.adsTV = null;
    target.showAllCommentLL = null;
    target.adIV = null;
    target.chengjiaoTV = null;
    target.distanceTV = null;
    target.noDataTV = null;
    target.yyBtn = null;
    target.companyTV = null;
    target.titleTV = null;
    target.showAllGoodsLL = null;
    target.logoIV = null;
    target.descTV = null;
    target.shareIV = null;
    target.callTelIV = null;
  }
}

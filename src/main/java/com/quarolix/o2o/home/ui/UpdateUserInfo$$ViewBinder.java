/*
 * Attaches the views and click handlers of the UpdateUserInfo screen. bind finds each required
 * view by id in source and casts it into the target's field. The confirm button, back icon and
 * clear button also get a debounced listener that calls the target's method, while titleTV and
 * nickNameET are only assigned. unbind nulls the five fields again.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class UpdateUserInfo$$ViewBinder<T extends UpdateUserInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Debouncing means a fast double tap cannot call onClickConfirmBtn twice before the method
    // makes the button unclickable.
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.nick_name_content, "field 'nickNameET'");
    target.nickNameET = finder.castView(view, R.id.nick_name_content, "field 'nickNameET'");
    // clearBtn is an ImageView, yet it gets the same click wiring as the button.
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClickClearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.confirmBtn = null;
    target.backIV = null;
    target.titleTV = null;
    target.nickNameET = null;
    target.clearBtn = null;
  }
}

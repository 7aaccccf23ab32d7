/*
 * Connects ResetPwdActivity's views to its fields by resource id and sends four of those views'
 * clicks to the activity's handler methods. For each view, bind looks it up in the source, casts
 * it into the target field and, if clickable, attaches a debouncing listener that calls the
 * matching method. unbind clears the seven fields that bind filled but does not remove the
 * listeners.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error, so a layout missing any of these ids fails here.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.showPwdIV, "field 'showPwdIV' and method 'onClickShowPwdIV'");
    target.showPwdIV = finder.castView(view, R.id.showPwdIV, "field 'showPwdIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowPwdIV();
      }
    });
    // pwdConfirmEV, titleTV and pwdEV are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.pwdConfirmEV, "field 'pwdConfirmEV'");
    target.pwdConfirmEV = finder.castView(view, R.id.pwdConfirmEV, "field 'pwdConfirmEV'");
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.pwdEV, "field 'pwdEV'");
    target.pwdEV = finder.castView(view, R.id.pwdEV, "field 'pwdEV'");
    // The id showOldPwdIV goes into the field showPwdConfirmIV, and its handler
    // onClickShowOldPwdIV toggles pwdEV, so the id, field and method names do not match.
    view = finder.findRequiredView(source, R.id.showOldPwdIV, "field 'showPwdConfirmIV' and method 'onClickShowOldPwdIV'");
    target.showPwdConfirmIV = finder.castView(view, R.id.showOldPwdIV, "field 'showPwdConfirmIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowOldPwdIV();
      }
    });
  }

  /**
   * Only fields are reset here; the views still hold listeners that capture target.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.showPwdIV = null;
    target.pwdConfirmEV = null;
    target.confirmBtn = null;
    target.titleTV = null;
    target.pwdEV = null;
    target.showPwdConfirmIV = null;
  }
}

/*
 * Generated ButterKnife binder for the password-change screen. It finds ten views by id and casts
 * each into the matching EditPwdActivity field. It attaches debounced click listeners that call
 * the activity's handlers for the show-old-password, confirm, show-new-password, get-code and back
 * views. The layout must be set before bind, and any missing id throws during bind. unbind nulls
 * all ten fields but leaves the listeners on the views.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class EditPwdActivity$$ViewBinder<T extends EditPwdActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type; if the layout holds a view of another class
    // under this id, binding fails here with the given description.
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.usernameEV, "field 'usernameEV'");
    target.usernameEV = finder.castView(view, R.id.usernameEV, "field 'usernameEV'");
    view = finder.findRequiredView(source, R.id.checkCodeEV, "field 'checkCodeEV'");
    target.checkCodeEV = finder.castView(view, R.id.checkCodeEV, "field 'checkCodeEV'");
    // Each listener captures target as final, so a click calls into the activity instance that was
    // passed to this bind call.
    view = finder.findRequiredView(source, R.id.showOldPwdIV, "field 'showOldPwdIV' and method 'onClickShowOldPwdIV'");
    target.showOldPwdIV = finder.castView(view, R.id.showOldPwdIV, "field 'showOldPwdIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickShowOldPwdIV();
      }
    });
    view = finder.findRequiredView(source, R.id.pwdOldEV, "field 'pwdOldEV'");
    target.pwdOldEV = finder.castView(view, R.id.pwdOldEV, "field 'pwdOldEV'");
    view = finder.findRequiredView(source, R.id.pwdEV, "field 'pwdEV'");
    target.pwdEV = finder.castView(view, R.id.pwdEV, "field 'pwdEV'");
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.showPwdIV, "field 'showPwdIV' and method 'onClickShowPwdIV'");
    target.showPwdIV = finder.castView(view, R.id.showPwdIV, "field 'showPwdIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickShowPwdIV();
      }
    });
    view = finder.findRequiredView(source, R.id.getCheckCodeBtn, "field 'getCheckCodeBtn' and method 'onClickCheckCodeBtn'");
    target.getCheckCodeBtn = finder.castView(view, R.id.getCheckCodeBtn, "field 'getCheckCodeBtn'");
    // Clicks reach onClickCheckCodeBtn only while the activity keeps this button enabled, because
    // a disabled view receives no clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickCheckCodeBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * After this, the activity's view fields are null while the views themselves still carry the
   * listeners set in bind.
   */
  public void unbind(T target) {
    target.titleTV = null;
    target.usernameEV = null;
    target.checkCodeEV = null;
    target.showOldPwdIV = null;
    target.pwdOldEV = null;
    target.pwdEV = null;
    target.confirmBtn = null;
    target.showPwdIV = null;
    target.getCheckCodeBtn = null;
    target.backIV = null;
  }
}

/*
 * Binds RegActivity's twelve annotated view fields and four click handlers to its inflated layout,
 * as ButterKnife's generated binder. bind looks up each id with findRequiredView, which fails at
 * bind time if the id is absent, and casts the view to the field's type. For the password-eye
 * icon, back arrow, check-code button and register button, bind also attaches a listener that
 * calls the matching target method. unbind clears the same twelve fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions name the field used in error messages, and some fields differ from
    // their ids: roleRG is bound from role_type and usernameET from usernameEV.
    view = finder.findRequiredView(source, R.id.pwdEV, "field 'pwdEV'");
    target.pwdEV = finder.castView(view, R.id.pwdEV, "field 'pwdEV'");
    view = finder.findRequiredView(source, R.id.role_type, "field 'roleRG'");
    target.roleRG = finder.castView(view, R.id.role_type, "field 'roleRG'");
    view = finder.findRequiredView(source, R.id.regShowPwdIV, "field 'showPwdIV' and method 'onClickRegShowPwd'");
    target.showPwdIV = finder.castView(view, R.id.regShowPwdIV, "field 'showPwdIV'");
    // DebouncingOnClickListener ignores further clicks until a runnable posted to the main thread
    // re-enables it, so a quick double tap runs onClickRegShowPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegShowPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.checkCodeEV, "field 'checkCodeEV'");
    target.checkCodeEV = finder.castView(view, R.id.checkCodeEV, "field 'checkCodeEV'");
    view = finder.findRequiredView(source, R.id.opt2, "field 'opt2'");
    target.opt2 = finder.castView(view, R.id.opt2, "field 'opt2'");
    view = finder.findRequiredView(source, R.id.getRegCheckCodeTV, "field 'getCheckCodeBtn' and method 'onClickGetCheckCodeBtn'");
    target.getCheckCodeBtn = finder.castView(view, R.id.getRegCheckCodeTV, "field 'getCheckCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGetCheckCodeBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.opt1, "field 'opt1'");
    target.opt1 = finder.castView(view, R.id.opt1, "field 'opt1'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onClickRegBtn'");
    target.regBtn = finder.castView(view, R.id.reg_btn, "field 'regBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.opt3, "field 'opt3'");
    target.opt3 = finder.castView(view, R.id.opt3, "field 'opt3'");
    view = finder.findRequiredView(source, R.id.usernameEV, "field 'usernameET'");
    target.usernameET = finder.castView(view, R.id.usernameEV, "field 'usernameET'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.pwdEV = null;
    target.roleRG = null;
    target.showPwdIV = null;
    target.backIV = null;
    target.checkCodeEV = null;
    target.opt2 = null;
    target.getCheckCodeBtn = null;
    target.opt1 = null;
    target.titleTV = null;
    target.regBtn = null;
    target.opt3 = null;
    target.usernameET = null;
  }
}

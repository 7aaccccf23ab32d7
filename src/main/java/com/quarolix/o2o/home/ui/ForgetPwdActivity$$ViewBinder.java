/*
 * Wires the password-recovery screen's views into a ForgetPwdActivity: bind finds each view by id,
 * stores it in the matching field and, for the back, get-code and next buttons, attaches a click
 * listener that calls the activity's method; unbind clears the same six fields.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every id used
    // here must exist in the layout before bind runs.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.getRegCheckCodeTV, "field 'getCheckCodeBtn' and method 'onClickGetCheckCodeBtn'");
    target.getCheckCodeBtn = finder.castView(view, R.id.getRegCheckCodeTV, "field 'getCheckCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickGetCheckCodeBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onClickRegBtn'");
    target.regBtn = finder.castView(view, R.id.reg_btn, "field 'regBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRegBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.usernameEV, "field 'usernameET'");
    target.usernameET = finder.castView(view, R.id.usernameEV, "field 'usernameET'");
    view = finder.findRequiredView(source, R.id.checkCodeEV, "field 'checkCodeEV'");
    target.checkCodeEV = finder.castView(view, R.id.checkCodeEV, "field 'checkCodeEV'");
  }

  /**
   * Nulls every field set in bind so the activity keeps no view references after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.getCheckCodeBtn = null;
    target.titleTV = null;
    target.regBtn = null;
    target.usernameET = null;
    target.checkCodeEV = null;
  }
}

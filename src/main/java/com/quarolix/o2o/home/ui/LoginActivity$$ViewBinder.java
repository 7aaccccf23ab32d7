/*
 * Connects LoginActivity to its layout. bind finds seven views by id and stores each in the
 * activity field of matching type. It also routes taps on the forgot-password link, login button,
 * register link and back icon to their handlers through debouncing listeners. unbind nulls all
 * seven fields.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails as soon as binding runs, reporting the quoted description, if the
    // layout lacks that id.
    view = finder.findRequiredView(source, R.id.pwdEV, "field 'pwdEV'");
    target.pwdEV = finder.castView(view, R.id.pwdEV, "field 'pwdEV'");
    view = finder.findRequiredView(source, R.id.forgetPwdTV, "field 'forgetPwdTV' and method 'onClickForgetPwdBtn'");
    target.forgetPwdTV = finder.castView(view, R.id.forgetPwdTV, "field 'forgetPwdTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPwdBtn();
      }
    });
    // The id login_btn and the field loginBtn are paired only here and in the activity's
    // annotation, so the two must stay in step.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClickLoginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLoginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.regTV, "field 'regTV' and method 'onClickRegBtn'");
    target.regTV = finder.castView(view, R.id.regTV, "field 'regTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The field usernameET is filled from the id usernameEV. The names differ, but the cast to
    // EditText depends only on the view's actual type.
    view = finder.findRequiredView(source, R.id.usernameEV, "field 'usernameET'");
    target.usernameET = finder.castView(view, R.id.usernameEV, "field 'usernameET'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
  }

  /**
   * Nulls the same seven fields that bind set, so any later access to them in the activity sees
   * null.
   */
  @Override public void unbind(T target) {
    target.pwdEV = null;
    target.forgetPwdTV = null;
    target.loginBtn = null;
    target.regTV = null;
    target.backIV = null;
    target.usernameET = null;
    target.titleTV = null;
  }
}

/*
 * Connects the about screen's layout to its activity: bind finds five views by id, casts each to
 * its field's type, stores it on the target and gives the back icon a debouncing listener that
 * calls onBackClick; unbind nulls the same five fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description text names the field, plus the handler method for the back icon, and appears
    // in the error raised when a required id is absent from the layout.
    view = finder.findRequiredView(source, R.id.versionNameTV, "field 'versionNameTV'");
    target.versionNameTV = finder.castView(view, R.id.versionNameTV, "field 'versionNameTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.logoIV, "field 'logoIV'");
    target.logoIV = finder.castView(view, R.id.logoIV, "field 'logoIV'");
    view = finder.findRequiredView(source, R.id.contextTV, "field 'contextTV'");
    target.contextTV = finder.castView(view, R.id.contextTV, "field 'contextTV'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the activity's references to the view tree once it is unbound.
    target.versionNameTV = null;
    target.backIV = null;
    target.titleTV = null;
    target.logoIV = null;
    target.contextTV = null;
  }

}

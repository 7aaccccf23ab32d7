/*
 * Binds the four views of a YuyueActivity. bind looks up each required view by its resource id in
 * the source and casts it into the matching target field. unbind sets those same fields back to
 * null.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quarolix.o2o.home.R;

public class YuyueActivity$$ViewBinder<T extends YuyueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife fails with the given description when a required id is absent from the source,
    // so each description names the target field.
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The id and the field name differ here, so the lookup uses yyLV while the description names
    // yuyueListView.
    view = finder.findRequiredView(source, R.id.yyLV, "field 'yuyueListView'");
    target.yuyueListView = finder.castView(view, R.id.yyLV, "field 'yuyueListView'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.yuyueListView = null;
    target.backIV = null;
    target.noDataTV = null;
  }
}

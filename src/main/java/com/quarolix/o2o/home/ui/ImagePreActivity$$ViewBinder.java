/*
 * Binds ImagePreActivity's title text view and back image view from the layout by id, and clears
 * both fields on unbind. Either id missing, or a view of the wrong type, makes bind throw.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

public class ImagePreActivity$$ViewBinder<T extends ImagePreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // The ico_back id fills the field named backIV.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.backIV = null;
  }
}

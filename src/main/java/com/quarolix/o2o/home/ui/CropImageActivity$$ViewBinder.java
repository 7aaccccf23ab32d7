/*
 * Generated ButterKnife binder that looks up the crop screen's four views in the source and stores
 * them into the activity's fields. It routes clicks on the back icon to onClickBackBtn and on the
 * right-hand icon to onClickConfirm. bind must run after the layout is inflated; unbind clears
 * only the fields and leaves the click listeners on the views.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ui.view.cropper.CropImageView;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing view fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onClickBackBtn'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickBackBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.CropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.CropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.ico_right, "field 'cropButton' and method 'onClickConfirm'");
    target.cropButton = finder.castView(view, R.id.ico_right, "field 'cropButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickConfirm();
      }
    });
  }

  public void unbind(T target) {
    target.backIV = null;
    target.titleTV = null;
    target.cropImageView = null;
    target.cropButton = null;
  }
}

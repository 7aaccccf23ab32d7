/*
 * Wires MapActivity's address label, map view, confirm button, title and back button to the
 * target's fields by resource id, and attaches debounced click listeners that call
 * OnClickConfirmBtn and onBackClick. bind fails if any of these five views is missing from the
 * source, and unbind sets every bound field back to null.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.quarolix.o2o.home.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currAdsTV, "field 'currAdsTV'");
    target.currAdsTV = finder.castView(view, R.id.currAdsTV, "field 'currAdsTV'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ico_right, "field 'confirmTV' and method 'OnClickConfirmBtn'");
    target.confirmTV = finder.castView(view, R.id.ico_right, "field 'confirmTV'");
    // The view found for confirmTV is the one that gets this listener; the debouncing listener
    // ignores clicks that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.currAdsTV = null;
    target.mMapView = null;
    target.confirmTV = null;
    target.titleTV = null;
    target.backIV = null;
  }
}

/*
 * Wires the add-address form to its activity: bind finds eight views by id, casts each to its
 * field's type and stores it, and gives four of them debouncing click listeners: the back icon
 * calls onBackClick, the region text onClickProvicePicker, the add button onAddClick and the
 * detailed-address view OnClickMapPicker. unbind nulls the same eight fields.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Field names and ids differ here: postCodeTV, mobileTV, nameTV and adsTV are bound from the
    // ids ending in ET, and the description text uses the field name.
    view = finder.findRequiredView(source, R.id.postCodeET, "field 'postCodeTV'");
    target.postCodeTV = finder.castView(view, R.id.postCodeET, "field 'postCodeTV'");
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // Each listener is a fresh anonymous instance capturing the final target, so a click calls
    // that activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cityTV, "field 'cityTV' and method 'onClickProvicePicker'");
    target.cityTV = finder.castView(view, R.id.cityTV, "field 'cityTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProvicePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mobileET, "field 'mobileTV'");
    target.mobileTV = finder.castView(view, R.id.mobileET, "field 'mobileTV'");
    view = finder.findRequiredView(source, R.id.nameET, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.nameET, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    // A tap here goes to OnClickMapPicker, whose map result later fills this view and the
    // coordinates.
    view = finder.findRequiredView(source, R.id.adsET, "field 'adsTV' and method 'OnClickMapPicker'");
    target.adsTV = finder.castView(view, R.id.adsET, "field 'adsTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickMapPicker();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling drops the activity's references to the form's views once unbound.
    target.postCodeTV = null;
    target.backIV = null;
    target.cityTV = null;
    target.addBtn = null;
    target.mobileTV = null;
    target.nameTV = null;
    target.titleTV = null;
    target.adsTV = null;
  }

}

/*
 * Binds the four text views of an address row into an AdsViewHolder and releases them again. bind
 * looks up each view by its id inside the source and casts it into the matching holder field.
 * unbind sets those fields back to null.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

// Generated code. Do not modify!
public class AddressListAdapter$AdsViewHolder$$ViewBinder<T extends AddressListAdapter.AdsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the row layout.
    // A layout that lacks any of these ids therefore stops binding at once instead of leaving a
    // null field behind.
    view = finder.findRequiredView(source, R.id.userNameTV, "field 'userNameTV'");
    target.userNameTV = finder.castView(view, R.id.userNameTV, "field 'userNameTV'");
    view = finder.findRequiredView(source, R.id.defaultTV, "field 'defaultTV'");
    target.defaultTV = finder.castView(view, R.id.defaultTV, "field 'defaultTV'");
    view = finder.findRequiredView(source, R.id.mobileTV, "field 'mobileTV'");
    target.mobileTV = finder.castView(view, R.id.mobileTV, "field 'mobileTV'");
    view = finder.findRequiredView(source, R.id.addressTV, "field 'addressTV'");
    target.addressTV = finder.castView(view, R.id.addressTV, "field 'addressTV'");
  }

  @Override public void unbind(T target) {
    target.userNameTV = null;
    target.defaultTV = null;
    target.mobileTV = null;
    target.addressTV = null;
  }
}

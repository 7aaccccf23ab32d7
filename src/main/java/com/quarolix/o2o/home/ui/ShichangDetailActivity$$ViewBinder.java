/*
 * Connects the ShichangDetailActivity screen's views to its fields and handlers. bind looks up
 * each required view by id in source and casts it into the matching field on target; the back icon
 * gets a click listener, and each of the five grids gets an item-click listener that forwards the
 * tapped position to the handler with the same group number. unbind clears those fields again.
 * bind must have run before any handler fires or any bound field is read.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

public class ShichangDetailActivity$$ViewBinder<T extends ShichangDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is descriptive text naming the field and method; findRequiredView uses it
    // in the error it raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on the back icon calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_gv5, "field 'menuGV5' and method 'onMenuGroup5ItemClick'");
    target.menuGV5 = finder.castView(view, R.id.menu_gv5, "field 'menuGV5'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Of the four item-click arguments only p2 is forwarded, the position within the grid's
      // adapter; the clicked view and the row id are dropped.
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuGroup5ItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_gv2, "field 'menuGV2' and method 'onMenuGroup2ItemClick'");
    target.menuGV2 = finder.castView(view, R.id.menu_gv2, "field 'menuGV2'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuGroup2ItemClick(p2);
      }
    });
    // titleTV has no handler, so it is only looked up and cast.
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.menu_gv4, "field 'menuGV4' and method 'onMenuGroup4ItemClick'");
    target.menuGV4 = finder.castView(view, R.id.menu_gv4, "field 'menuGV4'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuGroup4ItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_gv3, "field 'menuGV3' and method 'onMenuGroup3ItemClick'");
    target.menuGV3 = finder.castView(view, R.id.menu_gv3, "field 'menuGV3'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuGroup3ItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_gv1, "field 'menuGV1' and method 'onMenuGroup1ItemClick'");
    target.menuGV1 = finder.castView(view, R.id.menu_gv1, "field 'menuGV1'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuGroup1ItemClick(p2);
      }
    });
  }

  /**
   * Exactly the seven fields assigned in bind are nulled; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.menuGV5 = null;
    target.menuGV2 = null;
    target.titleTV = null;
    target.menuGV4 = null;
    target.menuGV3 = null;
    target.menuGV1 = null;
  }
}

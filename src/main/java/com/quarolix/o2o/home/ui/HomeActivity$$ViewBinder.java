/*
 * Connects HomeActivity's view fields and click handlers to the inflated layout. bind looks up
 * each view by id through the supplied finder and source, and stores the search and city text
 * views. It then attaches debounced click listeners that call back into the activity, and collects
 * the twelve menu layouts into menuBtnList; unbind clears those three fields. Each lookup is
 * required, so the layout must contain all fourteen ids (search_tv, locationCityTV, menu1 to
 * menu12) before bind runs, or bind throws partway through.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

/**
 * Typed to T extends HomeActivity so the assignments below can reach HomeActivity's
 * package-private fields and public click handlers, including on a subclass.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup in turn; after each assignment it holds only the view just found.
    View view;
    // One lookup serves both the field and the click handler. The description string only goes
    // into the error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTV' and method 'onSearchTVClick'");
    // castView checks that the view matches the field's declared TextView type and fails with the
    // given description if it does not.
    target.searchTV = finder.castView(view, R.id.search_tv, "field 'searchTV'");
    // Clicks go through the library's debouncing listener, which filters taps arriving in quick
    // succession before calling onSearchTVClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTVClick();
      }
    });
    // Same pattern as the search view: one required lookup, a field assignment, then a debounced
    // listener calling onLocationCityClick.
    view = finder.findRequiredView(source, R.id.locationCityTV, "field 'locationCityTV' and method 'onLocationCityClick'");
    target.locationCityTV = finder.castView(view, R.id.locationCityTV, "field 'locationCityTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationCityClick();
      }
    });
    // The twelve menu ids are wired the same way, and each gets only a listener here. The field
    // for them is a list, filled at the end of bind.
    view = finder.findRequiredView(source, R.id.menu1, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to LinearLayout for onMenuClick's parameter and throws,
        // naming both methods, if it is some other type. The activity then reads that layout's tag
        // to choose the page.
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu2, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu3, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu4, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu5, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu6, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu7, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu8, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu9, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu10, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu11, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu12, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onMenuClick", 0));
      }
    });
    // Each menu view is looked up a second time for the list. The list order, menu1 to menu12,
    // matches the order of ids in the activity's @Bind annotation, so index 0 is menu1.
    target.menuBtnList = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.menu1, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu2, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu3, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu4, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu5, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu6, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu7, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu8, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu9, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu10, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu11, "field 'menuBtnList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu12, "field 'menuBtnList'"));
  }

  /**
   * Clears only the three bound fields. The click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.searchTV = null;
    target.locationCityTV = null;
    target.menuBtnList = null;
  }
}

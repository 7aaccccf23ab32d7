/*
 * Connects JishiDetailActivity to its layout. bind looks up fifteen views by resource id and
 * stores each one in the activity field of the same name. It also routes taps on four of them
 * (back icon, share icon, comments row and booking button) to the activity's handlers. unbind sets
 * all fifteen fields back to null. Every lookup is required, so bind can only succeed once the
 * layout holding all these ids is in place.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ui.view.CircleImageView;

public class JishiDetailActivity$$ViewBinder<T extends JishiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final so that the anonymous click listeners below can capture target.
   * source is passed unchanged to every lookup as the root that finder searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports this description string when the id is absent. A layout
    // that drops any of these ids therefore breaks the screen as soon as it binds, not later on
    // first use.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'backIV' and method 'onBackClick'");
    target.backIV = finder.castView(view, R.id.ico_back, "field 'backIV'");
    // The listener goes on the view just found, before view is reassigned to the next lookup.
    // Swapping that order would hook the handler to the wrong widget. The debouncing listener
    // suppresses taps that arrive in quick succession, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ico_right_iv, "field 'shareIV' and method 'onClickShareBtn'");
    target.shareIV = finder.castView(view, R.id.ico_right_iv, "field 'shareIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.userNameTV, "field 'userNameTV'");
    target.userNameTV = finder.castView(view, R.id.userNameTV, "field 'userNameTV'");
    view = finder.findRequiredView(source, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    target.chengjiaoTV = finder.castView(view, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    view = finder.findRequiredView(source, R.id.zpTV, "field 'zpTV'");
    target.zpTV = finder.castView(view, R.id.zpTV, "field 'zpTV'");
    view = finder.findRequiredView(source, R.id.glTV, "field 'glTV'");
    target.glTV = finder.castView(view, R.id.glTV, "field 'glTV'");
    view = finder.findRequiredView(source, R.id.zuopinLL, "field 'zuopinLL'");
    target.zuopinLL = finder.castView(view, R.id.zuopinLL, "field 'zuopinLL'");
    view = finder.findRequiredView(source, R.id.noDataTV, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.noDataTV, "field 'noDataTV'");
    // showAllPLll is bound as a whole LinearLayout and made clickable, so a tap anywhere in that
    // row reaches onClickPLBtn.
    view = finder.findRequiredView(source, R.id.showAllPLll, "field 'showAllPLll' and method 'onClickPLBtn'");
    target.showAllPLll = finder.castView(view, R.id.showAllPLll, "field 'showAllPLll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPLBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.descTV, "field 'descTV'");
    target.descTV = finder.castView(view, R.id.descTV, "field 'descTV'");
    // The booking button both fills yyBtn and routes its clicks to onClickYYBtn. That method's
    // login and account-type checks decide where the tap leads.
    view = finder.findRequiredView(source, R.id.yyBtn, "field 'yyBtn' and method 'onClickYYBtn'");
    target.yyBtn = finder.castView(view, R.id.yyBtn, "field 'yyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickYYBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.distanceTV, "field 'distanceTV'");
    target.distanceTV = finder.castView(view, R.id.distanceTV, "field 'distanceTV'");
    view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
    target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
    view = finder.findRequiredView(source, R.id.yyTV, "field 'yyTV'");
    target.yyTV = finder.castView(view, R.id.yyTV, "field 'yyTV'");
  }

  /**
   * After this runs every bound field is null, so activity code that touches one of these views
   * after unbind would throw.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.shareIV = null;
    target.titleTV = null;
    target.userNameTV = null;
    target.chengjiaoTV = null;
    target.zpTV = null;
    target.glTV = null;
    target.zuopinLL = null;
    target.noDataTV = null;
    target.showAllPLll = null;
    target.descTV = null;
    target.yyBtn = null;
    target.distanceTV = null;
    target.headIV = null;
    target.yyTV = null;
  }
}

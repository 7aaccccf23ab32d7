/*
 * Binds the six views of a user search-result row to the fields of a
 * SearchResultAdapter.UserViewHolder, including the LinearLayout that holds the star icons. bind
 * runs once per inflated row through ButterKnife.bind in the holder's constructor. unbind sets
 * every field back to null.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

public class SearchResultAdapter$UserViewHolder$$ViewBinder<T extends SearchResultAdapter.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups go by id within source. Each description string is what a failure reports when a view
   * is absent or is not of the field's type, for example when levelLL is not a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.levelLL, "field 'levelLL'");
    target.levelLL = finder.castView(view, R.id.levelLL, "field 'levelLL'");
    view = finder.findRequiredView(source, R.id.distanceTV, "field 'distanceTV'");
    target.distanceTV = finder.castView(view, R.id.distanceTV, "field 'distanceTV'");
    view = finder.findRequiredView(source, R.id.yyBtn, "field 'yyBtn'");
    target.yyBtn = finder.castView(view, R.id.yyBtn, "field 'yyBtn'");
    view = finder.findRequiredView(source, R.id.userNameTV, "field 'userNameTV'");
    target.userNameTV = finder.castView(view, R.id.userNameTV, "field 'userNameTV'");
    view = finder.findRequiredView(source, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    target.chengjiaoTV = finder.castView(view, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
    target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
  }

  @Override public void unbind(T target) {
    target.levelLL = null;
    target.distanceTV = null;
    target.yyBtn = null;
    target.userNameTV = null;
    target.chengjiaoTV = null;
    target.headIV = null;
  }
}

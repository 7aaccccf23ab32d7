/*
 * Copies each view the holder needs out of an inflated row into the holder's fields, and clears
 * them again. ButterKnife.bind, called in the ShangjiaViewHolder constructor, reaches bind here,
 * and unbind drops every reference that bind set.
 */
package com.quarolix.o2o.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarolix.o2o.home.R;

public class ShangjiaListAdapter$ShangjiaViewHolder$$ViewBinder<T extends ShangjiaListAdapter.ShangjiaViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: findRequiredView fails, quoting the field description, when the
        // id is absent from the row, and castView then fits the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.levelLL, "field 'levelLL'");
        target.levelLL = finder.castView(view, R.id.levelLL, "field 'levelLL'");
        view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
        target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
        view = finder.findRequiredView(source, R.id.userNameTV, "field 'userNameTV'");
        target.userNameTV = finder.castView(view, R.id.userNameTV, "field 'userNameTV'");
        view = finder.findRequiredView(source, R.id.distanceTV, "field 'distanceTV'");
        target.distanceTV = finder.castView(view, R.id.distanceTV, "field 'distanceTV'");
        view = finder.findRequiredView(source, R.id.yyBtn, "field 'yyBtn'");
        target.yyBtn = finder.castView(view, R.id.yyBtn, "field 'yyBtn'");
        view = finder.findRequiredView(source, R.id.chengjiaoTV, "field 'chengjiaoTV'");
        target.chengjiaoTV = finder.castView(view, R.id.chengjiaoTV, "field 'chengjiaoTV'");
    }

    /**
     * Nulls the six fields that bind filled, so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.levelLL = null;
        target.headIV = null;
        target.userNameTV = null;
        target.distanceTV = null;
        target.yyBtn = null;
        target.chengjiaoTV = null;
    }
}

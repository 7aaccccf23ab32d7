/*
 * Connects OrderConfirmActivity's @Bind fields and @OnClick methods to the inflated layout. bind
 * finds each required view in source through the Finder, casts it to the type of its target field
 * and stores it. For the clickable views it also installs a debouncing listener that forwards to
 * the target's handler method. unbind undoes only the field part, setting each bound field back to
 * null. Lookup order does not matter, because each view is found, cast and assigned on its own and
 * the local view is reused from one to the next.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

/**
 * The type bound on T lets bind write the activity's package-private fields, such as addCLBtn,
 * directly, so this class has to stay in the activity's package.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with this description when the id is not found in source. A
		// layout missing any of these ids therefore stops binding at that point instead of leaving
		// a field null.
		view = finder.findRequiredView(source, R.id.addCLBtn,
				"field 'addCLBtn' and method 'onClickAddCLBtn'");
		// castView checks the found view against the field's declared type, ImageView here, and
		// fails with the field description if they do not match.
		target.addCLBtn = finder.castView(view, R.id.addCLBtn,
				"field 'addCLBtn'");
		// The listener goes on the same view object just stored in addCLBtn.
		// DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run,
		// so a rapid double tap calls onClickAddCLBtn once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddCLBtn();
			}
		});
		view = finder.findRequiredView(source, R.id.cardLL, "field 'cardLL'");
		target.cardLL = finder.castView(view, R.id.cardLL,
				"field 'cardLL'");
		// The field remarkET is filled from the view with id remarkTV. The description names the
		// field, so an error points at the field rather than at the id.
		view = finder.findRequiredView(source, R.id.remarkTV,
				"field 'remarkET'");
		target.remarkET = finder.castView(view, R.id.remarkTV,
				"field 'remarkET'");
		view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
		target.titleTV = finder.castView(view, R.id.titleTV,
				"field 'titleTV'");
		view = finder.findRequiredView(source, R.id.selectTimeTV,
				"field 'selectTimeTV' and method 'onClickTimerPicker'");
		target.selectTimeTV = finder.castView(view, R.id.selectTimeTV,
				"field 'selectTimeTV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickTimerPicker();
			}
		});
		view = finder.findRequiredView(source, R.id.totalInfoTV,
				"field 'totalInfoTV'");
		target.totalInfoTV = finder.castView(view, R.id.totalInfoTV,
				"field 'totalInfoTV'");
		// payTypeRG is bound from id pay_type. The checked-change listener that the activity sets
		// in initListener depends on this assignment having run.
		view = finder.findRequiredView(source, R.id.pay_type, "field 'payTypeRG'");
		target.payTypeRG = finder.castView(view, R.id.pay_type,
				"field 'payTypeRG'");
		view = finder.findRequiredView(source, R.id.mobileTV, "field 'mobileTV'");
		target.mobileTV = finder.castView(view, R.id.mobileTV,
				"field 'mobileTV'");
		view = finder.findRequiredView(source, R.id.gfLL, "field 'gfLL'");
		target.gfLL = finder.castView(view, R.id.gfLL,
				"field 'gfLL'");
		view = finder.findRequiredView(source, R.id.opt3, "field 'opt3'");
		target.opt3 = finder.castView(view, R.id.opt3, "field 'opt3'");
		view = finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
		target.nameTV = finder.castView(view, R.id.nameTV,
				"field 'nameTV'");
		view = finder.findRequiredView(source, R.id.opt2, "field 'opt2'");
		target.opt2 = finder.castView(view, R.id.opt2, "field 'opt2'");
		view = finder.findRequiredView(source, R.id.payLL, "field 'payLL'");
		target.payLL = finder.castView(view, R.id.payLL,
				"field 'payLL'");
		view = finder.findRequiredView(source, R.id.cardInfoTV,
				"field 'cardInfoTV'");
		target.cardInfoTV = finder.castView(view, R.id.cardInfoTV,
				"field 'cardInfoTV'");
		view = finder.findRequiredView(source, R.id.action2Btn,
				"field 'action2Btn' and method 'onClickAction2Btn'");
		target.action2Btn = finder.castView(view, R.id.action2Btn,
				"field 'action2Btn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAction2Btn();
			}
		});
		view = finder.findRequiredView(source, R.id.clLL, "field 'clLL'");
		target.clLL = finder.castView(view, R.id.clLL,
				"field 'clLL'");
		// orderIdTV is bound from id idTV.
		view = finder.findRequiredView(source, R.id.idTV, "field 'orderIdTV'");
		target.orderIdTV = finder.castView(view, R.id.idTV,
				"field 'orderIdTV'");
		view = finder.findRequiredView(source, R.id.addGFBtn,
				"field 'addGFBtn' and method 'onClickAddGFBtn'");
		target.addGFBtn = finder.castView(view, R.id.addGFBtn,
				"field 'addGFBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddGFBtn();
			}
		});
		view = finder.findRequiredView(source, R.id.cardPriceTV,
				"field 'cardPriceTV'");
		target.cardPriceTV = finder.castView(view, R.id.cardPriceTV,
				"field 'cardPriceTV'");
		view = finder.findRequiredView(source, R.id.selectAdsTV,
				"field 'selectAdsTV' and method 'onClickAddressPicker'");
		target.selectAdsTV = finder.castView(view, R.id.selectAdsTV,
				"field 'selectAdsTV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddressPicker();
			}
		});
		view = finder.findRequiredView(source, R.id.serviceNameTV,
				"field 'serviceNameTV'");
		target.serviceNameTV = finder.castView(view, R.id.serviceNameTV,
				"field 'serviceNameTV'");
		view = finder.findRequiredView(source, R.id.actionBtn,
				"field 'actionBtn' and method 'onClickActionBtn'");
		target.actionBtn = finder.castView(view, R.id.actionBtn,
				"field 'actionBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickActionBtn();
			}
		});
		view = finder.findRequiredView(source, R.id.gfLV, "field 'gfLV'");
		target.gfLV = finder.castView(view, R.id.gfLV,
				"field 'gfLV'");
		view = finder.findRequiredView(source, R.id.realPriceTV,
				"field 'realPriceTV'");
		target.realPriceTV = finder.castView(view, R.id.realPriceTV,
				"field 'realPriceTV'");
		view = finder.findRequiredView(source, R.id.orderStatusTV,
				"field 'orderStatusTV'");
		target.orderStatusTV = finder.castView(view, R.id.orderStatusTV,
				"field 'orderStatusTV'");
		// backIV is bound from id ico_back, and the same view gets the listener that calls
		// onClickBack.
		view = finder.findRequiredView(source, R.id.ico_back,
				"field 'backIV' and method 'onClickBack'");
		target.backIV = finder.castView(view, R.id.ico_back,
				"field 'backIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack();
			}
		});
		view = finder.findRequiredView(source, R.id.clLV, "field 'clLV'");
		target.clLV = finder.castView(view, R.id.clLV,
				"field 'clLV'");
		view = finder.findRequiredView(source, R.id.opt1, "field 'opt1'");
		target.opt1 = finder.castView(view, R.id.opt1, "field 'opt1'");
		view = finder.findRequiredView(source, R.id.cardNameTV,
				"field 'cardNameTV'");
		target.cardNameTV = finder.castView(view, R.id.cardNameTV,
				"field 'cardNameTV'");
	}

	/**
	 * Clears each field that bind assigned, so the target stops referencing the old views. Click
	 * listeners already set on those views are left in place.
	 */
	@Override
	public void unbind(T target) {
		target.addCLBtn = null;
		target.cardLL = null;
		target.remarkET = null;
		target.titleTV = null;
		target.selectTimeTV = null;
		target.totalInfoTV = null;
		target.payTypeRG = null;
		target.mobileTV = null;
		target.gfLL = null;
		target.opt3 = null;
		target.nameTV = null;
		target.opt2 = null;
		target.payLL = null;
		target.cardInfoTV = null;
		target.action2Btn = null;
		target.clLL = null;
		target.orderIdTV = null;
		target.addGFBtn = null;
		target.cardPriceTV = null;
		target.selectAdsTV = null;
		target.serviceNameTV = null;
		target.actionBtn = null;
		target.gfLV = null;
		target.realPriceTV = null;
		target.orderStatusTV = null;
		target.backIV = null;
		target.clLV = null;
		target.opt1 = null;
		target.cardNameTV = null;
	}
}

package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ui.view.ScrollViewForListView;

/**
 * Binds each view field by id and wires the annotated click methods. findRequiredView throws if an
 * id is missing from the layout.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.addCLBtn,
				"field 'addCLBtn' and method 'onClickAddCLBtn'");
		target.addCLBtn = (ImageView) finder.castView(view, R.id.addCLBtn,
				"field 'addCLBtn'");
		// Debounced listeners drop rapid repeat taps across all bound buttons, which limits
		// duplicate order or payment requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddCLBtn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cardLL, "field 'cardLL'");
		target.cardLL = (LinearLayout) finder.castView(view, R.id.cardLL,
				"field 'cardLL'");
		view = (View) finder.findRequiredView(source, R.id.remarkTV,
				"field 'remarkET'");
		target.remarkET = (EditText) finder.castView(view, R.id.remarkTV,
				"field 'remarkET'");
		view = (View) finder.findRequiredView(source, R.id.titleTV, "field 'titleLL'");
		target.titleLL = (TextView) finder.castView(view, R.id.titleTV,
				"field 'titleLL'");
		view = (View) finder.findRequiredView(source, R.id.selectTimeTV,
				"field 'selectTimeTV' and method 'onClickTimerPicker'");
		target.selectTimeTV = (TextView) finder.castView(view, R.id.selectTimeTV,
				"field 'selectTimeTV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickTimerPicker();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.totalInfoTV,
				"field 'totalInfoTV'");
		target.totalInfoTV = (TextView) finder.castView(view, R.id.totalInfoTV,
				"field 'totalInfoTV'");
		view = (View) finder.findRequiredView(source, R.id.pay_type, "field 'payTypeRG'");
		target.payTypeRG = (RadioGroup) finder.castView(view, R.id.pay_type,
				"field 'payTypeRG'");
		view = (View) finder.findRequiredView(source, R.id.mobileTV, "field 'mobileTV'");
		target.mobileTV = (TextView) finder.castView(view, R.id.mobileTV,
				"field 'mobileTV'");
		view = (View) finder.findRequiredView(source, R.id.gfLL, "field 'gfLL'");
		target.gfLL = (LinearLayout) finder.castView(view, R.id.gfLL,
				"field 'gfLL'");
		view = (View) finder.findRequiredView(source, R.id.opt3, "field 'opt3'");
		target.opt3 = (RadioButton) finder.castView(view, R.id.opt3, "field 'opt3'");
		view = (View) finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
		target.nameTV = (TextView) finder.castView(view, R.id.nameTV,
				"field 'nameTV'");
		view = (View) finder.findRequiredView(source, R.id.opt2, "field 'opt2'");
		target.opt2 = (RadioButton) finder.castView(view, R.id.opt2, "field 'opt2'");
		view = (View) finder.findRequiredView(source, R.id.payLL, "field 'payLL'");
		target.payLL = (LinearLayout) finder.castView(view, R.id.payLL,
				"field 'payLL'");
		view = (View) finder.findRequiredView(source, R.id.cardInfoTV,
				"field 'cardInfoTV'");
		target.cardInfoTV = (TextView) finder.castView(view, R.id.cardInfoTV,
				"field 'cardInfoTV'");
		view = (View) finder.findRequiredView(source, R.id.action2Btn,
				"field 'action2Btn' and method 'onClickAction2Btn'");
		target.action2Btn = (Button) finder.castView(view, R.id.action2Btn,
				"field 'action2Btn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAction2Btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.clLL, "field 'clLL'");
		target.clLL = (LinearLayout) finder.castView(view, R.id.clLL,
				"field 'clLL'");
		view = (View) finder.findRequiredView(source, R.id.idTV, "field 'orderIdTV'");
		target.orderIdTV = (TextView) finder.castView(view, R.id.idTV,
				"field 'orderIdTV'");
		view = (View) finder.findRequiredView(source, R.id.addGFBtn,
				"field 'addGFBtn' and method 'onClickAddGFBtn'");
		target.addGFBtn = (ImageView) finder.castView(view, R.id.addGFBtn,
				"field 'addGFBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddGFBtn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cardPriceTV,
				"field 'cardPriceTV'");
		target.cardPriceTV = (TextView) finder.castView(view, R.id.cardPriceTV,
				"field 'cardPriceTV'");
		view = (View) finder.findRequiredView(source, R.id.selectAdsTV,
				"field 'selectAdsTV' and method 'onClickAddressPicker'");
		target.selectAdsTV = (TextView) finder.castView(view, R.id.selectAdsTV,
				"field 'selectAdsTV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAddressPicker();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.serviceNameTV,
				"field 'serviceNameTV'");
		target.serviceNameTV = (TextView) finder.castView(view, R.id.serviceNameTV,
				"field 'serviceNameTV'");
		view = (View) finder.findRequiredView(source, R.id.actionBtn,
				"field 'actionBtn' and method 'onClickActionBtn'");
		target.actionBtn = (Button) finder.castView(view, R.id.actionBtn,
				"field 'actionBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickActionBtn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gfLV, "field 'gfLV'");
		target.gfLV = (ScrollViewForListView) finder.castView(view, R.id.gfLV,
				"field 'gfLV'");
		view = (View) finder.findRequiredView(source, R.id.realPriceTV,
				"field 'realPriceTV'");
		target.realPriceTV = (TextView) finder.castView(view, R.id.realPriceTV,
				"field 'realPriceTV'");
		view = (View) finder.findRequiredView(source, R.id.orderStatusTV,
				"field 'orderStatusTV'");
		target.orderStatusTV = (TextView) finder.castView(view, R.id.orderStatusTV,
				"field 'orderStatusTV'");
		view = (View) finder.findRequiredView(source, R.id.ico_back,
				"field 'backIV' and method 'onClickBack'");
		target.backIV = (ImageView) finder.castView(view, R.id.ico_back,
				"field 'backIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.clLV, "field 'clLV'");
		target.clLV = (ScrollViewForListView) finder.castView(view, R.id.clLV,
				"field 'clLV'");
		view = (View) finder.findRequiredView(source, R.id.opt1, "field 'opt1'");
		target.opt1 = (RadioButton) finder.castView(view, R.id.opt1, "field 'opt1'");
		view = (View) finder.findRequiredView(source, R.id.cardNameTV,
				"field 'cardNameTV'");
		target.cardNameTV = (TextView) finder.castView(view, R.id.cardNameTV,
				"field 'cardNameTV'");
	}

	/**
	 * Clears every bound view reference so the views are not held after unbinding. Any use of
	 * these fields afterwards sees null.
	 */
	@Override
	public void unbind(T target) {
		target.addCLBtn = null;
		target.cardLL = null;
		target.remarkET = null;
		target.titleLL = null;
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

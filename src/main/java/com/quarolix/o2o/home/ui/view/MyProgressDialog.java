/*
 * Progress dialog preset with a loading message; touching outside it does not cancel it.
 */
package com.quarolix.o2o.home.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/** 加载中对话框 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
		setMessage("加载中...");
		setCanceledOnTouchOutside(false);
	}
}

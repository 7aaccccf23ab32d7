/*
 * Dialog with a number field and a confirm button that writes the entered quantity back into an
 * adapter item and notifies the front screen.
 */
package com.quarolix.o2o.home.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.OrderGoodsListAdapter;

/** 修改数量：非数字或小于1时记为1，mode 0为工费(5000)，1为材料(5001) */
public class DialogEditText extends Dialog {

	/**
	 * quantity only prefills the field. On confirm, the item is looked up again by position and
	 * changed in place: input 12 stores 12, while 0, empty input or a number too long for a long
	 * stores 1.
	 */
	public DialogEditText(Context context, final OrderGoodsListAdapter adapter, long quantity, final int position,
			final int mode) {
		super(context);
		setTitle("修改数量");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText numET = new EditText(context);
		numET.setInputType(InputType.TYPE_CLASS_NUMBER);
		numET.setText(quantity + "");
		layout.addView(numET);
		Button okBtn = new Button(context);
		okBtn.setText("确定");
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long num = 1;
				try {
					num = Long.parseLong(numET.getText().toString().trim());
				} catch (NumberFormatException e) {
				}
				adapter.getItem(position).setQuantity(num <= 0 ? 1 : num);
				adapter.notifyDataSetChanged();
				// Relies on a handler registered with the application, which BaseActivity sets in
				// onResume, so the resumed screen receives the code.
				ZLHApplication.app().getHandler().sendEmptyMessage(mode == 0 ? 5000 : 5001);
				dismiss();
			}
		});
		layout.addView(okBtn);
		setContentView(layout);
	}
}

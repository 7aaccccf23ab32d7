// Stand-in for the PostOffice dialog library (not served): a plain dialog with the title and message it is given.
package com.r0adkll.postoffice.model;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;

public class Delivery {

	private final AlertDialog dialog;

	private Delivery(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void show(FragmentManager manager) {
		dialog.show();
	}

	public static class Builder {

		private final AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public Builder setTitle(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public Delivery build() {
			return new Delivery(builder.create());
		}
	}
}

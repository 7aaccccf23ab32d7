// Stand-in for MaterialDateTimePicker's date dialog (the served release needs AndroidX): a DialogFragment
// over the framework's DatePickerDialog that keeps the minimum date.
package com.wdullaer.materialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
	}

	private OnDateSetListener callBack;
	private int year, month, day;
	private boolean themeDark, dismissOnPause;
	private Integer accentColor;
	private Calendar minDate;

	public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		DatePickerDialog dialog = new DatePickerDialog();
		dialog.callBack = callBack;
		dialog.year = year;
		dialog.month = monthOfYear;
		dialog.day = dayOfMonth;
		return dialog;
	}

	public void setThemeDark(boolean themeDark) {
		this.themeDark = themeDark;
	}

	/** The framework picker gives no haptic feedback. */
	public void vibrate(boolean vibrate) {
	}

	public void dismissOnPause(boolean dismissOnPause) {
		this.dismissOnPause = dismissOnPause;
	}

	/** The framework picker always opens on the day view. */
	public void showYearPickerFirst(boolean yearPickerFirst) {
	}

	/**
	 * Only the two dialog buttons take this colour here; the library also tints its header and the
	 * selected day.
	 */
	public void setAccentColor(int color) {
		accentColor = color;
	}

	public void setMinDate(Calendar minDate) {
		this.minDate = minDate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), themeDark
				? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_DeviceDefault_Light_Dialog,
				this, year, month, day);
		if (minDate != null) {
			dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
		}
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (accentColor != null) {
			AlertDialog dialog = (AlertDialog) getDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (dismissOnPause) {
			dismiss();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Calls the listener without checking it; the library calls it only when one is set.
		callBack.onDateSet(this, year, month, dayOfMonth);
	}
}

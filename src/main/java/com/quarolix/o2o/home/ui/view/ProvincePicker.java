/*
 * Three linked lists read from a read-only SQLite area table. Picking a province loads its cities,
 * picking a city loads its districts with their postcodes, and picking a district records its
 * postcode. The confirm button posts the choice only once a district is set, and the database is
 * closed when the dialog stops.
 */
package com.quarolix.o2o.home.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

/** 省市区选择框：数据取自city.db，确定后向handler发送3003，obj为{省, 市, 区, 邮编} */
public class ProvincePicker extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

	private Handler handler;
	private SQLiteDatabase db;
	private ListView provinceLV;
	private ListView cityLV;
	private ListView districtLV;
	/**
	 * Parallel to the district list: index i holds the postcode of the district in row i.
	 */
	private List<String> postcodes = new ArrayList<String>();
	private String province;
	private String city;
	private String district;
	private String postcode;

	public ProvincePicker(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_province_picker);
		provinceLV = (ListView) findViewById(R.id.provinceLV);
		cityLV = (ListView) findViewById(R.id.cityLV);
		districtLV = (ListView) findViewById(R.id.districtLV);
		provinceLV.setOnItemClickListener(this);
		cityLV.setOnItemClickListener(this);
		districtLV.setOnItemClickListener(this);
		findViewById(R.id.confirmBtn).setOnClickListener(this);
		db = SQLiteDatabase.openDatabase(StorageUtil.getInternalStoragePath() + "db/city.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// An empty args array is passed because this query has no placeholders.
		fill(provinceLV, query("select distinct province from area", new String[0], null));
	}

	/**
	 * Reads column 0 of each row into the returned list and, when second is given, column 1 into
	 * second in the same order; the cursor is closed after reading.
	 */
	private List<String> query(String sql, String[] args, List<String> second) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
			if (second != null) {
				second.add(cursor.getString(1));
			}
		}
		cursor.close();
		return list;
	}

	private void fill(ListView listView, List<String> items) {
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
		// Clears any checked row left over from the previous contents.
		listView.clearChoices();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getItemAtPosition(position);
		if (parent == provinceLV) {
			province = name;
			// A new province invalidates the lower levels, so city and district are reset and the
			// district list is emptied.
			city = null;
			district = null;
			fill(cityLV, query("select distinct city from area where province = ?", new String[] {province}, null));
			fill(districtLV, new ArrayList<String>());
		} else if (parent == cityLV) {
			city = name;
			district = null;
			// Cleared before the query appends, so indices stay aligned with the new district
			// rows.
			postcodes.clear();
			fill(districtLV, query("select district, postcode from area where province = ? and city = ?",
					new String[] {province, city}, postcodes));
		} else {
			district = name;
			// With districts X and Y and postcodes p1 and p2, tapping Y at position 1 stores p2.
			postcode = postcodes.get(position);
		}
	}

	@Override
	public void onClick(View v) {
		// Without a district nothing is sent and the dialog stays open; when the choice is sent,
		// the dialog is not dismissed here.
		if (district != null) {
			handler.obtainMessage(3003, new String[] {province, city, district, postcode}).sendToTarget();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		db.close();
	}
}

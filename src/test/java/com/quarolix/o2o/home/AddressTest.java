/*
 * Drives the address screens under Robolectric with the DeviceGeocoder shadow standing in for
 * device location and address lookup. Tests cover the address list and its empty state, the swipe
 * menu that sets a default or deletes, adding an address by picking a region and a map point,
 * editing existing ones, and the map screen's lookup failure and tap selection. Each test acts
 * through views, waits for toasts or rows, and then checks both the screen and the entries saved
 * in backend.store.addresses.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolix.o2o.home.ui.AddAddressActivity;
import com.quarolix.o2o.home.ui.AddressActivity;
import com.quarolix.o2o.home.ui.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Installs the DeviceGeocoder shadow for every test in the class; deviceAt gives it the position
 * and address these tests expect.
 */
@Config(shadows = DeviceGeocoder.class)
public class AddressTest extends ScreenTest {

	/**
	 * The address line the shadow is given, and so the text the map screen is expected to show
	 * after a successful lookup.
	 */
	private static final String STREET = "山西省太原市小店区长风街8号";

	@Before
	public void deviceAt() {
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, STREET);
		DeviceGeocoder.placeDevice(LocationManager.GPS_PROVIDER, 37.81, 112.57, address);
	}

	/**
	 * A row only counts once the list is visible; getChildCount counts laid-out children, so the
	 * expected rows must all fit on screen.
	 */
	private static void waitForRows(final ListView list, final int rows) throws Exception {
		waitFor(rows + " rows", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getVisibility() == View.VISIBLE && list.getChildCount() == rows;
			}
		});
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the one shown view under root whose text holds the given text. */
	private static void tap(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		found.get(0).performClick();
	}

	/**
	 * Fakes a leftward drag across the row's middle from x=300 to x=100 over 100 ms, which the
	 * tests then expect to reveal the row's hidden buttons.
	 */
	private static void swipeLeft(ListView list, int position) {
		View row = list.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
	}

	@Test
	public void listShowsUsersAddressesOrEmptyState() throws Exception {
		loginAs("13800000000");
		AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.adsLV);
		// This account is expected to start with one address, marked as default.
		waitForRows(list, 1);
		View row = list.getChildAt(0);
		assertEquals("张先生", text(row, R.id.userNameTV));
		assertEquals("山西省太原市小店区长风街1号", text(row, R.id.addressTV));
		assertEquals(View.VISIBLE, row.findViewById(R.id.defaultTV).getVisibility());
		assertEquals("服务地址", text(activity.getWindow().getDecorView(), R.id.titleTV));

		// A second account with no addresses must show the empty text and hide the list.
		loginAs("13900000003");
		final AddressActivity empty = Robolectric.buildActivity(AddressActivity.class).setup().get();
		waitFor("empty state", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return empty.findViewById(R.id.noDataTV).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, empty.findViewById(R.id.adsLV).getVisibility());
	}

	@Test
	public void rowMenuSetsDefaultAndDeletes() throws Exception {
		loginAs("13800000000");
		// A second address for the same user is put straight into the store before the screen
		// loads, so the list shows two rows.
		backend.store.addresses.add(JsonParser.parseString("{\"id\": 2, \"userId\": \"1\", \"name\": \"李女士\", "
				+ "\"mobile\": \"13800000009\", \"region\": \"山西省太原市迎泽区\", \"address\": \"迎泽大街2号\", "
				+ "\"postcode\": \"030002\", \"isDefault\": \"1\"}").getAsJsonObject());
		AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.adsLV);
		waitForRows(list, 2);

		swipeLeft(list, 1);
		// Making row 1 the default must mark row 1 and clear the mark from row 0.
		tap(list.getChildAt(1), "设为默认");
		waitForToast("设置成功");
		waitFor("new default shown", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getChildAt(1).findViewById(R.id.defaultTV).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.defaultTV).getVisibility());

		swipeLeft(list, 0);
		tap(list.getChildAt(0), "删除");
		// Delete first asks for confirmation in a SweetAlert dialog, and the delete only goes out
		// after its confirm button is pressed.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		waitForToast("删除成功");
		waitForRows(list, 1);
		// Only the second address must remain, in the list and in the store.
		assertEquals("李女士", text(list.getChildAt(0), R.id.userNameTV));
		assertEquals(1, backend.store.addresses.size());
	}

	@Test
	public void addsAddressWithPickedAreaAndMapPoint() throws Exception {
		loginAs("13800000000");
		AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		activity.findViewById(R.id.adsET).performClick();
		// The street field refuses to open the map until a region has been chosen.
		waitForToast("请选择所在地区");

		activity.findViewById(R.id.cityTV).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Picks province, city and district in the region dialog's three lists; confirming fills
		// the region text and its postcode.
		shadowOf((ListView) picker.findViewById(R.id.provinceLV)).clickFirstItemContainingText("山西省");
		shadowOf((ListView) picker.findViewById(R.id.cityLV)).clickFirstItemContainingText("太原市");
		shadowOf((ListView) picker.findViewById(R.id.districtLV)).clickFirstItemContainingText("小店区");
		picker.findViewById(R.id.confirmBtn).performClick();
		// idle runs pending main-looper work so the dialog's dismissal has happened before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals("山西省太原市小店区", text(activity.findViewById(android.R.id.content), R.id.cityTV));
		assertEquals("030032", text(activity.findViewById(android.R.id.content), R.id.postCodeET));

		activity.findViewById(R.id.adsET).performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The map is opened for result with request code 301, and the test builds the map screen
		// from that intent.
		assertEquals(301, started.requestCode);
		final MapActivity map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();
		waitFor("located address", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(map.findViewById(android.R.id.content), R.id.currAdsTV).equals("当前位置:" + STREET);
			}
		});
		map.findViewById(R.id.ico_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.isFinishing());
		// Hands the map's result intent back to the add screen by hand, which must then show the
		// located street.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		assertEquals(STREET, text(activity.findViewById(android.R.id.content), R.id.adsET));

		((EditText) activity.findViewById(R.id.mobileET)).setText("17612345678");
		activity.findViewById(R.id.addBtn).performClick();
		waitForToast("请输入收货人姓名");
		((EditText) activity.findViewById(R.id.nameET)).setText("王先生");
		activity.findViewById(R.id.addBtn).performClick();
		waitForToast("添加成功");
		// The new address is the second store entry, carrying the region, the street, the
		// coordinates given in deviceAt and the default mark.
		JsonObject saved = backend.store.addresses.get(1);
		assertEquals("山西省太原市小店区", saved.get("region").getAsString());
		assertEquals(STREET, saved.get("address").getAsString());
		assertEquals(37.81, saved.get("latitude").getAsDouble(), 1e-9);
		assertEquals(112.57, saved.get("longitude").getAsDouble(), 1e-9);
		assertEquals("1", saved.get("isDefault").getAsString());
		// Advances the clock 1.5 seconds so the screen's delayed close runs and sets RESULT_OK.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	/** Taps the list's row and opens the edit screen it asks for. */
	private static AddAddressActivity edit(AddressActivity activity, ListView list, int row) {
		// Clicking a row must start the edit screen for result with request code 502.
		list.performItemClick(list.getChildAt(row), row, row);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(502, started.requestCode);
		return Robolectric.buildActivity(AddAddressActivity.class, started.intent).setup().get();
	}

	@Test
	public void editingKeepsTheMapPointAndOpensRegionsWithoutACity() throws Exception {
		loginAs("13800000000");
		// Region strings whose second level is not a plain city, which the edit screen must still
		// show exactly as stored.
		String[] regions = {"四川省阿坝藏族羌族自治州汶川县", "香港特别行政区油尖旺区"};
		for (int i = 0; i < regions.length; i++) {
			backend.store.addresses.add(JsonParser.parseString("{\"id\": " + (i + 2) + ", \"userId\": \"1\", "
					+ "\"name\": \"李女士\", \"mobile\": \"13800000009\", \"region\": \"" + regions[i] + "\", "
					+ "\"address\": \"1号\", \"postcode\": \"000000\", \"isDefault\": \"1\"}").getAsJsonObject());
		}
		AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.adsLV);
		waitForRows(list, 3);
		for (int row = 1; row <= regions.length; row++) {
			assertEquals(regions[row - 1], text(edit(activity, list, row).findViewById(android.R.id.content), R.id.cityTV));
		}

		// Saving row 0 with only the name changed must keep its stored coordinates, 37.86 and
		// 112.55, rather than the device position.
		AddAddressActivity edit = edit(activity, list, 0);
		((EditText) edit.findViewById(R.id.nameET)).setText("张三");
		edit.findViewById(R.id.addBtn).performClick();
		waitForToast("添加成功");
		JsonObject saved = backend.store.addresses.get(0);
		assertEquals("张三", saved.get("name").getAsString());
		assertEquals(37.86, saved.get("latitude").getAsDouble(), 1e-9);
		assertEquals(112.55, saved.get("longitude").getAsDouble(), 1e-9);
	}

	@Test
	public void mapShowsLookupFailureThenReturnsTappedPoint() throws Exception {
		// An empty result list makes the address lookup fail.
		DeviceGeocoder.results = new ArrayList<Address>();
		final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		final TextView current = (TextView) map.findViewById(R.id.currAdsTV);
		waitFor("lookup failure", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return current.getText().toString().equals("地址解析失败");
			}
		});
		map.findViewById(R.id.ico_right).performClick();
		// Confirming with no resolved address must keep the map open.
		assertFalse(map.isFinishing());

		deviceAt();
		View mapView = map.findViewById(R.id.bmapView);
		// Taps 100 pixels right of the map's centre so the chosen point differs from the starting
		// one.
		float x = mapView.getWidth() / 2f + 100, y = mapView.getHeight() / 2f;
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		waitFor("tapped address", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return current.getText().toString().equals("当前位置:" + STREET);
			}
		});
		map.findViewById(R.id.ico_right).performClick();
		Intent result = shadowOf(map).getResultIntent();
		assertEquals(STREET, result.getStringExtra("ads"));
		// The returned coordinates must be those the geocoder was asked about, with asked[0] as
		// latitude and asked[1] as longitude.
		assertEquals(DeviceGeocoder.asked[0], result.getDoubleExtra("lat", 0), 1e-9);
		assertEquals(DeviceGeocoder.asked[1], result.getDoubleExtra("lng", 0), 1e-9);
	}
}

package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarolix.o2o.home.listener.ZLHLocationListener;
import com.quarolix.o2o.home.receiver.NetworkStartupBroadcastReceiver;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.task.CheckUpdateTask;
import com.quarolix.o2o.home.util.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class AppStartTest {

	private final ZLHApplication app = ZLHApplication.app();

	@Test
	public void startRecordsDirectoriesAndSetsUpLocation() {
		for (String dir : new String[] {AppPreferenceSetting.getDownloadDIR(), AppPreferenceSetting.getImageDIR(),
				AppPreferenceSetting.getImageTempDIR(), AppPreferenceSetting.getTxDIR()}) {
			assertTrue(dir, new File(dir).isDirectory());
		}
		assertTrue(AppPreferenceSetting.getDownloadDIR().endsWith("zlh/o2o/download"));
		assertNotNull(app.getmLocationClient());
	}

	/** Records what the location layer reports. */
	static class Recorder implements ZLHLocationListener {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onSuccess(int locType, double latitude, double longitude, float radius, String country,
				String province, String city, String district, String street, String streetNumber) {
			calls.add(locType + ":" + latitude + ":" + city + ":" + district);
		}

		@Override
		public void onFailed(String desc) {
			calls.add("failed");
		}
	}

	@Test
	public void deviceFixReachesListenerWithCity() {
		Address address = new Address(Locale.CHINA);
		address.setLocality("太原市");
		address.setSubLocality("小店区");
		DeviceGeocoder.placeDevice(LocationManager.GPS_PROVIDER, 37.87, 112.55, address);

		Recorder recorder = new Recorder();
		LocationUtil.getInstance(recorder).startLocation();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("101:37.87:太原市:小店区"), recorder.calls);
	}

	@Test
	public void noFixReportsFailure() {
		Recorder recorder = new Recorder();
		LocationUtil.getInstance(recorder).startLocation();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("failed"), recorder.calls);
	}

	@Test
	public void networkReceiverPostsStateToAppHandler() {
		final List<Integer> codes = new ArrayList<Integer>();
		app.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				codes.add(msg.what);
			}
		});
		NetworkStartupBroadcastReceiver receiver = new NetworkStartupBroadcastReceiver();
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(8000, 8001), codes);
	}

	@Test
	public void updateCheckOffersNewerVersion() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new CheckUpdateTask(activity).execute();
		AlertDialog dialog = null;
		for (int i = 0; i < 500 && dialog == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(10);
		}
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本,请更新", shadowOf(dialog).getMessage().toString());
	}
}

/*
 * Checks what ZLHApplication does at start-up under Robolectric. It checks that the app's
 * directories exist, that the network receiver posts connectivity codes to the app's handler, that
 * the update check shows a dialog, and that a finished update download starts an installer intent.
 * The tests drive Android's main looper by hand with idle(), so anything the code under test posts
 * runs only when a test idles it. The update check does its work off the main thread, so its test
 * polls for the dialog.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarolix.o2o.home.receiver.DownloadCompleteBroadcastReceiver;
import com.quarolix.o2o.home.receiver.NetworkStartupBroadcastReceiver;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.task.CheckUpdateTask;
import com.quarolix.o2o.home.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Read when JUnit creates the test instance; every test below works through this application
	 * object.
	 */
	private final ZLHApplication app = ZLHApplication.app();

	@Test
	public void startMakesTheAppsDirectories() {
		// The test never creates these four directories, so they must already exist; a missing one
		// fails with its path as the message.
		for (String dir : new String[] {AppPreferenceSetting.getDownloadDIR(), AppPreferenceSetting.getImageDIR(),
				AppPreferenceSetting.getImageTempDIR(), AppPreferenceSetting.getTxDIR()}) {
			assertTrue(dir, new File(dir).isDirectory());
		}
		// Checks only the suffix, so the assertion holds whatever root the path starts from.
		assertTrue(AppPreferenceSetting.getDownloadDIR().endsWith("zlh/o2o/download"));
	}

	@Test
	public void networkReceiverPostsStateToAppHandler() {
		// Collects msg.what in arrival order, so the assertion checks both which codes were posted
		// and in what order.
		final List<Integer> codes = new ArrayList<Integer>();
		// Bound to the main looper, so the messages wait in its queue until idle() below runs
		// them.
		app.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				codes.add(msg.what);
			}
		});
		NetworkStartupBroadcastReceiver receiver = new NetworkStartupBroadcastReceiver();
		// First broadcast, sent with the default active network the ConnectivityManager reports;
		// it is expected to post 8000.
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the second broadcast is expected to post 8001.
		shadowOf(manager).setActiveNetworkInfo(null);
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Runs both queued messages; before this, codes is still empty.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(8000, 8001), codes);
	}

	@Test
	public void updateCheckOffersNewerVersion() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new CheckUpdateTask(activity).execute();
		AlertDialog dialog = null;
		// Polls up to 500 times with 10 ms sleeps, about five seconds, because the task works off
		// the main thread and the dialog appears only once the main looper runs its result.
		for (int i = 0; i < 500 && dialog == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(10);
		}
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// Compares the dialog's message with the expected string exactly.
		assertEquals("发现新版本,请更新", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void finishedUpdateDownloadLetsTheInstallerReadIt() {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constant.APP_DOWNLOAD_URL));
		// The enqueued id is kept in Constant.DOWNLOAD_REFERENCE and sent again as
		// EXTRA_DOWNLOAD_ID below, so the two ids match.
		Constant.DOWNLOAD_REFERENCE = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		// Marks the download successful before the broadcast, so it is finished when the receiver
		// looks it up.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.registerReceiver(DownloadCompleteBroadcastReceiver.getInstance(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Constant.DOWNLOAD_REFERENCE));
		// Delivers the broadcast, which waits on the main looper until this call.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		// A content URI, together with the read-grant flag checked next, is what lets the
		// installer open the downloaded file.
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}

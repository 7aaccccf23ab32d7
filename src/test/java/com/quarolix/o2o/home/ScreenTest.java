package com.quarolix.o2o.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Screens' tests: the backend stand-in runs in-process and the JVM's HTTP proxy points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	/**
	 * Read once when the class loads, so the value from outside the tests can be put back after
	 * each one.
	 */
	private static final String PROXY_PORT = System.getProperty("http.proxyPort");

	protected BackendServer backend;

	@Before
	public void startBackend() {
		// Port 0 lets the system pick a free port, which port() reports.
		backend = BackendServer.start(0);
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
	}

	@After
	public void stopBackend() {
		// Lets what the screens posted last run, e.g. ButterKnife's re-enabling of clicks, which is shared by all tests.
		shadowOf(Looper.getMainLooper()).idle();
		backend.stop();
		System.setProperty("http.proxyPort", PROXY_PORT);
	}

	/** Runs the main looper (its clock keeping pace) until the condition holds, while requests run on their threads. */
	protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Gives up after 30 s. Each round moves the looper clock 10 ms, so delayed posts come due,
		// then sleeps 10 ms so request threads can finish.
		long deadline = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting for " + what);
	}

	/** Waits until the given toast is the latest one shown. */
	protected static void waitForToast(final String text) throws Exception {
		waitFor("toast " + text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Stores a seeded user as the logged-in one, as LoginActivity does. */
	protected User loginAs(String loginNm) {
		// Built from the backend's stored record, so the app holds the same fields a real login
		// would give it.
		User user = new Gson().fromJson(backend.store.userByName(loginNm), User.class);
		AppPreferenceSetting.setLoginUser(user);
		AppPreferenceSetting.setUserName(user.getLoginNm());
		AppPreferenceSetting.setPassword(user.getPassword());
		return user;
	}

	protected String storedPassword(String loginNm) {
		return backend.store.userByName(loginNm).get("password").getAsString();
	}

	/** MainActivity hosting the tabs; like the system, it returns a result to the screen that asked for it. */
	public static class Tabs extends MainActivity {
		/**
		 * Remembers requests the tabs made themselves, so deliver() can tell whose request a
		 * result answers.
		 */
		private final List<Intent> asked = new ArrayList<Intent>();

		@Override
		public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
			asked.add(intent);
			super.startActivityForResult(intent, requestCode, options);
		}

		/** Returns the finished screen's result to the tabs if they made the request, else to the tab's screen. */
		public void deliver(Intent request, Activity finished, Activity screen) {
			// Intent does not override equals, so only the very intent the tabs sent counts as
			// theirs.
			shadowOf(asked.contains(request) ? this : screen).receiveResult(request, shadowOf(finished).getResultCode(),
					shadowOf(finished).getResultIntent());
		}
	}

	protected Tabs tabs;

	/** Shows a tab's screen in the tabs, as MainActivity would (Robolectric starts no TabActivity children). */
	protected <T extends Activity> ActivityController<T> tab(Class<T> screen) {
		// Built once per test instance and shared by every tab screen the test shows.
		if (tabs == null) {
			tabs = Robolectric.buildActivity(Tabs.class).setup().get();
		}
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		// Set before setup so the screen's creation already sees its parent.
		shadowOf(controller.get()).setParent(tabs);
		return controller.setup();
	}

	/** A tap on the view; the main looper then runs what it posted (ButterKnife takes taps again only after that). */
	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A quick horizontal swipe of a finger across the view. */
	protected static void swipe(View view, float dx) {
		long t = SystemClock.uptimeMillis();
		// Starts half the distance before the centre so the swipe is centred. With width 400 and
		// dx −200, it runs from 300 to 100.
		float x = view.getWidth() / 2f - dx / 2, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves 10 ms apart and a lift at 50 ms make a short, fast swipe.
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts a view shows: those of its visible TextViews, in layout order. */
	protected static List<String> shown(View view) {
		List<String> texts = new ArrayList<String>();
		// A hidden view hides all its children too.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// Empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}

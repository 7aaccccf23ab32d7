package com.quarolix.o2o.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Screens' tests: the backend stand-in runs in-process and the JVM's HTTP proxy points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	private static final String PROXY_PORT = System.getProperty("http.proxyPort");

	protected BackendServer backend;

	@Before
	public void startBackend() {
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
		User user = new Gson().fromJson(backend.store.userByName(loginNm), User.class);
		AppPreferenceSetting.setLoginUser(user);
		AppPreferenceSetting.setUserName(user.getLoginNm());
		AppPreferenceSetting.setPassword(user.getPassword());
		return user;
	}
}

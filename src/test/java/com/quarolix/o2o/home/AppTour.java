/*
 * Walks the app as a user would, from the launcher intent through the guide pages and the tab
 * screen to HomeActivity. It prints what each screen shows and asserts nothing. It uses
 * ScreenTest's in-process backend and its swipe, shown and waitFor helpers, plus a local open
 * method that builds each started activity from its intent. The walk ends once the update check's
 * dialog appears.
 */
package com.quarolix.o2o.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarolix.o2o.home.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: opens the app from its launcher, follows it from the welcome screen to the Home tab and
 * prints what each screen shows. Its name keeps it out of the default test run.
 */
public class AppTour extends ScreenTest {

	/**
	 * Builds the activity named by the intent's component, so the intent must name its class
	 * explicitly; a parent is set before setup, so it is in place when the screen is created.
	 */
	private static Activity open(Intent intent, Activity parent) throws ClassNotFoundException {
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		if (parent != null) {
			shadowOf(screen.get()).setParent(parent);
		}
		System.out.println("== " + intent.getComponent().getShortClassName());
		return screen.setup().get();
	}

	@Test
	public void tour() throws Exception {
		System.out.println("backend stand-in on port " + backend.port() + ", proxy " + System.getProperty("http.proxyHost")
				+ ":" + System.getProperty("http.proxyPort"));
		Context app = ZLHApplication.app();
		// The launch intent names the first screen, which holds the guide ViewPager.
		Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
		ViewPager guide = welcome.findViewById(R.id.ad_view_pager);
		int pages = guide.getAdapter().getCount();
		// One left swipe per page, so the last swipe goes past the final page; the welcome screen
		// is then expected to have started the activity read below.
		for (int page = 1; page <= pages; page++) {
			System.out.println("guide page " + page + " of " + pages + "; swipe left");
			swipe(guide, -200);
		}
		Activity main = open(shadowOf(welcome).getNextStartedActivity(), null);
		RadioGroup bar = main.findViewById(R.id.main_radio);
		RadioButton tab = main.findViewById(bar.getCheckedRadioButtonId());
		System.out.println("tab bar " + shown(bar) + ", on " + tab.getText());
		// Built by hand with main as its parent, as ScreenTest.tab does for tab screens.
		Activity home = open(new Intent(main, HomeActivity.class), main);
		System.out.println(shown(home.getWindow().getDecorView()));
		waitFor("the update check", () -> ShadowDialog.getLatestDialog() != null);
		System.out.println("dialog " + shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}
}

/*
 * Robolectric tests for the app's first screens: the welcome pager and splash, the MainActivity
 * tab bar, and the Home tab's city, menus and automatic login. Each test builds an activity with
 * Robolectric, acts on its views, and checks which activity it starts next through the shadow's
 * queue of started intents. Work that finishes later is awaited with waitFor or waitForToast.
 * DeviceGeocoder is registered as a shadow, so a placed network fix and address decide the Home
 * city. Constant.DEFAULT_CITY is static state shared by all tests, so resetCity restores it after
 * each one.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.HomeActivity;
import com.quarolix.o2o.home.ui.JishiActivity;
import com.quarolix.o2o.home.ui.LoginActivity;
import com.quarolix.o2o.home.ui.MainActivity;
import com.quarolix.o2o.home.ui.ShangjiaActivity;
import com.quarolix.o2o.home.ui.WelcomeActivity;
import com.quarolix.o2o.home.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The start: welcome screen, the tab bar and the Home tab. */
@Config(shadows = DeviceGeocoder.class)
public class StartTest extends ScreenTest {

	/**
	 * Runs after every test. Two tests here change DEFAULT_CITY, and one sets it on purpose before
	 * starting, so a later test would otherwise inherit another city. "太原" is also the fallback
	 * that homeCityFallsBackToTaiyuanWithoutFix waits for.
	 */
	@After
	public void resetCity() {
		Constant.DEFAULT_CITY = "太原";
	}

	/**
	 * Gives the resource id the shadow records for a drawable, so icons are compared by resource
	 * instead of by pixels.
	 */
	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Gives the index of the first dot showing the focus icon, or -1 if none does. For example,
	 * after two swipes from page 0, index 2 is expected.
	 */
	private static int dotOn(LinearLayout dots) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (resId(((ImageView) dots.getChildAt(i)).getDrawable()) == R.drawable.index_ico_banner_focus) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void firstRunShowsGuideAndFlingOnLastPageOpensTabs() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views exist before any lookups.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager guide = welcome.findViewById(R.id.ad_view_pager);
		LinearLayout dots = welcome.findViewById(R.id.ad_view_pager_pointer_ll);
		// Nothing is stored in the preferences, so this counts as a first run: the splash image is
		// hidden and the five-page guide is shown.
		assertEquals(View.GONE, welcome.findViewById(R.id.default_load).getVisibility());
		assertEquals(5, guide.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());
		// Each of the four swipes moves one page forward (0 to 4). Before each swipe, the focused
		// dot must match the page, and no activity may start yet.
		for (int page = 0; page < 4; page++) {
			assertEquals(page, dotOn(dots));
			swipe(guide, -200);
			assertNull(shadowOf(welcome).getNextStartedActivity());
		}
		assertEquals(4, guide.getCurrentItem());
		assertEquals(4, dotOn(dots));
		// Only a swipe while on the last page (index 4 of 5) opens the tabs and finishes the
		// welcome screen.
		swipe(guide, -200);
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void laterStartShowsSplashThenTabs() throws Exception {
		// With a stored last version code, the start counts as a later run: the splash is shown
		// and the loading tip is hidden.
		AppPreferenceSetting.setLastVersionCode(1);
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.default_load).getVisibility());
		assertEquals(View.GONE, welcome.findViewById(R.id.loading_tip).getVisibility());
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// The tabs are started after a delay, not at once, so the test polls until MainActivity is
		// started.
		waitFor("the tabs", () -> {
			Intent next = shadowOf(welcome).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
		});
		// getNextStartedActivity takes the intent off the queue. An empty queue half a second
		// later shows the splash started the tabs only once.
		Thread.sleep(500);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void tabBarSwitchesTabsAndColours() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RadioButton home = main.findViewById(R.id.tab_icon_home), market = main.findViewById(R.id.tab_icon_shichang);
		RadioButton bookings = main.findViewById(R.id.tab_icon_yuyue), me = main.findViewById(R.id.tab_icon_user);
		// The checked tab's text uses zlh_home_main and the others use zlh_home_title. Index 1 of
		// getCompoundDrawables is the top icon (left, top, right, bottom).
		int on = main.getResources().getColor(R.color.zlh_home_main), off = main.getResources().getColor(R.color.zlh_home_title);
		assertEquals(0, main.getTabHost().getCurrentTab());
		market.performClick();
		assertEquals(1, main.getTabHost().getCurrentTab());
		assertEquals(on, market.getCurrentTextColor());
		assertEquals(off, home.getCurrentTextColor());
		assertEquals(R.drawable.nav_ico3, resId(market.getCompoundDrawables()[1]));
		assertEquals(R.drawable.nav_ico1_1, resId(home.getCompoundDrawables()[1]));
		bookings.performClick();
		assertEquals(2, main.getTabHost().getCurrentTab());
		me.performClick();
		assertEquals(3, main.getTabHost().getCurrentTab());
		assertEquals(R.drawable.nav_ico4, resId(me.getCompoundDrawables()[1]));
		assertEquals(R.drawable.nav_ico2_2, resId(bookings.getCompoundDrawables()[1]));
	}

	@Test
	public void homeCityFromFixOrPicker() throws Exception {
		Address address = new Address(Locale.CHINA);
		address.setLocality("大同市");
		// The fix's locality is "大同市". The label is expected to drop the trailing 市 ("大同"), while
		// DEFAULT_CITY keeps the full name.
		DeviceGeocoder.placeDevice(LocationManager.NETWORK_PROVIDER, 40.08, 113.3, address);
		HomeActivity home = tab(HomeActivity.class).get();
		final TextView city = home.findViewById(R.id.locationCityTV);
		waitFor("the city", () -> city.getText().toString().equals("大同"));
		assertEquals("大同市", Constant.DEFAULT_CITY);

		// The picker is filled province, then city, then district, then confirmed. The label drops
		// 盟 ("锡林郭勒"), but DEFAULT_CITY keeps "锡林郭勒盟".
		click(city);
		Dialog picker = ShadowDialog.getLatestDialog();
		shadowOf((ListView) picker.findViewById(R.id.provinceLV)).clickFirstItemContainingText("内蒙古自治区");
		shadowOf((ListView) picker.findViewById(R.id.cityLV)).clickFirstItemContainingText("锡林郭勒盟");
		shadowOf((ListView) picker.findViewById(R.id.districtLV)).clickFirstItemContainingText("锡林浩特市");
		click(picker.findViewById(R.id.confirmBtn));
		assertFalse(picker.isShowing());
		assertEquals("锡林郭勒", city.getText().toString());
		assertEquals("锡林郭勒盟", Constant.DEFAULT_CITY);
	}

	@Test
	public void homeCityFallsBackToTaiyuanWithoutFix() throws Exception {
		// The city is set to something else first, so the wait can only pass if the tab itself
		// writes 太原 when no fix is placed.
		Constant.DEFAULT_CITY = "大同市";
		tab(HomeActivity.class);
		waitFor("the fallback city", () -> Constant.DEFAULT_CITY.equals("太原"));
	}

	@Test
	public void homeMenuOpensItsListWithTitle() {
		HomeActivity home = tab(HomeActivity.class).get();
		// menu5 opens JishiActivity with menuId "6", and that screen derives the title 水电工 from
		// the id. menu9 opens ShangjiaActivity and passes the name as well.
		click(home.findViewById(R.id.menu5));
		Intent next = shadowOf(tabs).getNextStartedActivity();
		assertEquals(JishiActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6", next.getStringExtra("menuId"));
		JishiActivity list = Robolectric.buildActivity(JishiActivity.class, next).setup().get();
		assertEquals("水电工", ((TextView) list.findViewById(R.id.titleTV)).getText().toString());
		click(home.findViewById(R.id.menu9));
		next = shadowOf(tabs).getNextStartedActivity();
		assertEquals(ShangjiaActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("23", next.getStringExtra("menuId"));
		assertEquals("水电材料", next.getStringExtra("menuName"));
	}

	@Test
	public void autoLoginRefreshesTheStoredAccount() throws Exception {
		loginAs("13800000000");
		// The name is changed only in the server's record. Opening Home must log in again and
		// replace the stored account with the server's copy.
		backend.store.userByName("13800000000").addProperty("userNm", "张总");
		tab(HomeActivity.class);
		waitFor("the refreshed account", () -> "张总".equals(AppPreferenceSetting.getLoginUser().getUserNm()));
	}

	@Test
	public void autoLoginWithTooOldClientLogsOut() throws Exception {
		loginAs("13800000000");
		// BackendServer's login answers respMsg "4" when the sent verCode is below minVerCode. The
		// test expects a toast, the stored user cleared, and no screen started.
		backend.store.minVerCode = 2;
		tab(HomeActivity.class);
		waitForToast("当前版本过低,请先更新后再使用");
		assertNull(AppPreferenceSetting.getLoginUser());
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}

	@Test
	public void autoLoginWithBadPasswordOpensLogin() throws Exception {
		loginAs("13800000000");
		// A wrong stored password makes the login route answer "2". The app is expected to open
		// LoginActivity and clear both the user and the user name.
		AppPreferenceSetting.setPassword("bad");
		tab(HomeActivity.class);
		waitFor("the login screen", () -> {
			Intent next = shadowOf(tabs).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
		});
		assertNull(AppPreferenceSetting.getLoginUser());
		assertNull(AppPreferenceSetting.getUserName());
	}
}

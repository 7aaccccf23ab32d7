/*
 * Drives the account screens end to end under Robolectric: login, registration with an SMS code,
 * resetting a forgotten password, changing the nickname, and the about page. Each test builds an
 * activity, types into its fields, clicks its buttons, then waits for a toast or for the screen to
 * finish, using helpers inherited from ScreenTest. The inherited backend's store is read directly
 * to fetch the codes it sent and to check what was saved.
 */
package com.quarolix.o2o.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.AboutActivity;
import com.quarolix.o2o.home.ui.ForgetPwdActivity;
import com.quarolix.o2o.home.ui.LoginActivity;
import com.quarolix.o2o.home.ui.RegActivity;
import com.quarolix.o2o.home.ui.ResetPwdActivity;
import com.quarolix.o2o.home.ui.UpdateUserInfo;
import com.quarolix.o2o.home.util.EncryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends ScreenTest {

	/**
	 * Replaces the field's text; the id must belong to an EditText or the cast fails.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * performClick runs the view's click listener at once on the test thread.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Opens a fresh login screen, fills in name and password and presses login without waiting, so
	 * each caller waits for whichever outcome it expects.
	 */
	private LoginActivity logIn(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.usernameEV, name);
		type(login, R.id.pwdEV, password);
		click(login, R.id.login_btn);
		return login;
	}

	@Test
	public void logInStoresTheUserAndCloses() throws Exception {
		final LoginActivity login = logIn("13800000000", "123456");
		// The login reply arrives asynchronously, so the test waits for the screen to finish
		// before checking the stored user.
		waitFor("login to close", login::isFinishing);
		assertEquals("13800000000", AppPreferenceSetting.getLoginUser().getLoginNm());
		// RESULT_OK is what tells the screen that opened login that it succeeded.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void logInRefusals() throws Exception {
		// An empty password, a wrong password and an account the backend has not approved must
		// each produce their own toast.
		logIn("13800000000", "");
		waitForToast("请输入密码");
		logIn("13800000000", "wrong");
		waitForToast("用户名或密码错误");
		LoginActivity unapproved = logIn("13800000001", "123456");
		waitForToast("您的帐号未审核通过");
		// The refused account must leave the login screen open, and none of the three attempts may
		// store a user.
		assertFalse(unapproved.isFinishing());
		assertNull(AppPreferenceSetting.getLoginUser());
	}

	@Test
	public void registerNewAccountThenLogIn() throws Exception {
		final RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		final Button codeButton = reg.findViewById(R.id.getRegCheckCodeTV);
		type(reg, R.id.usernameEV, "13812345679");
		// The code button is expected to enable only once the typed name has been checked and
		// found free.
		waitFor("the name to be free", codeButton::isEnabled);
		click(reg, R.id.getRegCheckCodeTV);
		// After sending, the button shows a countdown in its text and stays disabled.
		waitFor("the countdown", () -> codeButton.getText().toString().startsWith("获取验证码(") && !codeButton.isEnabled());
		waitForToast("验证码已发送,注意查收");
		// Switching to a second free number re-enables the button, so a code can be sent to it
		// later.
		type(reg, R.id.usernameEV, "17612345678");
		waitFor("the name to be free", codeButton::isEnabled);
		// The code sent to the first number is typed while the second number is entered, so it
		// must be refused.
		type(reg, R.id.checkCodeEV, backend.store.smsCodes.get("13812345679"));
		type(reg, R.id.pwdEV, "secret");
		click(reg, R.id.reg_btn);
		waitForToast("验证码错误");
		click(reg, R.id.getRegCheckCodeTV);
		waitForToast("验证码已发送,注意查收");
		// A made-up code is refused as well.
		type(reg, R.id.checkCodeEV, "0");
		click(reg, R.id.reg_btn);
		waitForToast("验证码错误");
		// Only the code sent to this exact number completes registration, and the new account can
		// then log in with its password.
		type(reg, R.id.checkCodeEV, backend.store.smsCodes.get("17612345678"));
		click(reg, R.id.reg_btn);
		waitFor("registration", reg::isFinishing);

		final LoginActivity login = logIn("17612345678", "secret");
		waitFor("login to close", login::isFinishing);
	}

	@Test
	public void registerRefusesTakenName() throws Exception {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		type(reg, R.id.usernameEV, "13800000000");
		// Typing a taken name triggers the check without any click, giving a toast and a disabled
		// code button.
		waitForToast("该用户已存在");
		assertFalse(reg.findViewById(R.id.getRegCheckCodeTV).isEnabled());
		// Pressing register anyway repeats the refusal with a hint to log in instead.
		click(reg, R.id.reg_btn);
		waitForToast("该用户已存在,请直接登录");
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		final Button codeButton = forget.findViewById(R.id.getRegCheckCodeTV);
		type(forget, R.id.usernameEV, "13800000001");
		waitFor("the user to be found", codeButton::isEnabled);
		click(forget, R.id.getRegCheckCodeTV);
		waitForToast("验证码已发送,注意查收");
		type(forget, R.id.usernameEV, "13800000000");
		waitFor("the user to be found", codeButton::isEnabled);
		// The code sent to the other account must not reset this one.
		type(forget, R.id.checkCodeEV, backend.store.smsCodes.get("13800000001"));
		click(forget, R.id.reg_btn);
		waitForToast("验证码错误");
		click(forget, R.id.getRegCheckCodeTV);
		waitForToast("验证码已发送,注意查收");
		type(forget, R.id.checkCodeEV, backend.store.smsCodes.get("13800000000"));
		click(forget, R.id.reg_btn);
		// A correct code opens the reset screen, which is then built from that same intent so it
		// gets whatever extras the forget screen passed.
		Intent next = shadowOf(forget).getNextStartedActivity();
		assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

		final ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
		type(reset, R.id.pwdEV, "newpass");
		// A confirmation that differs by one letter must be refused.
		type(reset, R.id.pwdConfirmEV, "newpas");
		click(reset, R.id.confirmBtn);
		waitForToast("两次密码不一致");
		type(reset, R.id.pwdConfirmEV, "newpass");
		click(reset, R.id.confirmBtn);
		waitForToast("密码重置成功");
		// The stored password must equal the MD5 hex of the new password as EncryptUtil makes it.
		assertEquals(EncryptUtil.Md5Password("newpass"), storedPassword("13800000000"));
	}

	@Test
	public void changeNickname() throws Exception {
		// Logs the account in through the base-class helper before the screen opens.
		loginAs("13800000000");
		final UpdateUserInfo update = Robolectric.buildActivity(UpdateUserInfo.class).setup().get();
		type(update, R.id.nick_name_content, "王师傅");
		click(update, R.id.confirmBtn);
		waitForToast("昵称修改成功");
		waitFor("the screen to close", update::isFinishing);
		// The new nickname must reach both the locally stored user and the backend's record.
		assertEquals("王师傅", AppPreferenceSetting.getLoginUser().getUserNm());
		assertEquals("王师傅", backend.store.userByName("13800000000").get("userNm").getAsString());
	}

	@Test
	public void aboutShowsVersionAndLogo() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Expects the version name shown after its prefix to be 1.0 in the test build.
		assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.versionNameTV)).getText().toString());
		final ImageView logo = about.findViewById(R.id.logoIV);
		// The logo loads asynchronously and is shown with rounded corners, so the test waits for
		// the rounded drawable type.
		waitFor("the logo", () -> logo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}
}

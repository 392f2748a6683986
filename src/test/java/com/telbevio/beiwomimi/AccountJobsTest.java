/*
 * Account jobs (issue 6), each from its entry screen as the app joins them, against the in-process local backend:
 * register, phone and QQ login, reset and change password, logout, and the rules and error paths they rest on.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.pub.LoginActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.ModifyPasswordActivity;
import com.telbevio.beiwomimi.ui.pub.RegisterActivity;
import com.telbevio.beiwomimi.ui.pub.ResetPasswordActivity;
import com.telbevio.beiwomimi.ui.pub.SettingMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AliasHelper;
import unnamed.LoginManager;
import unnamed.UserPrefs;

/**
 * Helpers such as start, click, next, idleFor, waitFor, waitForToast, api, newPhone, register and
 * signIn come from AppTestBase; the static helpers below are reused by AccountSettingsTest.
 */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Sets the text directly rather than typing keys, so text watchers fire but no key events are
	 * sent.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Null when the field has no error, so a test can tell a field that passed its check from one
	 * that failed.
	 */
	static String error(Activity activity, int id) {
		CharSequence e = ((EditText) activity.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	/**
	 * Index 4 of the main screen's fragment list is the Mine tab; its getView is null until that
	 * fragment's view has been created.
	 */
	static View mine(MainActivity main, int id) {
		return ((android.support.v4.app.Fragment) MainActivity.getFragments(main).get(4)).getView().findViewById(id);
	}

	/**
	 * The assert fails when the view has no click listener, since performClick then returns false;
	 * the 100 ms idle lets posted work run.
	 */
	static void clickMine(MainActivity main, int id) {
		assertTrue(mine(main, id).performClick());
		idleFor(100);
	}

	/**
	 * Talks to the backend directly with API code 105, no token and the AliasHelper-encoded
	 * password; true only for retCode 0000.
	 */
	static boolean logsIn(String phone, String password) {
		return "0000".equals(api("105", "", "username", phone, "password", AliasHelper.encode(password))
				.get("retCode").getAsString());
	}

	@Test
	public void registerFromLoginNav() throws Exception {
		LoginNavActivity nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_register);
		RegisterActivity register = next(nav);
		View getCode = register.findViewById(R.id.btn_verification_code);
		type(register, R.id.et_name, "1234");
		click(register, R.id.btn_verification_code);
		// Four digits are refused on the client with the error on the phone field.
		assertEquals("手机号不正确", error(register, R.id.et_name));

		String phone = newPhone();
		idleFor(3000);
		type(register, R.id.et_name, phone);
		click(register, R.id.btn_verification_code);
		// The code button is disabled as soon as it is pressed, still disabled a second after the
		// toast and enabled two seconds later, so the countdown ends between those points of the
		// test clock.
		assertFalse(getCode.isEnabled());
		waitForToast("已获取验证码，请您留意手机短信");
		idleFor(1000);
		assertFalse(getCode.isEnabled());
		idleFor(2000);
		assertTrue(getCode.isEnabled());

		type(register, R.id.et_password, "123456");
		type(register, R.id.et_verification_code, smsCode(phone));
		click(register, R.id.btn_sub);
		waitFor(register::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "login".equals(i.getAction())));
		assertEquals(phone, UserPrefs.prefs.getString("phone", ""));
		// The default nickname is 用户 plus the phone from index 7 on, which for an 11-digit number
		// is its last four digits.
		assertEquals("用户" + phone.substring(7), UserPrefs.prefs.getString("nickName", ""));
		assertEquals(LoginManager.getToken(), UserPrefs.prefs.getString("token", ""));
		assertTrue(LoginManager.isLoggedIn());
	}

	@Test
	public void registerRefusesWrongCodeAndMissingFields() throws Exception {
		LoginNavActivity nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_register);
		RegisterActivity register = next(nav);
		click(register, R.id.btn_sub);
		assertEquals("手机号不正确", error(register, R.id.et_name));
		assertEquals("请输入密码", error(register, R.id.et_password));
		assertEquals("请输入验证码", error(register, R.id.et_verification_code));

		String phone = newPhone();
		type(register, R.id.et_name, phone);
		click(register, R.id.btn_verification_code);
		waitForToast("已获取验证码，请您留意手机短信");
		type(register, R.id.et_password, "123456");
		// Picks a code that surely differs from the one the backend sent.
		type(register, R.id.et_verification_code, smsCode(phone).equals("000000") ? "111111" : "000000");
		// A short referrer number is refused with the phone error on the referrer field.
		type(register, R.id.et_referrer_mobile, "999");
		click(register, R.id.btn_sub);
		assertEquals("手机号不正确", error(register, R.id.et_referrer_mobile));
		// With the referrer cleared the form passes its local checks, so the backend's wrong-code
		// answer shows as a toast and the screen stays open.
		type(register, R.id.et_referrer_mobile, "");
		click(register, R.id.btn_sub);
		waitForToast("验证码错误或已过期");
		assertFalse(register.isFinishing());
		assertFalse(LoginManager.isLoggedIn());
	}

	@Test
	public void phoneLoginFromLoginNav() throws Exception {
		String phone = newPhone();
		register(phone);
		// Built through a controller so the login-nav screen can be paused and resumed later.
		ActivityController<LoginNavActivity> navController = Robolectric.buildActivity(LoginNavActivity.class).setup();
		LoginNavActivity nav = navController.get();
		click(nav, R.id.btn_login);
		LoginActivity login = next(nav);
		type(login, R.id.et_name, phone);
		type(login, R.id.et_password, "654321");
		click(login, R.id.btn_login);
		// A wrong password keeps the login screen open.
		waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());

		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(phone, UserPrefs.getPhone());
		assertEquals("phone", UserPrefs.getLoginType());
		// Coming back to the nav screen after a successful login makes it finish itself.
		navController.pause().resume();
		assertTrue(nav.isFinishing());
	}

	@Test
	public void loginChecksPhoneAndPassword() throws Exception {
		LoginNavActivity nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_login);
		LoginActivity login = next(nav);
		// Eleven digits are still refused here, so the phone check looks at more than length.
		type(login, R.id.et_name, "23800000000");
		click(login, R.id.btn_login);
		assertEquals("手机号不正确", error(login, R.id.et_name));
		assertEquals("请输入密码", error(login, R.id.et_password));
		// Focus moves to the first field that failed.
		assertTrue(login.findViewById(R.id.et_name).isFocused());
		// Idling shows that no login was started after the failed checks.
		idleFor(500);
		assertFalse(LoginManager.isLoggedIn());
	}

	@Test
	public void qqLoginFromLoginNavAndLoginScreenComesBackToTheSameUser() throws Exception {
		LoginNavActivity nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_qq_login);
		waitFor(nav::isFinishing);
		assertEquals("qq", UserPrefs.getLoginType());
		assertTrue(LoginManager.isLoggedIn());
		String name = UserPrefs.prefs.getString("nickName", "");
		// A QQ login creates a user named with the QQ用户 prefix.
		assertTrue(name.startsWith("QQ用户"));

		// After logout, QQ login from the login screen must bring back the same user, checked by
		// the unchanged nickname.
		LoginManager.logout();
		nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_login);
		LoginActivity login = next(nav);
		click(login, R.id.btn_qq_login);
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(LoginManager.isLoggedIn());
		assertEquals(name, UserPrefs.prefs.getString("nickName", ""));
	}

	@Test
	public void resetPasswordFromLoginScreen() throws Exception {
		String phone = newPhone();
		register(phone);
		LoginNavActivity nav = start(LoginNavActivity.class, new Intent());
		click(nav, R.id.btn_login);
		LoginActivity login = next(nav);
		click(login, R.id.btn_forget);
		ResetPasswordActivity reset = next(login);
		type(reset, R.id.et_name, phone);
		click(reset, R.id.btn_verification_code);
		// A nonzero verification time shows the code request was answered.
		waitFor(() -> ResetPasswordActivity.getVerificationTime(reset) != 0);
		type(reset, R.id.et_password, "abcdef");
		type(reset, R.id.et_verification_code, smsCode(phone));
		click(reset, R.id.btn_sub);
		waitFor(reset::isFinishing);
		// A successful reset leaves the user logged in.
		assertTrue(LoginManager.isLoggedIn());
		// The new password works against the backend and the old one no longer does.
		assertTrue(logsIn(phone, "abcdef"));
		assertFalse(logsIn(phone, "123456"));
	}

	@Test
	public void changePasswordFromMineTabAndSettingMore() throws Exception {
		String phone = newPhone();
		signIn(phone);
		MainActivity main = mineTab();
		clickMine(main, R.id.btn_modify_password);
		ModifyPasswordActivity modify = next(main);
		click(modify, R.id.btn_sub);
		// Both empty fields are flagged together.
		assertEquals("请输入老密码", error(modify, R.id.et_old_password));
		assertEquals("请输入新密码", error(modify, R.id.et_new_password));
		type(modify, R.id.et_old_password, "000000");
		type(modify, R.id.et_new_password, "654321");
		click(modify, R.id.btn_sub);
		// A wrong old password is rejected by the backend and shown as a toast.
		waitForToast("原密码错误");
		type(modify, R.id.et_old_password, "123456");
		click(modify, R.id.btn_sub);
		waitFor(modify::isFinishing);
		assertTrue(logsIn(phone, "654321"));
		// The token kept in prefs matches LoginManager's after the change.
		assertEquals(LoginManager.getToken(), UserPrefs.prefs.getString("token", ""));

		clickMine(main, R.id.btn_setting_more);
		SettingMoreActivity more = next(main);
		// Logged in, the more-settings entry to change the password is enabled; logged out it is
		// disabled, as settingMoreRecommendAndPrivacy checks.
		assertTrue(more.findViewById(R.id.btn_modify_password).isEnabled());
		click(more, R.id.btn_modify_password);
		assertTrue(next(more) instanceof ModifyPasswordActivity);
	}

	@Test
	public void logoutFromMineTab() throws Exception {
		signIn(newPhone());
		MainActivity main = mineTab();
		// While logged in, the login row is hidden.
		assertEquals(View.GONE, mine(main, R.id.ly_login).getVisibility());
		clickMine(main, R.id.btn_logout);
		assertEquals("确定退出当前帐号？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Logout stores an empty token rather than removing it; a removed key would give the null
		// default here.
		assertEquals("", UserPrefs.prefs.getString("token", null));
		assertFalse(LoginManager.isLoggedIn());
		assertEquals(View.VISIBLE, mine(main, R.id.ly_login).getVisibility());
		assertEquals(View.GONE, mine(main, R.id.ly_mine_info).getVisibility());
		assertEquals(View.GONE, mine(main, R.id.btn_logout).getVisibility());
		// The login row reappears and leads to the login-nav screen.
		clickMine(main, R.id.ly_login);
		assertTrue(next(main) instanceof LoginNavActivity);
	}
}

/*
 * Keeps the logged-in user's phone, nickname, token and login type in static fields, and can also
 * save them through UserPrefs. A non-empty token is what counts as logged in. requireLogin either
 * runs an action at once or registers two paired broadcast receivers, keyed by the action's
 * hashCode, and opens the login screen. The "login" broadcast then runs the action through
 * CallbackRegistry. The server code "-1004" clears the token and reopens login.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;

public final class LoginManager {
	private static String phone;
	private static String nickName;
	private static String loginType;
	/** 缓存当前登录用户的token */
	private static String token = "";

	/**
	 * 临时记录登录信息<br>
	 * 注意这里只缓存在内存中，一旦应用被销毁，该方法中的信息将被丢弃
	 */
	public static void setLoginInfo(String phone, String nickName,
			String token, String loginType) {
		LoginManager.phone = phone;
		LoginManager.token = token;
		LoginManager.nickName = nickName;
		LoginManager.loginType = loginType;
		// Binds the push alias derived from the phone number, so pushes can reach this user.
		JPushInterface.setAliasAndTags(App.application,
				AliasHelper.getAlias(LoginManager.phone), null);
	}

	/**
	 * 记录登录信息，并将登录信息保存到本地
	 */
	public static void persistLoginInfo(String phone, String nickName,
			String token, String loginType) {
		LoginManager.phone = phone;
		LoginManager.token = token;
		LoginManager.nickName = nickName;
		LoginManager.loginType = loginType;
		UserPrefs.saveUserInfo(phone, nickName, token, loginType);
		JPushInterface.setAliasAndTags(App.application,
				AliasHelper.getAlias(LoginManager.phone), null);
	}

	/**
	 * Clears only the token, in memory and in prefs. Phone, nickname and login type stay, so
	 * isLoggedIn becomes false while getPhone still returns the old number.
	 */
	public static void logout() {
		token = "";
		UserPrefs.editor.putString("token", "");
		UserPrefs.commitEdits();
	}

	/**
	 * A null token set through the setters is replaced by "" here, so callers never get null.
	 */
	public static String getToken() {
		if (token == null)
			return token = "";
		else
			return token;
	}

	public static String getNickName() {
		return nickName;
	}

	/**
	 * Writes all four fields back together, so the other fields must already hold the right values
	 * or the stale ones are saved too.
	 */
	public static void setNickName(String nickName) {
		LoginManager.nickName = nickName;
		UserPrefs.saveUserInfo(phone, nickName, token, loginType);
	}

	public static String getPhone() {
		return phone;
	}

	public static void setToken(String token) {
		LoginManager.token = token;
		UserPrefs.saveUserInfo(phone, nickName, token, loginType);
	}

	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(token);
	}

	/**
	 * 若用户登录超时，则启动登录页面并返回false
	 * 
	 * @return 登录是否仍然有效
	 */
	public static boolean handleTokenExpired(String code) {
		// Only the exact string "-1004" counts as expired. The login screen is started from the
		// Application context, so it needs FLAG_ACTIVITY_NEW_TASK.
		boolean tokenExpired = "-1004".equals(code);
		if (tokenExpired) {
			App.application.startActivity(new Intent(App.application
					.getApplicationContext(), LoginNavActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			LoginManager.logout();
		}
		return !tokenExpired;
	}

	/**
	 * 以回调方式验证用户是否已经登录<br> 若用户未登录则指定登录成功/取消时的回调方法，然后进入登录页面
	 * 
	 * @return 用户是否已经登录
	 */
	public static boolean requireLogin(Activity activity, ActionListener action) {
		// Returns true only when the action ran at once. Otherwise the action waits in
		// CallbackRegistry under its hashCode. Each receiver holds the other as partner, so
		// whichever fires first can unregister both.
		final boolean isLoggedIn = isLoggedIn();
		if (isLoggedIn)
			action.onAction();
		else {
			final Application app = App.application;
			int taskId = action.hashCode();
			LoginReceiver login = new LoginReceiver(taskId);
			LoginCancelReceiver cancel = new LoginCancelReceiver(taskId);
			login.partner = cancel;
			cancel.partner = login;
			// 注册回调
			CallbackRegistry.register(taskId, action);
			app.registerReceiver(login, new IntentFilter("login"));
			app.registerReceiver(cancel, new IntentFilter("unlogin"));
			ActivityNavigator.startLogin(activity);
		}
		return isLoggedIn;
	}

}

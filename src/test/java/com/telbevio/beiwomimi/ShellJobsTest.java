/*
 * The shell and plumbing jobs (issue 5), each run from the app's own screens against the in-process local backend,
 * then the rules and error paths they rest on.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.pub.AboutActivity;
import com.telbevio.beiwomimi.ui.pub.LockScreenActivity;
import com.telbevio.beiwomimi.ui.pub.LoginActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;
import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;
import com.telbevio.beiwomimi.ui.pub.NotificationSettingActivity;
import com.telbevio.beiwomimi.ui.pub.WelcomeActivity;
import com.telbevio.beiwomimi.widget.MRadioButton;
import com.telbevio.beiwomimi.widget.MViewPager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AliasHelper;
import unnamed.LoginManager;
import unnamed.UserPrefs;

public class ShellJobsTest extends AppTestBase {

	private static final String SECRET = "这是一条足够长的秘密内容，至少二十个字，用来发布测试。";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Lets the replies to what was sent arrive and be handled (for checks that nothing follows). */
	private static void quiet() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			idleFor(20);
			Thread.sleep(20);
		}
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void backSkipsTheWelcomeWait() throws Exception {
		// Starts the welcome screen with the launcher's own intent for this package, as the home
		// screen would.
		Activity welcome = start(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Back is pressed before the welcome wait has run out, so finishing and the start of the
		// main screen must come from the back press itself.
		welcome.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(welcome.isFinishing());
		Activity main = next(welcome);
		assertTrue(main instanceof MainActivity);
		// Runs the clock past the longest animation time; the null check below then shows that the
		// welcome wait, had it still been pending, starts no second main screen after the one
		// taken by next.
		idleFor(app.getResources().getInteger(R.integer.config_longlongAnimTime));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// the feed the main screen asked for lands within this test, not in the next one's set-up
		waitFor(() -> listCount((MainActivity) main, 0) > 0);
	}

	@Test
	public void navButtonsAndSwipesSwitchPagesThatLoadWhenShown() throws Exception {
		MainActivity main = main();
		MViewPager pager = main.findViewById(R.id.content);
		waitFor(() -> listCount(main, 0) > 0);
		int[] buttons = { R.id.rb_hot, R.id.rb_news, R.id.btn_add, R.id.rb_fav, R.id.rb_mine };
		// Walks the buttons from page 4 down to 0 so that every click moves the pager; starting at
		// page 0 would click the button of the page already shown. buttons[page] lines up with the
		// pager's page order.
		for (int page = 4; page >= 0; page--) {
			click(main, buttons[page]);
			assertEquals(page, pager.getCurrentItem());
			// Page 2 is opened by btn_add, but its checked state is held by the rb_add radio
			// button, hence the swap.
			assertChecked(main, page == 2 ? R.id.rb_add : buttons[page]);
		}
		// Page 1's list is only checked after it has been shown, so this proves it loads once it
		// is opened.
		waitFor(() -> listCount(main, 1) > 0);
		click(main, R.id.rb_mine);
		// From page 4 a drag to the next page reaches page 5, which has no nav button of its own.
		swipe(pager, -1);
		assertEquals(5, pager.getCurrentItem());
		waitFor(() -> listCount(main, 5) > 0);
		// Two drags back from page 5 land on page 3, and the check below shows that a swipe also
		// moves the nav buttons.
		swipe(pager, 1);
		swipe(pager, 1);
		assertEquals(3, pager.getCurrentItem());
		assertChecked(main, R.id.rb_fav);
	}

	/**
	 * Returns 0 while the page's view is not yet created or its list has no adapter, so waitFor
	 * can poll it before the page has loaded. Each page's layout is expected to hold its list
	 * under R.id.lv_.
	 */
	private static int listCount(MainActivity main, int page) {
		Fragment fragment = (Fragment) MainActivity.getFragments(main).get(page);
		ListView list = fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv_);
		return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/**
	 * Exactly one button may be checked: each of the five must be checked if and only if it is the
	 * one given.
	 */
	private static void assertChecked(MainActivity main, int id) {
		for (int b : new int[] { R.id.rb_hot, R.id.rb_news, R.id.rb_add, R.id.rb_fav, R.id.rb_mine }) {
			assertEquals(b == id, ((MRadioButton) main.findViewById(b)).isChecked());
		}
	}

	/** A finger drag over most of the pager's width: to the next page (-1) or the previous one (1). */
	private static void swipe(MViewPager pager, int direction) {
		// Settling first lets any page scroll still running end before the drag, so it cannot take
		// up part of the drag.
		settle(pager);
		pager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			// Ten steps of 8% of the width add up to 80% of it; a negative offset pulls the
			// content left, toward the next page.
			pager.fakeDragBy(direction * pager.getWidth() * 0.08f);
		}
		pager.endFakeDrag();
		settle(pager);
	}

	/** Runs the frames that a smooth page scroll draws in (Robolectric draws none). */
	private static void settle(MViewPager pager) {
		// One hundred 16 ms frames give about 1.6 s of animation clock, and computeScroll moves
		// the scroller on by one frame each time.
		for (int i = 0; i < 100; i++) {
			idleFor(16);
			pager.computeScroll();
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
		MainActivity main = main();
		// The old manager is put back in the finally block, so later tests run without the one
		// installed here.
		SecurityManager before = System.getSecurityManager();
		// Starts at -1, so the check at the end proves that exit was called, and with status 0.
		int[] status = { -1 };
		// stands between System.exit and the test JVM (the JDK 17 that the build uses allows it)
		System.setSecurityManager(new SecurityManager() {
			// Left empty so that every other permission check passes, including putting the old
			// manager back.
			@Override public void checkPermission(java.security.Permission p) {
			}

			@Override public void checkExit(int code) {
				status[0] = code;
				// Throwing stops the JVM from exiting; the code passed to exit is kept in status.
				throw new SecurityException("exit");
			}
		});
		try {
			main.onBackPressed();
			assertEquals("再按一次退出程序", toast());
			// Waiting 2.1 s on the wall clock puts the next press outside the two-second window,
			// so it only shows the toast again instead of leaving.
			Thread.sleep(2100); // the window runs on the wall clock
			ShadowToast.reset();
			main.onBackPressed();
			assertEquals("再按一次退出程序", toast());
			assertFalse(main.isFinishing());
			try {
				// A third press within two seconds of the second one reaches System.exit, and the
				// SecurityException thrown by the manager is swallowed here.
				main.onBackPressed();
			} catch (SecurityException expected) {
			}
		} finally {
			System.setSecurityManager(before);
		}
		// The activity has to be finishing by the time exit is called.
		assertTrue(main.isFinishing());
		assertEquals(0, status[0]);
	}

	@Test
	public void loveCategoriesAreFetchedAtStartAndKept() throws Exception {
		// Removing the stored categories means that whatever is stored afterwards came from the
		// fetch the main screen makes at start.
		UserPrefs.editor.remove("BibleCategory").commit();
		main();
		waitFor(() -> UserPrefs.getBibleCategories() != null);
		// The count is compared with what the same API call returns when the test makes it
		// directly.
		assertEquals(api("201", "").getAsJsonArray("loveCategoryLists").size(), UserPrefs.getBibleCategories().size());
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// Version 2 on the backend makes an update available; the finally block puts back 1 so
		// that later tests see no update dialog.
		backend.setLatestVersion(2);
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			main();
			AlertDialog dialog = waitForDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
			assertEquals("马上更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			assertEquals("稍后提示", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertEquals("正在下载", toast());
			// Reads the download id kept in UserPrefs; taking the first element assumes that
			// exactly one id was recorded, the one just queued.
			long id = Long.parseLong(UserPrefs.getApkIsOpenSet().iterator().next());
			DownloadManager.Request request = shadowOf(downloads()).getRequest(id);
			assertEquals(backend.baseUrl() + "/files/beiwomimi-1.apk", shadowOf(request).getUri().toString());
			// Finishing a recorded download must start the package installer on the downloaded
			// file.
			Intent install = downloaded(request, id);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertTrue(install.getData().getPath().endsWith("/beiwomimi-1.apk"));
		} finally {
			backend.setLatestVersion(1);
		}
	}

	private DownloadManager downloads() {
		return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/** The download finishes as the system's DownloadManager reports it; returns the activity then started. */
	private Intent downloaded(DownloadManager.Request request, long id) {
		// Marks the shadow request as done and sends the completion broadcast with its id, then
		// runs the main looper so that the receiver handles it. Returns the next started activity,
		// which is null if none was started.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		return started();
	}

	private static AlertDialog waitForDialog() {
		// The update check is answered asynchronously, so this polls until the latest dialog
		// exists and is showing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void upToDateIsSaidOnTheManualCheckOnly() throws Exception {
		MainActivity main = main();
		// Lets the automatic check made at start finish. A null latest toast also passes the check
		// below.
		quiet();
		assertNotEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		click(main, R.id.rb_mine);
		main.findViewById(R.id.btn_about).performClick();
		AboutActivity about = next(main);
		click(about, R.id.btn_update);
		waitForToast("已经是最新版本");
	}

	@Test
	public void laterIsRememberedUntilANewerVersionOrADayLater() throws Exception {
		backend.setLatestVersion(2);
		try {
			main();
			waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Reset so that the null check below sees only dialogs raised after this point.
			ShadowAlertDialog.reset();
			MainActivity main = main();
			quiet();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			click(main, R.id.rb_mine);
			main.findViewById(R.id.btn_about).performClick();
			// The manual check in About still offers the update that "later" put off at start.
			click(next(main), R.id.btn_update);
			waitForDialog();
			ShadowAlertDialog.reset();
			// Moves the saved time back 25 hours (90,000,000 ms), past one day, so that the next
			// start offers the update again.
			UserPrefs.editor.putLong("UpdateInfoTime", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
			main();
			waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowAlertDialog.reset();
			// Version 3 is newer than the one just put off, so it is offered at once even though
			// "later" was clicked a moment before.
			backend.setLatestVersion(3);
			main();
			waitForDialog();
		} finally {
			backend.setLatestVersion(1);
		}
	}

	@Test
	public void onlyRecordedDownloadsOpenTheInstaller() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(backend.baseUrl() + "/files/other.apk"))
				.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "other.apk");
		// This download is queued directly, so its id is never recorded in UserPrefs.
		long id = downloads().enqueue(request);
		// No installer is started for an unrecorded id, but a toast still reports the finished
		// download.
		assertNull(downloaded(request, id));
		assertEquals("下载完成", toast());
	}

	@Test
	public void pushPostsANotificationWhoseTapOpensMessages() throws Exception {
		main();
		Notification n = push("2");
		assertEquals("你有新消息", shadowOf(n).getContentText().toString());
		// With the default settings, both the vibrate and the sound bits must be set.
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND, n.defaults & (Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND));
		// Sends the notification's tap intent as a tap would.
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The tap starts two screens, read here in order: first messages, with the Refresh action,
		// then main.
		Intent messages = started();
		assertEquals(MineMsgActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("Refresh", messages.getAction());
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		LockScreenActivity.openMsgOnUnlock = false; // set for an unlock that this test has no PIN for
	}

	private Notification push(String contentType) {
		// Delivers a push message in the broadcast form JPush uses, with the app's package as its
		// category. The caller picks the content type, which decides which screen a tap opens.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "你有新消息").putExtra(JPushInterface.EXTRA_CONTENT_TYPE, contentType));
		shadowOf(Looper.getMainLooper()).idle();
		// Relies on the notification being posted under id 0.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	@Test
	public void pushFollowsTheSoundAndVibrationSettingsAndOtherTypesOpenNews() throws Exception {
		Activity settings = start(NotificationSettingActivity.class, new Intent());
		// Both toggles are turned off, then turned back in the finally block, because the settings
		// carry over to later tests.
		settings.findViewById(R.id.tbtn_sound_notification).performClick();
		settings.findViewById(R.id.tbtn_vibrators_notification).performClick();
		try {
			Notification n = push("1");
			// With both settings off, neither default bit is set.
			assertEquals(0, n.defaults & (Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND));
			n.contentIntent.send();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(MineNewsActivity.class.getName(), started().getComponent().getClassName());
		} finally {
			settings.findViewById(R.id.tbtn_sound_notification).performClick();
			settings.findViewById(R.id.tbtn_vibrators_notification).performClick();
			LockScreenActivity.openNewsOnUnlock = false;
		}
	}

	@Test
	public void serverErrorIsShownAndAnExpiredSessionOpensLogin() throws Exception {
		MainActivity main = main();
		click(main, R.id.btn_add);
		((EditText) main.findViewById(R.id.et_content)).setText(SECRET);
		// Stores a login whose token the local backend answers with the expired-session error, so
		// that the publish below meets it.
		LoginManager.persistLoginInfo(newPhone(), "x", "expired-token", "phone");
		click(main, R.id.btn_sub);
		waitForToast("登录已过期，请重新登录");
		// Login is opened only after the async reply is handled, so the test waits for a start to
		// be queued.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent login = started();
		assertEquals(LoginNavActivity.class.getName(), login.getComponent().getClassName());
		assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertFalse(LoginManager.isLoggedIn());
		// The stored token is overwritten with an empty string rather than removed; a removed key
		// would read as the null default.
		assertEquals("", UserPrefs.prefs.getString("token", null));
	}

	@Test
	public void noNetworkAndFailedCallsAreReported() throws Exception {
		MainActivity main = main();
		click(main, R.id.rb_mine);
		main.findViewById(R.id.btn_about).performClick();
		AboutActivity about = next(main);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the toast comes at once, without waiting, so the check below runs
		// before any request could be made.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(about, R.id.btn_update);
		assertEquals("无可用网络", toast());
		shadowOf(cm).setActiveNetworkInfo(network);
		try {
			// The API URL points at a path the backend does not serve, so the call fails with the
			// backend reachable.
			System.setProperty("beiwomimi.api.url", backend.baseUrl() + "/no-such-path");
			click(about, R.id.btn_update);
			waitForToast("网络连接失败");
			ShadowToast.reset();
			int closed;
			// Binding port 0 gets a free port, and closing the socket leaves nothing listening
			// there, so the next call is refused at connect.
			try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
				closed = socket.getLocalPort();
			}
			System.setProperty("beiwomimi.api.url", "http://127.0.0.1:" + closed + "/api/v1/hello.hp");
			click(about, R.id.btn_update);
			waitForToast("网络连接失败");
		} finally {
			// Puts the backend's real API URL back for later tests.
			System.setProperty("beiwomimi.api.url", backend.apiUrl());
		}
	}

	@Test
	public void loginGateRunsTheActionAfterLogin() throws Exception {
		String phone = newPhone();
		register(phone);
		MainActivity main = main();
		click(main, R.id.btn_add);
		((EditText) main.findViewById(R.id.et_content)).setText(SECRET);
		click(main, R.id.btn_sub);
		// The publish click, made while not logged in, opens the login navigator instead of
		// sending the post.
		Activity nav = next(main);
		assertTrue(nav instanceof LoginNavActivity);
		click(nav, R.id.btn_login);
		LoginActivity login = next(nav);
		((EditText) login.findViewById(R.id.et_name)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		click(login, R.id.btn_login);
		// The success toast after login shows that the publish put on hold was run then.
		waitForToast("发布成功");
	}

	@Test
	public void loginGateRunsAtOnceWhenLoggedInAndDropsTheActionWhenLoginIsLeft() throws Exception {
		signIn(newPhone());
		MainActivity main = main();
		click(main, R.id.btn_add);
		((EditText) main.findViewById(R.id.et_content)).setText(SECRET);
		click(main, R.id.btn_sub);
		// When already logged in, the gate starts no screen and the action runs at once.
		assertNull(shadowOf(main).peekNextStartedActivity());
		waitForToast("发布成功");

		LoginManager.logout();
		// The reset makes the later null-toast checks see only toasts raised after this point.
		ShadowToast.reset();
		((EditText) main.findViewById(R.id.et_content)).setText(SECRET);
		click(main, R.id.btn_sub);
		Activity nav = next(main);
		click(nav, R.id.btn_login);
		// Builds the login screen from the intent the navigator started, so that it can be left
		// with back and destroyed.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(nav).getNextStartedActivity()).setup();
		login.get().onBackPressed();
		login.pause().stop().destroy();
		signIn(newPhone());
		// Sends the login broadcast after a login made outside the screens left above; no toast
		// then shows that the held publish was dropped.
		app.sendBroadcast(new Intent("login"));
		quiet();
		assertNull(ShadowToast.getTextOfLatestToast());

		// leaving the navigator itself drops it too
		LoginManager.logout();
		click(main, R.id.btn_sub);
		// Builds the navigator from main's started intent and destroys it at once, without logging
		// in.
		Robolectric.buildActivity(LoginNavActivity.class, shadowOf(main).getNextStartedActivity()).setup().destroy();
		signIn(newPhone());
		app.sendBroadcast(new Intent("login"));
		quiet();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pinLocksAtStartAndWhenTheAppComesBack() throws Exception {
		// Stores the hash of PIN 1234; the finally block clears it so that later tests run with no
		// lock.
		UserPrefs.setLockScreenPassword(AliasHelper.hash("1234"));
		try {
			// A controller is kept so that the test can later drive main's pause, stop and restart
			// itself.
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
			MainActivity main = controller.get();
			unlock(next(main));
			// Once unlocked, a newly opened screen starts no lock screen.
			assertNull(shadowOf(start(AboutActivity.class, new Intent())).getNextStartedActivity());
			// The process is reported as backgrounded before main stops, so the stop is seen as
			// the app leaving the foreground.
			foreground(false);
			controller.pause().stop();
			assertFalse(App.unlocked);
			assertEquals(LockScreenActivity.class.getName(), started().getComponent().getClassName());
			foreground(true);
			// Coming back to the foreground must show the lock again.
			controller.restart().start().resume();
			unlock(next(main));
		} finally {
			UserPrefs.setLockScreenPassword("");
		}
	}

	private static void unlock(LockScreenActivity lock) {
		// Enters 1234, the PIN stored by the callers, then checks that the lock screen closed and
		// App.unlocked was set.
		pin(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		assertTrue(lock.isFinishing());
		assertTrue(App.unlocked);
	}

	private void foreground(boolean foreground) {
		// Replaces the activity manager's process list with a single entry for this package,
		// foreground or cached as asked.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		List<ActivityManager.RunningAppProcessInfo> processes = Collections.singletonList(process);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	@Test
	public void everyScreenAsksForThePinAndAWrongOneIsRefused() throws Exception {
		UserPrefs.setLockScreenPassword(AliasHelper.hash("1234"));
		try {
			AboutActivity about = start(AboutActivity.class, new Intent());
			LockScreenActivity lock = next(about);
			// Only the last digit differs from the stored 1234.
			pin(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_5);
			assertEquals("密码不正确", toast());
			// A wrong PIN must also run the vibrator for some time.
			assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
			// The lock screen stays open and App.unlocked stays false.
			assertFalse(lock.isFinishing());
			assertFalse(App.unlocked);
		} finally {
			UserPrefs.setLockScreenPassword("");
		}
	}
}

/*
 * Base of the app's Robolectric tests: the local backend (stubs/server) answers in-process on a free port, the app's
 * settings point at it, and helpers run the main looper while replies arrive on the HTTP threads.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.android.app.AlixPayService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.shop.WebPayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.LocalBackend;
import unnamed.LoginManager;

/**
 * Shared setup and helpers for the app's Robolectric tests. One local backend is started per JVM
 * on a port the OS picks, and its printed output is captured so that texted codes can be read
 * back. Before each class, system properties point the app at the backend. Helpers call the
 * backend directly over HTTP to create users, secrets and comments as preconditions. Other helpers
 * drive the UI by clicks, drags, scroll callbacks and idling the main looper, because the app's
 * network replies reach the main looper from other threads. Before each test, the login is cleared
 * and the app is relocked.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** MD5 of "123456", the password as the app sends it. */
	protected static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";
	/**
	 * Static and started only once: later test classes reuse the running backend and only set the
	 * properties again.
	 */
	protected static LocalBackend backend;
	/**
	 * Collects everything the backend prints for the whole run. It is never cleared, so smsCode
	 * sees every message sent so far.
	 */
	protected static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * Shared by all tests in the JVM, so newPhone never returns the same number twice in one run.
	 */
	private static int phones;

	@BeforeClass
	public static void startBackend() throws IOException {
		if (backend == null) {
			// Port 0 makes the OS pick a free port, and apiUrl and baseUrl report the port
			// actually bound.
			backend = LocalBackend.start(0);
			// Autoflush is on, so each printed line is in the buffer as soon as the backend writes
			// it and smsCode can find it at once.
			backend.console = new PrintStream(console, true, "UTF-8");
		}
		System.setProperty("beiwomimi.api.url", backend.apiUrl());
		System.setProperty("beiwomimi.upload.host", backend.baseUrl());
	}

	/** Each test is a fresh process: no one logged in, the app not yet unlocked. */
	@Before
	public void freshProcess() {
		LoginManager.setLoginInfo(null, null, "", null);
		App.unlocked = false;
	}

	/** A phone number no test has used yet in this run. */
	protected static String newPhone() {
		// Zero-pads the counter to four digits: the first call gives 13912340001 and the second
		// 13912340002.
		return String.format("1391234%04d", ++phones);
	}

	/** Calls the local backend directly (for a test's preconditions and checks); key/value pairs are the request's fields. */
	protected static JsonObject api(String apiCode, String token, Object... fields) {
		JsonObject request = new JsonObject();
		request.addProperty("apiCode", apiCode);
		// Every request carries this envelope. An empty token is passed for calls made before
		// login, such as 101 and 102.
		request.addProperty("appVersionCode", 1);
		request.addProperty("timestamp", System.currentTimeMillis());
		request.addProperty("sessionToken", token);
		// Fields are read in key/value pairs, and an odd count throws at fields[i + 1]. Gson keeps
		// each value's JSON type, so ("loveId", 301) adds "loveId":301 as a number and not a
		// string.
		for (int i = 0; i < fields.length; i += 2) {
			request.add((String) fields[i], new com.google.gson.Gson().toJsonTree(fields[i + 1]));
		}
		try {
			return JsonParser.parseString(post(backend.apiUrl(), request.toString())).getAsJsonObject();
		} catch (IOException e) {
			// Unchecked, so that api can be called inside waitFor lambdas and by helpers that
			// declare no IOException.
			throw new UncheckedIOException(e);
		}
	}

	protected static String post(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		// Error statuses (400 and up) have their body read from the error stream, so callers get
		// the backend's error reply instead of an exception. If there is no body, the result is an
		// empty string.
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The last verification code the backend "texted" to the phone. */
	protected static String smsCode(String phone) {
		// Searches the whole captured console, including messages from earlier tests, for lines
		// sent to this phone.
		Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(console.toString());
		String code = null;
		// Keeps the last match, so a code sent again wins over an earlier one. If no line matches,
		// the result is null.
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** Registers a new user (password "123456") on the backend and returns its session token. */
	protected static String register(String phone) {
		// Call 101 has a code texted and returns its codeTimestamp. Call 102 must send back both
		// that code, read from the console, and the timestamp, together with the password hash,
		// and it answers with the new user's session token.
		long timestamp = api("101", "", "mobile", phone).get("codeTimestamp").getAsLong();
		return api("102", "", "mobile", phone, "verificationCode", smsCode(phone), "codeTimestamp", timestamp,
				"passwordMd5", PASSWORD_MD5).get("sessionToken").getAsString();
	}

	/** Registers a new user and logs the app in as it (as a phone login would leave it); returns the token. */
	protected static String signIn(String phone) {
		String token = register(phone);
		// Stores the login only in the app's local state, so the app acts as logged in without
		// going through its login screens.
		LoginManager.persistLoginInfo(phone, phone, token, "phone");
		return token;
	}

	/** Publishes a secret for the token's user on the backend and returns its id. */
	protected static long newSecret(String token, String content) {
		api("208", token, "content", content, "anonymous", 0);
		// Reads back the id as the first entry of the user's own list from call 402. For a fresh
		// user with one secret, that entry is the secret just published.
		return api("402", token).getAsJsonArray("mineSecretLists").get(0).getAsJsonObject().get("secretId").getAsLong();
	}

	/** Comments on the secret on the backend and returns the comment's id. */
	protected static long comment(String token, long secretId, String content) {
		return api("212", token, "secretId", secretId, "commentId", -1, "content", content, "anonymous", 0)
				.get("commentId").getAsLong();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline uses wall-clock time, because replies arrive on real threads. The 10 ms
		// sleep between looper idles gives those threads time to post.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on, so delayed messages fire. */
	protected static void idleFor(long millis) {
		// Moves only the looper's fake clock forward and does not wait for real time, so HTTP
		// replies that have not arrived yet are not awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and are attached when the caller gets it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts, as the host would, the activity that {@code from} asked for last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		// This consumes the recorded intent, so a second call for the same start fails. The intent
		// must name its component, or the lookup below has no class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started from " + from);
		}
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when no listener is set, so a view with nothing wired to it
		// fails loudly instead of the test going on.
		if (!view.performClick()) {
			throw new AssertionError("nothing handles the click on " + activity.getResources().getResourceEntryName(id));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the PIN pad's buttons and lets the pad act on them. */
	protected static void pin(Activity lock, int... buttons) {
		for (int b : buttons) {
			click(lock, b);
		}
		// Gives the pad a second of looper time, so any delayed action it posts after the last
		// press runs.
		idleFor(1000);
	}

	/** Presses a button of the dialog shown last. */
	protected static void clickDialog(int which) {
		// which is a DialogInterface button constant, such as BUTTON_POSITIVE.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idleFor(100);
	}

	/** Opens a row's delete popup by its button and taps it. */
	protected static void confirmDelete(View button) {
		button.performClick();
		// The button's click must have shown a popup. Tapping the popup's content view is the
		// delete action, and that must dismiss it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	/** The billing stand-in answers the app's bind to the pay service, as the installed service would. */
	protected static void bindBilling() {
		Application app = RuntimeEnvironment.getApplication();
		// Registers the binder, so an app bindService call for that component is connected to this
		// service's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlixPayService.class),
				new AlixPayService().onBind(null));
	}

	/** The backend's answer to a pay callback that credits the payment. */
	static final String PAID = "{\"retCode\":\"0000\"}";

	/** The billing's pay callback on the backend, the only way an order or note package is paid. */
	static String payCallback(String sn) throws Exception {
		return post(backend.baseUrl() + "/test/pay-callback?sn=" + sn, "");
	}

	/** Taps the pay link of the backend's web-pay page that the WebPayActivity shows. */
	protected static void payOnPage(WebPayActivity pay) throws IOException {
		WebView view = pay.findViewById(R.id.wv_);
		// Fetches the page HTML directly from the intent's url extra and takes the first href.
		// That href is handed to the app's WebViewClient as if the WebView had navigated to it.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(pay.getIntent().getStringExtra("url")));
		assertTrue(link.find());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
	}

	/** The main screen as the app opens it, past its first second. */
	protected static MainActivity main() {
		MainActivity main = start(MainActivity.class, new Intent());
		idleFor(1000);
		return main;
	}

	/** The main screen with the Mine tab (page 4) chosen by its nav button. */
	protected static MainActivity mineTab() {
		MainActivity main = main();
		click(main, R.id.rb_mine);
		idleFor(1000);
		return main;
	}

	protected static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row view the list shows for a position (header rows count), the list laid out tall enough for all. */
	protected static View row(ListView list, int position) {
		// A fixed 480 x 4000 size lays out rows for every position. The position is offset by the
		// first visible one, because getChildAt counts only attached children.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A finger pulls the list down from its top, on the pull-to-refresh layout around it. */
	protected static void pull(ListView list) {
		View layout = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		// Half of the layout's height, but at least 300 px: a layout not yet measured, with height
		// 0, still gets a 300 px pull.
		float y = Math.max(layout.getHeight(), 600) / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** A finger drag to the list's last rows, as the list reports it to the scroll listener the app gave it. */
	protected static void scrollToEnd(AbsListView list) {
		// Reads the listener the app set, through reflection. With a count of 10, it reports first
		// visible 9, one visible and total 10, which means the last row is on screen, between a
		// touch-scroll state and an idle state.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		int count = list.getCount();
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		listener.onScroll(list, count - 1, 1, count);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	protected static String get(String url) throws IOException {
		// Plain GET; an error status makes openStream throw an IOException.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}

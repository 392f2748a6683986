/*
 * Base of the app's Robolectric tests: the local backend (stubs/server) answers in-process on a free port, the app's
 * settings point at it, and helpers run the main looper while replies arrive on the HTTP threads.
 */
package com.telbevio.beiwomimi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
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

import server.LocalBackend;
import unnamed.LoginManager;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** MD5 of "123456", the password as the app sends it. */
	protected static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";
	protected static LocalBackend backend;
	protected static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private static int phones;

	@BeforeClass
	public static void startBackend() throws IOException {
		if (backend == null) {
			backend = LocalBackend.start(0);
			backend.console = new PrintStream(console, true, "UTF-8");
		}
		System.setProperty("beiwomimi.api.url", backend.apiUrl());
		System.setProperty("beiwomimi.upload.host", backend.baseUrl());
	}

	/** Each test is a fresh process: no one logged in, the app not yet unlocked. */
	@Before
	public void freshProcess() {
		LoginManager.setLoginInfo(null, null, "", null);
		App.initialized = false;
	}

	/** A phone number no test has used yet in this run. */
	protected static String newPhone() {
		return String.format("1391234%04d", ++phones);
	}

	/** Calls the local backend directly (for a test's preconditions); key/value pairs are the request's fields. */
	protected static JsonObject api(String apiCode, String token, Object... fields) throws IOException {
		JsonObject request = new JsonObject();
		request.addProperty("apiCode", apiCode);
		request.addProperty("appVersionCode", 1);
		request.addProperty("timestamp", System.currentTimeMillis());
		request.addProperty("sessionToken", token);
		for (int i = 0; i < fields.length; i += 2) {
			request.add((String) fields[i], new com.google.gson.Gson().toJsonTree(fields[i + 1]));
		}
		return JsonParser.parseString(post(backend.apiUrl(), request.toString())).getAsJsonObject();
	}

	protected static String post(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The last verification code the backend "texted" to the phone. */
	protected static String smsCode(String phone) {
		Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(console.toString());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** Registers a new user (password "123456") on the backend and returns its session token. */
	protected static String register(String phone) throws IOException {
		long timestamp = api("101", "", "mobile", phone).get("codeTimestamp").getAsLong();
		return api("102", "", "mobile", phone, "verificationCode", smsCode(phone), "codeTimestamp", timestamp,
				"passwordMd5", PASSWORD_MD5).get("sessionToken").getAsString();
	}

	/** Registers a new user and logs the app in as it (as a phone login would leave it); returns the token. */
	protected static String signIn(String phone) throws IOException {
		String token = register(phone);
		LoginManager.persistLoginInfo(phone, phone, token, "phone");
		return token;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts, as the host would, the activity that {@code from} asked for last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started from " + from);
		}
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (!view.performClick()) {
			throw new AssertionError("nothing handles the click on " + activity.getResources().getResourceEntryName(id));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

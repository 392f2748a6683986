/*
 * Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth.Tencent), which is not served here.
 * A plain sign-in service: login() answers the listener at once with a JSONObject carrying an
 * access_token made up locally. The token is made once per device and app id and kept in the
 * stand-in's own preferences, so the same QQ user comes back on each login from this device.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	private final String appId;
	private String accessToken;

	private Tencent(final String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(final String appId, final Context context) {
		return new Tencent(appId);
	}

	/**
	 * The scope is ignored here, whereas the SDK asks for those permissions on Tencent's sign-in
	 * screen.
	 */
	public void login(final Activity activity, final String scope, final IUiListener listener) {
		final SharedPreferences kept = activity.getSharedPreferences("tencent_stand_in", Context.MODE_PRIVATE);
		accessToken = kept.getString(appId, null);
		if (accessToken == null) {
			accessToken = "qq-" + appId + "-" + UUID.randomUUID();
			kept.edit().putString(appId, accessToken).commit();
		}
		final JSONObject response = new JSONObject();
		try {
			// Only access_token is set here, while the SDK's answer also carries openid and
			// expires_in.
			response.put("access_token", accessToken);
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
			return;
		}
		listener.onComplete(response);
	}

	public String getAccessToken() {
		return accessToken;
	}
}

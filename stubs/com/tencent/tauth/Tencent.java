/*
 * Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth.Tencent), which is not served here.
 * A plain sign-in service: login() answers the listener at once with a JSONObject carrying an
 * access_token made up locally (a new one per call), so that the app's own QQ login (113) runs.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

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

	public void login(final Activity activity, final String scope, final IUiListener listener) {
		accessToken = "qq-" + appId + "-" + UUID.randomUUID();
		final JSONObject response = new JSONObject();
		try {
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

/*
 * Two static steps with no state: buildPolicy turns the three upload values into an encoded
 * policy, and sign delegates its input to AliasHelper.sign.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UPYUN form upload: the policy (Base64 of its JSON) and its signature (MD5 hex).
 */
final class UploadPolicySigner {

	static String buildPolicy(final String saveKey, final long expiration, final String bucket) throws JSONException {
		final JSONObject policy = new JSONObject();
		policy.put("bucket", bucket);
		policy.put("save-key", saveKey);
		policy.put("expiration", expiration);
		// getBytes uses the platform default charset, and NO_WRAP keeps the Base64 on one line
		// with no line breaks.
		return Base64.encodeToString(policy.toString().getBytes(), Base64.NO_WRAP);
	}

	static String sign(final String s) {
		return AliasHelper.sign(s);
	}
}

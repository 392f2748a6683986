/*
 * Hashing helpers. encode, hash and sign all go through the same md5 routine and return 32
 * lowercase hex characters. getAlias returns the phone string itself.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of passwords, the lock PIN and the request signature; the push alias of a phone.
 */
public final class AliasHelper {

	public static String encode(String password) {
		return md5(password);
	}

	public static String hash(String pin) {
		return md5(pin);
	}

	public static String sign(String text) {
		return md5(text);
	}

	public static String getAlias(String phone) {
		return phone;
	}

	private static String md5(String text) {
		try {
			// The text is hashed as UTF-8 bytes. A null text throws NullPointerException from
			// getBytes.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff widens the byte to an int in 0..255, so %02x always gives exactly two
				// digits; for example, -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

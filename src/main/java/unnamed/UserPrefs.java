/*
 * Key-value storage for login details, cached lists, notification switches, the lock-screen
 * password and download ids, all backed by one SharedPreferences and its Editor. prefs and editor
 * are public static and must be assigned before any method runs. Lists and sets are stored as JSON
 * strings and read back through Gson type tokens.
 */
package unnamed;

import android.content.SharedPreferences;

import com.telbevio.beiwomimi.entity.response.LoveCategoryList;
import com.telbevio.beiwomimi.entity.response.OrderList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基于SharedPreferences的本地存储
 * 
 * @see LoginManager
 */
public final class UserPrefs {
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;

	/**
	 * commit writes synchronously, so the value is on disk when this returns.
	 */
	public static void commitEdits() {
		editor.commit();
	}

	/* Login Manager */
	public static void saveUserInfo(String phone, String nickName,
			String token, String loginType) {
		editor.putString("phone", phone);
		editor.putString("nickName", nickName);
		editor.putString("token", token);
		editor.putString("login_type", loginType);
		commitEdits();
	}

	public static String getPhone() {
		return prefs.getString("phone", "");
	}

	public static String getLoginType() {
		return prefs.getString("login_type", "");
	}

	/* Bible */
	public static List<LoveCategoryList> getBibleCategories() {
		final String bibleCategory = prefs.getString("BibleCategory", "");
		List<LoveCategoryList> categories = null;
		try {
			categories = new JsonConverter().fromJson(bibleCategory,
					new LoveCategoryListTypeToken().getType());
		} catch (Exception e) {
		}
		return categories;
	}

	/* Push Notification */
	public static boolean isNotificationVibrate() {
		return prefs.getBoolean("NotificationVibrate", true);
	}

	public static boolean isNotificationSound() {
		return prefs.getBoolean("NotificationSound", true);
	}

	/* Lock Screen */
	public static String getLockScreenPassword() {
		// The stored key is spelled "LockScreenPrassword". Changing the spelling would lose
		// passwords already saved.
		return prefs.getString("LockScreenPrassword", "");
	}

	public static void setLockScreenPassword(String password) {
		editor.putString("LockScreenPrassword", password);
		commitEdits();
	}

	/* Purchasing */
	public static List<OrderList> getOrderList() {
		List<OrderList> orderList = null;
		try {
			final String persist = prefs.getString("OrderList", "");
			orderList = new JsonConverter().fromJson(persist,
					new OrderListTypeToken().getType());

		} catch (Exception e) {
		}
		return orderList != null ? orderList : new ArrayList<OrderList>();
	}

	/**
	 * A missing key or a JsonException gives a new empty set, which downloadApk then fills and
	 * writes back.
	 */
	public static Set<String> getApkIsOpenSet() {
		final String persist = prefs.getString("apkIsOpen", null);
		Set<String> set;
		if (persist == null)
			set = new HashSet<String>();
		else {
			try {
				set = new JsonConverter().fromJson(persist,
						new ApkIdSetTypeToken().getType());
			} catch (JsonException e) {
				set = new HashSet<String>();
			}
		}
		return set;
	}
}

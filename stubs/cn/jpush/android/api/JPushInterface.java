/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which is not served here.
 * It keeps what the app hands it in static fields and names the intent the SDK would broadcast when a
 * custom message arrives; a push is delivered by sending that broadcast (action ACTION_MESSAGE_RECEIVED
 * with EXTRA_MESSAGE and EXTRA_CONTENT_TYPE) to the app's PushMsgReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";

	public static boolean debugMode;
	public static Context context;
	public static String alias;
	public static Set<String> tags;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * Only stores the context, while JPush's own init also starts its push service and registers
	 * the device.
	 */
	public static void init(Context ctx) {
		context = ctx;
	}

	public static void setAliasAndTags(Context ctx, String newAlias, Set<String> newTags) {
		// null leaves the value as it is: App sets only the tags, LoginManager only the alias
		if (newAlias != null)
			alias = newAlias;
		if (newTags != null)
			tags = newTags;
	}
}

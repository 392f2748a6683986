/*
 * Runs once per process before any screen and sets up shared static state: the application
 * reference, the UserPrefs preferences and editor pair, statistics, JPush, a first-run default, a
 * restored login and the screen size. Other classes read these statics, so they hold meaningful
 * values only after onCreate has run.
 */
package com.telbevio.beiwomimi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

import unnamed.DeviceInfo;
import unnamed.LoginManager;
import unnamed.MessageHelper;
import unnamed.StatisticsTracker;
import unnamed.UserPrefs;

public class App extends Application {
    /**
     * Set to this instance in onCreate and null before that.
     */
    public static Application application;

    // 屏幕高度px
    public static int screenHeight;
    // 屏幕宽度px
    public static int screenWidth;
    // 屏幕密度
    public static float screenDensity;

    public static boolean unlocked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        MessageHelper.createToast();

        /** 全局SharedPreferences实例化调用 */
        Context context = application;
        // The preferences file is named after the app_name string, and the editor comes from that
        // same instance, so UserPrefs reads and writes share one file.
        UserPrefs.editor = (UserPrefs.prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)).edit();
        StatisticsTracker.init();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
        // Registers with JPush under the single tag "Android", passing null as the alias.
        Set<String> tags = new HashSet<String>();
        tags.add("Android");
        JPushInterface.setAliasAndTags(application, null, tags);

        // A missing LastVersions value (read as -1) marks a first launch. In that case Silent is
        // stored as false and the current version code is saved, so this block runs again only if
        // the preferences are cleared.
        if (UserPrefs.prefs.getInt("LastVersions", -1) == -1) {
            UserPrefs.editor.putBoolean("Silent", false);
            UserPrefs.commitEdits();
            UserPrefs.editor.putInt("LastVersions", DeviceInfo.getVersionCode());
            UserPrefs.commitEdits();
        }

        /** 自动登录 */
        String token = UserPrefs.prefs.getString("token", "");
        // Login is restored only when a non-empty token was saved. Phone, nickname (empty if
        // absent) and login type come from the same preferences.
        if (!TextUtils.isEmpty(token)) {
            LoginManager.setLoginInfo(UserPrefs.getPhone(), UserPrefs.prefs.getString("nickName", ""), token, UserPrefs.getLoginType());
        }

        // Screen size in pixels and density are read here at startup from the resources'
        // DisplayMetrics.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        screenDensity = dm.density;
    }
}

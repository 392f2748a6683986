/*
 * Static helpers for version lookup, phone-number format checks, transition animations, foreground
 * detection, a fixed vibration, whole-stream reading and choosing a cache directory. The methods
 * do not depend on one another. The version methods read App.application, so it must be set before
 * they are called. The other methods work only from their arguments.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.Fragment;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Pattern;

/** App中通用的方法 */
public final class AppUtils {

    // ---------------------------------------------------------------------------------------------
    // 应用相关
    // ---------------------------------------------------------------------------------------------

    /** 获取当前应用版本号 */
    public static int getVersionCode() {
        PackageManager pm = App.application.getPackageManager();
        try {
            // A NameNotFoundException is swallowed, so callers get a value instead of an
            // exception.
            return pm.getPackageInfo(App.application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Callers cannot tell this fallback apart from a real versionCode of 0.
        return 0;
    }

    /** 获取当前应用版本名称 */
    public static String getVersionName() {
        PackageManager pm = App.application.getPackageManager();
        try {
            return pm.getPackageInfo(App.application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The fallback is an empty string, not null, so callers can append or compare it without a
        // null check.
        return "";
    }

    // ---------------------------------------------------------------------------------------------
    // 表单相关
    // ---------------------------------------------------------------------------------------------

    /** 验证是否是手机号码 */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Accepts exactly 11 digits: a 1, then one of 3, 4, 5 or 8, then nine more digits. For
        // example, 13812345678 matches, while 17012345678 and 1381234567 do not. The pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("^(1(3|4|5|8))\\d{9}$");
        // A null input gives false instead of reaching the matcher.
        return phoneNumber != null && p.matcher(phoneNumber).matches();
    }

    // ---------------------------------------------------------------------------------------------
    // UI转场相关
    // ---------------------------------------------------------------------------------------------

    public static void applyEnterTransition(Activity activity) {
        // overridePendingTransition only affects the transition started by the startActivity or
        // finish call made just before it.
        activity.overridePendingTransition(R.anim.layout_enter_in, R.anim.layout_enter_out);
    }

    /**
     * The fragment must be attached, because getActivity() returns null otherwise and this call
     * would throw.
     */
    public static void applyFragmentTransition(Fragment fragment) {
        // Same animation pair as applyEnterTransition, applied through the fragment's activity.
        fragment.getActivity().overridePendingTransition(R.anim.layout_enter_in, R.anim.layout_enter_out);
    }

    // ---------------------------------------------------------------------------------------------
    // 运行状态相关
    // ---------------------------------------------------------------------------------------------

    /** 判断当前应用是在前台还是在后台 */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // A null process list is treated as being in the background.
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (null == appProcessList) {
            return false;
        }

        // 只取前50个，一般情况下已经能解决问题
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(50);

        // This is compared against process names, and the app's main process is named after its
        // package.
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : appProcessList) {
            // 一个进程是否是前台进程，可通过importance字段判定
            // 即使是阻塞转台，进程仍然是IMPORTANCE_FOREGROUND级别的
            int importance = process.importance;
            // Only processes at foreground importance are considered, and one named exactly as
            // this package returns true at once.
            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (process.processName.equals(packageName)) {
                    return true;
                }

                // A foreground process not named after this package still counts if some task's
                // top activity package occurs in that process name and the task's base activity
                // belongs to this app. An example is a task this app started that now shows
                // another app's screen.
                for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                    if (null == taskInfo.topActivity) {
                        continue;
                    }

                    String topName = taskInfo.topActivity.getPackageName();
                    if (null != topName && process.processName.contains(topName)) {
                        if (null != taskInfo.baseActivity) {
                            String baseName = taskInfo.baseActivity.getPackageName();
                            if (null != baseName && baseName.equals(packageName)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // 控件相关
    // ---------------------------------------------------------------------------------------------

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 382 milliseconds and needs the VIBRATE permission.
        vibrator.vibrate(382L);
    }

    // ---------------------------------------------------------------------------------------------
    // 文件相关
    // ---------------------------------------------------------------------------------------------

    /** 从流中读取所有字符串 */
    public static String readStream(InputStream inputStream) {
        // No charset is given, so bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            String line = null;
            // readLine drops line terminators and they are not added back, so "a\nb" comes back as
            // "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned, not null.
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed here whether reading succeeded or not.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Get the best location for the app's cache directory.
     * 
     * @param context The current context.
     * @return A File pointing to the cache directory.
     */
    @SuppressLint("NewApi")
    public static File getCacheDirectory(Context context) {
        // From API 8 on, the platform's external cache directory is used, which is null when
        // external storage is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            return context.getExternalCacheDir();
        } else {
            // Older releases build the same conventional path by hand under the external storage
            // root. The directory is not created here.
            final String cacheDirectory = "/Android/data/" + context.getPackageName() + "/cache/";
            return new File(Environment.getExternalStorageDirectory().getPath() + cacheDirectory);
        }
    }

}

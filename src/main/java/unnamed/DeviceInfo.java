/*
 * Holds device and OS strings read once from Build, plus a cached app version code.
 */
package unnamed;

import android.os.Build;

/**
 * 手机设备信息
 * 
 */
public final class DeviceInfo {
	private static int versionCode;

	/** 操作系统版本 */
	public static final String osVersion = Build.VERSION.RELEASE;

	/**
	 * 手机类型：手机品牌 + " " + 手机型号
	 */
	public static final String deviceModel = Build.BRAND + " " + Build.MODEL;

	/**
	 * 返回{@link AppUtils#getVersionCode()}的值，首次获取后缓存
	 */
	public static int getVersionCode() {
		// Zero means the code has not been fetched yet. If AppUtils itself returns 0, it is called
		// again on every call.
		if (versionCode == 0) {
			versionCode = AppUtils.getVersionCode();
		}
		return versionCode;
	}
}

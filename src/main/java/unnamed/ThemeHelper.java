/*
 * isNativeBar decides whether the SmartBar theme applies, and applyActionBar then strips the
 * native action bar down to its menu.
 */
package unnamed;

import android.app.ActionBar;
import android.os.Build;

/**
 * The Meizu SmartBar theme ("MZ", MZAppTheme with a native action bar). It is used only where the
 * device has the SmartBar; elsewhere every screen keeps its own custom title bar.
 */
public final class ThemeHelper {

	/** Meizu's Build.hasSmartBar(), looked up by reflection; false where the system has no such method. */
	public static boolean isNativeBar() {
		try {
			// getMethod throws where the method is missing, and invoke(null) makes a static call;
			// that throw and a null result, which fails on unboxing, both end in the catch as
			// false.
			return ((Boolean) Build.class.getMethod("hasSmartBar").invoke(null)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}

	/** The SmartBar action bar carries only the menu: no home icon and no title. */
	public static void applyActionBar(ActionBar actionBar) {
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
}

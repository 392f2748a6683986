package unnamed;

import android.app.ActionBar;

/**
 * The Meizu SmartBar theme ("MZ", MZAppTheme with a native action bar). It is off, so every screen
 * keeps its own custom title bar.
 */
public final class ThemeHelper {

	public static boolean isNativeBar() {
		return false;
	}

	/** The SmartBar action bar carries only the menu: no home icon and no title. */
	public static void applyActionBar(ActionBar actionBar) {
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
}

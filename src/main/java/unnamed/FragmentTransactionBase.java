/*
 * Abstract fragment transaction. The add, replace, attach and detach calls return the transaction
 * so they can be chained before commit, which returns an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransactionBase {
	public abstract int getBackStackId();

	public abstract FragmentTransactionBase detachFragment(Fragment fragment);

	public abstract FragmentTransactionBase replaceFragmentWithTag(
			int containerViewId, Fragment fragment, String tag);

	public abstract FragmentTransactionBase replaceFragment(int containerViewId, Fragment fragment);

	public abstract int commit();

	public abstract FragmentTransactionBase addFragment(Fragment fragment, String tag);

	public abstract FragmentTransactionBase attachFragment(Fragment fragment);
}

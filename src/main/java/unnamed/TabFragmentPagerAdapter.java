/*
 * ViewPager adapter base that keeps one fragment per page in the FragmentManager, tagged by
 * container id and item id. It attaches and detaches fragments rather than removing them as pages
 * come and go. instantiateItem and destroyItem queue work into one shared transaction, which
 * finishUpdate commits, so the pager's calls must end in finishUpdate. setPrimaryItem gives a
 * visible menu and user-visible hint only to the page in view.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragmentPagerAdapter extends PagerAdapter
{
	private FragmentTransaction transaction = null;
	private Fragment currentPrimary = null;
	private final FragmentManager fragmentManager;

	public TabFragmentPagerAdapter(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		if (transaction == null)
		{
			transaction = fragmentManager.beginTransaction();
		}

		final long itemId = getItemId(position);

		// Do we already have this fragment?
		String name = makeFragmentName(container.getId(), itemId);
		// A match means the fragment was added earlier and only detached, so attach brings it back
		// with its state and getItem is not called.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null)
		{
			transaction.attach(fragment);
		}
		else
		{
			fragment = getItem(position);
			transaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
		}
		if (fragment != currentPrimary)
		{
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (transaction == null)
		{
			transaction = fragmentManager.beginTransaction();
		}
		transaction.detach((Fragment)object);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		final Fragment fragment = (Fragment)object;

		if (fragment != currentPrimary)
		{
			if (currentPrimary != null)
			{
				currentPrimary.setMenuVisibility(false);
				currentPrimary.setUserVisibleHint(false);
			}
			if (fragment != null)
			{
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimary = fragment;
		}
	}

	@Override
	public final void finishUpdate(ViewGroup container)
	{
		if (transaction != null)
		{
			// commitAllowingStateLoss lets the commit proceed even after the activity has saved
			// its state; executePendingTransactions then applies it at once.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment)object).getView() == view;
	}

	public abstract Fragment getItem(int position);

	/**
	 * The default id is the position; a subclass that reorders pages must return ids that stay
	 * with each fragment, because the tag is built from them.
	 */
	public long getItemId(int position)
	{
		return position;
	}

	private static String makeFragmentName(int viewId, long id)
	{
		return "android:switcher:" + viewId + ":" + id;
	}
}

/*
 * Tells the fragment on a newly selected ViewPager page that it is shown, so each tab loads when
 * the user switches to it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final MineNewsActivity activity;

    public NewsPageChangeListener(final MineNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // The position indexes the activity's fragment list. Fragments that don't implement
        // PageShownListener are left alone, and onPageShown is called with no arguments.
        Fragment fragment = MineNewsActivity.getFragments(activity).get(position);
        if(fragment instanceof PageShownListener) {
            ((PageShownListener) fragment).onPageShown();
        }
    }
}

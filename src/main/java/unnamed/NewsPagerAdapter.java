/*
 * Feeds a ViewPager with fragments from a list it is given, one page per element, instead of
 * creating them.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

import java.util.List;

public final class NewsPagerAdapter extends TabFragmentPagerAdapter {
    final MineNewsActivity activity;

    List<Fragment> fragments;

    /**
     * fragments arrives as a raw List but is stored as List<Fragment>, so every element must
     * really be a Fragment, or getItem fails when it returns one.
     */
    public NewsPagerAdapter(final MineNewsActivity activity, final FragmentManager fm, final List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(final int pos) {
        return fragments.get(pos);
    }

    /**
     * The body is empty and the superclass is not called, so a page leaving the window is neither
     * removed nor detached.
     */
    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object fragment) {
    }

    @Override
    public final CharSequence getPageTitle(final int pos) {
        // Position 1 gets one title; every other position gets the other.
        return pos == 1 ? "个人消息" : "系统消息";
    }

    @Override
    public final long getItemId(final int position) {
        // The id equals the position. That holds because this class never reorders the list.
        return position;
    }
}

/*
 * Serves a fixed list of fragments to the pager by position and keeps pages when they scroll out
 * of view.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.ui.MainActivity;

import java.util.List;

public final class TabPagerAdapter extends TabFragmentPagerAdapter {
  final MainActivity activity;
  List<Fragment> fragments;

  /**
   * The raw List is stored as a List<Fragment>, so every element must be a Fragment.
   */
  public TabPagerAdapter(MainActivity activity, FragmentManager fm, List fragments) {
    super(fm);
    this.activity = activity;
    this.fragments = fragments;
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  /**
   * Left empty, so the base class's handling does not run when a page leaves.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
  }
}

/*
 * When a pager page is selected, tells that page's fragment it is shown and checks the matching
 * bottom navigation button.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.MainActivity;

public final class TabPageListener implements ViewPager.OnPageChangeListener {
  final MainActivity activity;

  public TabPageListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    ((PageShownListener) MainActivity.getFragments(activity).get(position)).onPageShown();
    // Positions 0 to 4 map to the five navigation buttons. Any other position leaves the selection
    // unchanged.
    switch (position) {
      case 0:
        MainActivity.getNavGroup(activity).check(R.id.rb_hot);
        break;
      case 1:
        MainActivity.getNavGroup(activity).check(R.id.rb_news);
        break;
      case 2:
        MainActivity.getNavGroup(activity).check(R.id.rb_add);
        break;
      case 3:
        MainActivity.getNavGroup(activity).check(R.id.rb_fav);
        break;
      case 4:
        MainActivity.getNavGroup(activity).check(R.id.rb_mine);
        break;
    }
  }
}

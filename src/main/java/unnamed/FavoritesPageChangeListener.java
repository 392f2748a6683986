/*
 * Reacts to swipes in the favorites pager. On each newly selected page it notifies that page's
 * fragment and checks the matching radio button, so tabs and pages stay in step. Scroll-progress
 * and state events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.telbevio.beiwomimi.R;

final class FavoritesPageChangeListener implements ViewPager.OnPageChangeListener {// 内容滚动监听

    final FavoritesFragment owner;

    FavoritesPageChangeListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    /**
     * Left empty: the radio buttons change only in onPageSelected, never mid-swipe.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Every page in fragments must implement PageShownListener, or this cast throws.
     */
    @Override
    public final void onPageSelected(int selectedPage) {
        ((PageShownListener) owner.fragments.get(selectedPage)).onPageShown();
        // Keeps the radio buttons in step with swipes. Other indices change nothing.
        switch (selectedPage) {
            case 0: // 用户
                // RadioGroup.check does nothing if this button is already checked.
                owner.radioGroup.check(R.id.rb_friend);
                break;
            case 1: // 密语
                owner.radioGroup.check(R.id.rb_secret);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

/*
 * Feeds the favorites fragments to the pager by index, straight from the list it is given.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

final class FavoritesPagerAdapter extends FragmentPagerAdapter {// 喜爱分页

    final FavoritesFragment owner;
    List<Fragment> pages;

    /**
     * pages is the same list FavoritesFragment built, so its order sets the page order.
     */
    public FavoritesPagerAdapter(FavoritesFragment owner, FragmentManager fm, List pages) {
        super(fm);
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {

    }
}

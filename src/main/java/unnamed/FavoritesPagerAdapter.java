package unnamed;

import android.support.v4.app.Fragment;

import java.util.List;

final class FavoritesPagerAdapter extends q {// 喜爱分页

    final FavoritesFragment of;
    /**
     * Shares the list owned by FavoritesFragment rather than a copy.
     */
    List<Fragment> pages;

    /**
     * pages must hold Fragment objects. The raw List is stored as given.
     */
    public FavoritesPagerAdapter(FavoritesFragment of, l fm, List pages) {
        super(fm);
        this.of = of;
        this.pages = pages;
    }

    @Override
    public final int b() {
        return pages.size();
    }

    @Override
    public final Fragment a(int position) {
        return pages.get(position);
    }

    @Override
    public final void a(Object object) {

    }
}

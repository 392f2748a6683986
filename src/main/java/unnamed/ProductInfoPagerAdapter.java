/*
 * Serves a fixed list of fragments as pager pages. The list is held by reference, so the count
 * follows its size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

import java.util.List;

public final class ProductInfoPagerAdapter extends TabFragmentPagerAdapter {
    final ProductInfoNewActivity activity;
    List<Fragment> fragments;

    public ProductInfoPagerAdapter(ProductInfoNewActivity activity,
            FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Left empty, so this adapter does not detach or remove pages that move out of range, and they
     * stay in place.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }
}

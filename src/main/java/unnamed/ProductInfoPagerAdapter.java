package unnamed;

import android.support.v4.app.Fragment;

import com.telbevio.beiwomimi.ui.shop.ProductInfoActivity;

import java.util.List;

/**
 * Pages come straight from a fixed fragment list instead of being created per position.
 */
public final class ProductInfoPagerAdapter extends TabFragmentPagerAdapter {
    final ProductInfoActivity activity;
    List<Fragment> fragments;

    public ProductInfoPagerAdapter(ProductInfoActivity activity,
            FragmentManagerCompat fragmentManager, List fragments) {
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
     * Left empty, so removing a page does nothing here and its fragment stays in the list.
     */
    @Override
    public final void destroyItem(Object object) {
    }
}

package unnamed;

import android.support.v4.view.ViewPager;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoPageListener implements ViewPager.OnPageChangeListener {
    final ProductInfoNewActivity activity;
    /** The page selected last. */
    public int position;

    public ProductInfoPageListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Every page fragment must implement PageShownListener, or this cast throws. It is called with
     * no strings.
     */
    @Override
    public final void onPageSelected(int position) {
        this.position = position;
        ((PageShownListener) ProductInfoNewActivity.getFragments(activity).get(position)).onPageShown();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

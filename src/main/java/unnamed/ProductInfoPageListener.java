package unnamed;

import com.telbevio.beiwomimi.ui.shop.ProductInfoActivity;

public final class ProductInfoPageListener implements PageChangeListener {
    final ProductInfoActivity activity;

    public ProductInfoPageListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Every page fragment must implement StringsListener, or this cast throws. It is called with
     * no strings.
     */
    @Override
    public final void onPageSelected(int position) {
        ((StringsListener) ProductInfoActivity.getFragments(activity).get(position)).onStrings();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

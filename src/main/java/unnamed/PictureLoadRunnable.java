/*
 * When run, passes its URL as the only argument to the detail fragment's onPageShown, so the call
 * can be posted and run later.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.shop.ProductDetailActivity;

public final class PictureLoadRunnable implements Runnable {
    final ProductDetailActivity activity;
    final String url;

    public PictureLoadRunnable(ProductDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        activity.detailFragment.onPageShown(url);
    }
}

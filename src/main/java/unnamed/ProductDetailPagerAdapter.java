/*
 * Builds one pager page per product picture, each a PictureFragment made from that picture's URL.
 * The list is held, not copied, so the page count follows its current size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

import java.util.List;

public final class ProductDetailPagerAdapter extends TabFragmentPagerAdapter {
    final ProductInfoNewActivity activity;
    private List<ProductDetailsPictureItem> pictures;

    public ProductDetailPagerAdapter(ProductInfoNewActivity activity,
            FragmentManager fragmentManager,
            List<ProductDetailsPictureItem> pictures) {
        super(fragmentManager);
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public final int getCount() {
        return pictures.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Creates a new fragment on every call.
        return PictureFragment.newInstance(pictures.get(position).getPictureUrl());
    }
}

package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;

import java.util.List;

/**
 * Pager adapter with one page per product picture, each page a PictureFragment made from that
 * picture's URL; the owner fragment is accepted but not stored.
 */
final class ProductPicturePagerAdapter extends TabFragmentPagerAdapter {
	private List<ProductDetailsPictureItem> pictures;

	ProductPicturePagerAdapter(ProductDetailsFragment owner, FragmentManager fm,
			List<ProductDetailsPictureItem> pictures) {
		super(fm);
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Makes a new fragment on every call; position must lie between 0 and size minus 1.
		return PictureFragment.newInstance(pictures.get(position).getPictureUrl());
	}
}

/*
 * Shows a product screen whose top part is a picture ViewPager sized from the screen width. The
 * pictures list and its pager adapter are made in onCreate, and the views are found in
 * onCreateView. The adapter is attached only in onActivityCreated, which runs after the pager view
 * exists. The list starts empty here.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsFragment extends Fragment implements PageShownListener {

	private ProductPicturePagerAdapter pictureAdapter;
	private List<ProductDetailsPictureItem> pictures;
	private ViewPager pager;

	private TextView discountPriceView;
	private TextView priceView;
	private TextView salesVolumeView;
	
	private TextView nameView;
	private TextView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pictures = new ArrayList<ProductDetailsPictureItem>();
		// The adapter is built before any view exists. It receives this fragment and the same list
		// object that pictures refers to.
		pictureAdapter = new ProductPicturePagerAdapter(this,
				getFragmentManager(), pictures);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.product_simple_layout,
				null);

		contentView = (TextView) view.findViewById(R.id.tv_content);
		nameView = (TextView) view.findViewById(R.id.tv_name);
		priceView = (TextView) view.findViewById(R.id.tv_price);
		discountPriceView = (TextView) view.findViewById(R.id.tv_discount_price);
		salesVolumeView = (TextView) view
				.findViewById(R.id.tv_total_sales_volume);

		pager = (ViewPager) view.findViewById(R.id.content_);

		// At density 3 the gap between pages is 12 px.
		pager.setPageMargin((int) (App.screenDensity * 4.0F));
		// Pictures keep a 740:484 aspect ratio across the full screen width
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (App.screenWidth * 484.0F / 740.0F));
		// For a 1080 px screen the pager is 1080 * 484 / 740, truncated to 706 px tall. These
		// LinearLayout params assume the pager's parent in the inflated layout is a LinearLayout.
		pager.setLayoutParams(params);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pager.setAdapter(pictureAdapter);
	}

	@Override
	public void onPageShown(String... values) {
	}
}

/*
 * Shows a product's detail pictures from a JSON list in the "productInfo" extra, closing with a
 * toast when that extra is empty or parses to no pictures. It adds a ProductDetailFragment to
 * fl_content and then posts a PictureLoadRunnable that gets the raw JSON string.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.List;

import unnamed.JsonConverter;
import unnamed.PictureLoadRunnable;
import unnamed.ProductDetailFragment;
import unnamed.ProductPictureListType;
import unnamed.MessageHelper;

public class ProductDetailActivity extends BaseActivity {
	
	/**
	 * Public so that the posted picture loader and other outside code can reach the fragment.
	 */
	public ProductDetailFragment detailFragment;
	
	List<ProductDetailsPictureItem> pictures;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_layout);
		
		String extra = getIntent().getStringExtra("productInfo");
		if (TextUtils.isEmpty(extra)) {
			MessageHelper.showToast("无详细信息");
			finish();
			return;
		}
		// The list is parsed only to check that it has pictures; the loader below gets the
		// original string.
		pictures = new JsonConverter().fromJson(extra, new ProductPictureListType(this).getType());
		if (pictures == null || pictures.isEmpty()) {
			MessageHelper.showToast("无详细信息");
			finish();
			return;
		}

		detailFragment = ProductDetailFragment.newInstance();
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, detailFragment).commit();
		// Posting to the container queues the loader to run later on the main thread, not during
		// onCreate.
		findViewById(R.id.fl_content).post(new PictureLoadRunnable(this, extra));
	}
}

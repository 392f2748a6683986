/*
 * Shows the comments of the product in the "productId" extra by placing a ProductCommentFragment
 * in fl_content, or shows a toast and closes when no usable id is given.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.os.Bundle;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.ProductCommentFragment;
import unnamed.MessageHelper;

/**
 * 商品评论详情页
 */
public class ProductCommentActivity extends BaseActivity {

	private long productId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_comment_layout);

		productId = getIntent().getLongExtra("productId", -1);
		// Any negative id, including the -1 default for a missing extra, stops here before the
		// fragment is added.
		if (productId < 0) {
			MessageHelper.showToast("无详评论信息");
			finish();
			return;
		}
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ProductCommentFragment.newInstance(productId)).commit();
	}
}

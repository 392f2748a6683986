/*
 * Loads and shows one product. onCreate reads productId, binds the views, creates the picture and
 * fragment lists, opens a cancelable loading dialog and starts the request through
 * ProductInfoNewCallback. Each helper object receives this activity, and the public static
 * accessors open its private fields to outside code: setProductDetails stores the reply, and
 * setupViews fills the texts and pager and then posts to dismissHandler. The add-to-cart button
 * copies the loaded details into the shared ProductCart and shows a dialog to go to the cart or
 * keep browsing. productDetails stays null until the reply is stored, and onClick checks for that.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;
import com.telbevio.beiwomimi.entity.response.ProductDetailsResponse;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductCart;
import unnamed.ProductDetailPagerAdapter;
import unnamed.ProductInfoNewCallback;
import unnamed.ProductInfoNewConfirmListener;
import unnamed.ProductInfoNewDismissHandler;
import unnamed.ProductInfoNewDismissListener;
import unnamed.ProductInfoNewToCommentClickListener;
import unnamed.ProductInfoNewToDetailClickListener;
import unnamed.ProductInfoNewTouchListener;
import unnamed.ProductInfoPageListener;

/**
 * 商品详情: the product of extra "productId" (long), with its pictures, prices, sales and
 * description, the links to its comments and detail pictures, and adding it to the cart.
 */
public class ProductInfoNewActivity extends BaseActivity {

	/**
	 * Read from the extra in onCreate; it is -1 when the Intent has no productId, and onCreate
	 * does not stop in that case.
	 */
	private long productId;
	/**
	 * Null until setProductDetails stores the reply. setupViews reads it without a check, so it
	 * must be set before setupViews runs.
	 */
	private ProductDetailsResponse productDetails;
	/**
	 * Opened in onCreate as a cancelable ProgressDialog and exposed through getLoadingDialog.
	 */
	private Dialog loadingDialog;
	/**
	 * Built by the field initializer, before onCreate, so it already exists when setupViews posts
	 * to it.
	 */
	private Handler dismissHandler = new ProductInfoNewDismissHandler(this);

	private ViewPager pager;
	/**
	 * The pager's parent, found after setContentView; the cast in onCreate assumes that parent is
	 * a ViewGroup.
	 */
	private ViewGroup touchView;
	/** The pictures the pager shows. */
	private List<ProductDetailsPictureItem> pictureUrls;
	/** Pages of a fixed-fragment pager (ProductInfoPagerAdapter) and its page listener. */
	private List<Fragment> fragments;
	private ProductInfoPageListener pageState;

	private TextView nameView;
	private TextView priceView;
	private TextView discountPriceView;
	private TextView salesVolumeView;
	private TextView contentView;
	private TextView commentCountView;

	public static long getProductId(ProductInfoNewActivity a) {
		return a.productId;
	}

	public static void setProductDetails(ProductInfoNewActivity a, ProductDetailsResponse details) {
		a.productDetails = details;
	}

	public static ProductDetailsResponse getProductDetails(ProductInfoNewActivity a) {
		return a.productDetails;
	}

	public static Dialog getLoadingDialog(ProductInfoNewActivity a) {
		return a.loadingDialog;
	}

	public static ViewGroup getTouchView(ProductInfoNewActivity a) {
		return a.touchView;
	}

	public static TextView getCommentCountView(ProductInfoNewActivity a) {
		return a.commentCountView;
	}

	public static List<ProductDetailsPictureItem> getPictureUrls(ProductInfoNewActivity a) {
		return a.pictureUrls;
	}

	public static List<Fragment> getFragments(ProductInfoNewActivity a) {
		return a.fragments;
	}

	public static ProductInfoPageListener getPageState(ProductInfoNewActivity a) {
		return a.pageState;
	}

	/**
	 * Shows the loaded details: texts, the comment count and the large pictures in the pager, then
	 * closes the loading dialog.
	 */
	public static void setupViews(ProductInfoNewActivity a) {
		// Reads the stored reply once; if it is still null, the first getName call throws
		// NullPointerException.
		ProductDetailsResponse details = a.productDetails;
		a.nameView.setText(details.getName());
		// Prices print through %.1f with one decimal, so 12.34 shows as 12.3; String.format uses
		// the default locale, which can change the decimal mark.
		a.discountPriceView.setText(String.format("优惠价 ￥%.1f", details.getDiscountPrice()));
		a.priceView.setText(String.format("￥%.1f", details.getPrice()));
		// %s prints each count through String.valueOf, so a null value shows as the text null.
		a.salesVolumeView.setText(String.format("总销量 %s  月销量 %s", details.getTotalSalesVolume(),
				details.getMonthlySalesVolume()));
		a.contentView.setText(details.getDescription());
		// The count goes into the comment button itself, which onCreate also made clickable.
		a.commentCountView.setText(String.format("评价 (%s)", details.getCommentNum()));
		// Reuses the one list object and clears it first, so a repeated call drops the old
		// pictures instead of appending to them.
		a.pictureUrls.clear();
		// With no large-picture list, the pager gets an adapter over an empty list instead of
		// failing.
		if (details.getPictureUrlLargeList() != null) {
			a.pictureUrls.addAll(details.getPictureUrlLargeList());
		}
		// The list is filled before the new adapter is set, so the adapter starts with the
		// pictures in place; each call replaces the previous adapter.
		a.pager.setAdapter(new ProductDetailPagerAdapter(a, a.getSupportFragmentManager(), a.pictureUrls));
		a.dismissHandler.sendEmptyMessage(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes first, because every findViewById below depends on it.
		setContentView(R.layout.product_info_new_layout);

		productId = getIntent().getLongExtra("productId", -1);
		// The lists and the page listener are created before the views and the request, so they
		// exist before any listener or the request can use them.
		pictureUrls = new ArrayList<ProductDetailsPictureItem>();
		fragments = new ArrayList<Fragment>();
		pageState = new ProductInfoPageListener(this);

		nameView = (TextView) findViewById(R.id.tv_name);
		priceView = (TextView) findViewById(R.id.tv_price);
		discountPriceView = (TextView) findViewById(R.id.tv_discount_price);
		salesVolumeView = (TextView) findViewById(R.id.tv_total_sales_volume);
		contentView = (TextView) findViewById(R.id.tv_content);
		// The comment button doubles as the count label, so setupViews writes the count into this
		// clickable view.
		commentCountView = (TextView) findViewById(R.id.btn_comment);
		commentCountView.setOnClickListener(new ProductInfoNewToCommentClickListener(this));
		findViewById(R.id.btn_detail).setOnClickListener(new ProductInfoNewToDetailClickListener(this));

		// The pager's touch listener and its parent, stored as touchView, are both set up here;
		// getTouchView exposes the parent.
		pager = (ViewPager) findViewById(R.id.content_);
		touchView = (ViewGroup) pager.getParent();
		pager.setOnTouchListener(new ProductInfoNewTouchListener(this));

		// Opened before the request so it covers the whole load; the final true makes it
		// cancelable with the back key.
		loadingDialog = ProgressDialog.show(activity, null, "加载中，请稍后……", true, true);
		// Started last, once every view and list that setupViews touches exists.
		new ProductInfoNewCallback(this).requestDetails();
	}

	public void onClick(View view) {
		// Only the add-to-cart id is handled; any other id falls through and does nothing.
		switch (view.getId()) {
		case R.id.btn_add_cart:
			// Nothing to add until the details have loaded.
			if (productDetails == null) {
				return;
			}
			// Copies both prices into the cart item, so the cart can choose later;
			// ShoppingCartActivity uses the discount price only when logged in.
			ProductCart.getInstance().addProduct(new ProductItem(productDetails.getProductId(),
					productDetails.getPrice(), productDetails.getDiscountPrice(), productDetails.getName(),
					productDetails.getPictureUrl()));
			// The positive button leads to the cart and the negative one dismisses the dialog;
			// both listeners receive this activity.
			new AlertDialog.Builder(activity).setMessage("已加入购物车")
					.setPositiveButton("去购物车", new ProductInfoNewConfirmListener(this))
					.setNegativeButton("继续逛逛", new ProductInfoNewDismissListener(this))
					.create().show();
			break;
		}
	}
}

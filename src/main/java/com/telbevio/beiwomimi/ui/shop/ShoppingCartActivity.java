/*
 * Shows the shared ProductCart as a list and totals the ticked items. onCreate gives CartAdapter
 * the items list and a CartHandler, then calls refreshCart. refreshCart rebuilds that list from
 * the cart, drops stale selections and recomputes the total, and it runs again after a successful
 * check-out. Selections live in the static selectedIds, so they outlast this activity and are
 * shared by every instance. Check-out sends the selected items as JSON to ConfirmOrderActivity
 * under request code 10011.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CartAdapter;
import unnamed.CartHandler;
import unnamed.JsonConverter;
import unnamed.LoginManager;
import unnamed.MessageHelper;
import unnamed.ProductCart;

/**
 * 购物车: the cart's items with their counts, the total of the selected ones, check-out and the
 * order list.
 */
public class ShoppingCartActivity extends BaseActivity {

	/** Ids of the products ticked for check-out. */
	public static Set<Long> selectedIds = new HashSet<Long>();

	private List<ProductItem> items;
	private BaseAdapter adapter;
	private TextView totalView;

	/**
	 * Refills the list in place from the cart and totals the selected items, at the discount price
	 * when logged in, as the rows show.
	 */
	public static void refreshCart(ShoppingCartActivity a) {
		ProductCart cart = ProductCart.getInstance();
		// Drops ids no longer in the cart first, so a removed product cannot stay selected or be
		// counted; selected {1, 2} with cart keys {2, 3} leaves {2}.
		selectedIds.retainAll(cart.products.keySet());
		// Refilled in place, not replaced, because the adapter holds this same list object.
		a.items.clear();
		a.items.addAll(cart.products.values());
		a.adapter.notifyDataSetChanged();
		float total = 0;
		for (ProductItem item : a.items) {
			if (selectedIds.contains(item.getProductId())) {
				// Example: discount 8.0, price 10.0 and count 3 give 24.0 when logged in and 30.0
				// otherwise; unselected items add nothing.
				float price = LoginManager.isLoggedIn() ? item.getDiscountPrice() : item.getPrice();
				total += price * cart.getProductCount(item.getProductId());
			}
		}
		// Formatted to one decimal, so a total of 24 shows as 24.0 and an empty selection shows
		// 0.0.
		a.totalView.setText(String.format("%.1f", total));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart_layout);

		// Created before the adapter and the first refreshCart, which both use it.
		items = new ArrayList<ProductItem>();
		totalView = (TextView) findViewById(R.id.tv_total_price);
		ListView listView = (ListView) findViewById(R.id.lv_);
		listView.setAdapter(adapter = new CartAdapter(this, items, new CartHandler(this)));
		// Fills the list and the total at once, so totalView and adapter must already be assigned
		// here.
		refreshCart(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_sub: {
			// Check-out takes the selected items; their counts are read from the cart there.
			List<ProductItem> selected = new ArrayList<ProductItem>();
			for (ProductItem item : items) {
				if (selectedIds.contains(item.getProductId())) {
					selected.add(item);
				}
			}
			if (selected.isEmpty()) {
				MessageHelper.showToast("请选择商品");
				return;
			}
			// The items travel as JSON under the key ProductItems; 10011 ties the result back to
			// onActivityResult.
			startActivityForResult(new Intent(activity, ConfirmOrderActivity.class)
					.putExtra("ProductItems", new JsonConverter().toJson(selected)), 10011);
			break;
		}
		case R.id.btn_orders:
			startActivity(new Intent(activity, OrderListActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An order placed leaves its items out of the cart.
		if (requestCode == 10011 && resultCode == RESULT_OK) {
			refreshCart(this);
		}
	}
}

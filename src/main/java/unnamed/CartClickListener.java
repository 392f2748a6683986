/*
 * Handles taps on cart rows. The view's tag gives the row index into the adapter's items, and the
 * view id chooses among adding one unit, toggling selection, or removing one unit. Whatever the
 * branch, an empty message 0 to the adapter's handler asks the screen to refresh.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.ui.shop.ShoppingCartActivity;

final class CartClickListener implements View.OnClickListener {
	final CartAdapter adapter;

	CartClickListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must be the Integer position set in getView; its string form is parsed back
		// here.
		String key = view.getTag().toString();
		ProductItem item = adapter.items.get(Integer.valueOf(key));
		switch (view.getId()) {
		case R.id.btn_add:
			adapter.cart.addProduct(item);
			break;
		case R.id.iv_content:
			if (ShoppingCartActivity.selectedIds.contains(item.getProductId())) {
				ShoppingCartActivity.selectedIds.remove(item.getProductId());
			} else {
				ShoppingCartActivity.selectedIds.add(item.getProductId());
			}
			break;
		case R.id.btn_reduce: {
			ProductCart cart = adapter.cart;
			long productId = item.getProductId();
			int count;
			// Decrease the count, dropping the product once it reaches zero
			if (cart.productCounts.containsKey(productId)) {
				count = cart.productCounts.get(productId).intValue() - 1;
				// Example: a count of 3 becomes 2 and is stored back; a count of 1 becomes 0,
				// which removes the product and deselects it below.
				if (count <= 0) {
					cart.removeProduct(productId);
				} else {
					cart.productCounts.put(productId, count);
				}
			} else {
				// A product that is not in the cart counts as zero, so it is deselected as well.
				count = 0;
			}
			cart.save();
			if (count <= 0) {
				ShoppingCartActivity.selectedIds.remove(item.getProductId());
			}
			break;
		}
		default:
			break;
		}
		adapter.handler.sendEmptyMessage(0);
	}
}

/*
 * Main-thread Handler that refreshes the given cart activity on any message, whatever its what
 * value. CartClickListener posts these after each cart change.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.shop.ShoppingCartActivity;

public final class CartHandler extends Handler {

	final ShoppingCartActivity activity;

	public CartHandler(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShoppingCartActivity.refreshCart(activity);
	}
}

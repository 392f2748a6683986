/*
 * Wraps an order-detail load as a Runnable: each run builds a new OrderDetailTask and requests the
 * activity's order.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.shop.OrderDetailActivity;

public final class OrderDetailLoadRunnable implements Runnable {
    final OrderDetailActivity activity;

    public OrderDetailLoadRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new OrderDetailTask(activity).loadOrderDetail();
    }
}

/*
 * Opens the order detail screen for a tapped row, passing the order id as a long extra. The
 * position indexes the activity's merged order list, so that list must be the one the rows were
 * built from.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.OrderList;
import com.telbevio.beiwomimi.ui.shop.OrderDetailActivity;
import com.telbevio.beiwomimi.ui.shop.OrderListActivity;

/**
 *
 * 选择订单列表项的监听器
 *
 */
public final class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListActivity activity;

    public OrderListItemClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderList order = OrderListActivity.getMergedOrders(activity).get(position);
        Activity context = activity.activity;
        long orderId = order.getOrderId();
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
    }

}

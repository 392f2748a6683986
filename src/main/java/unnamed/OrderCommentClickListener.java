/*
 * Opens the review screen for one item of an order. The clicked view's tag gives the item's
 * position. The item must not have been reviewed yet and the order status must be 3 or 8;
 * otherwise a notice explains why nothing opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.entity.response.OrderDetailsItem;
import com.telbevio.beiwomimi.ui.shop.AddProductCommentActivity;
import com.telbevio.beiwomimi.ui.shop.OrderDetailActivity;

/**
 *
 * 选择评价订单中的某项商品的监听器
 *
 */
public final class OrderCommentClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    public OrderCommentClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag goes through toString, so either an Integer or a numeric String works; for
        // example, tag 2 picks the third item.
        OrderDetailsItem item = OrderDetailActivity.getItems(activity).get(Integer.valueOf(v.getTag().toString()));
        if (item.getHadComment() == 0) {
            // Any status other than 3 or 8 gets the notice that the order must be received first.
            switch (OrderDetailActivity.getDetail(activity).getOrderStatus()) {
                case 3:
                case 8: {
                    Activity context = activity.activity;
                    long orderId = OrderDetailActivity.getOrderId(activity);
                    long orderItemId = item.getOrderItemId();
                    // Both ids are passed as long extras. A review sent reloads the order (10014).
                    context.startActivityForResult(new Intent(context, AddProductCommentActivity.class)
                            .putExtra("orderItemId", orderItemId).putExtra("orderId", orderId), 10014);
                    break;
                }
                default:
                    MessageHelper.showNotification("订单需要收货后才能评价 o(︶︿︶)o");
                    break;
            }
        } else {
            MessageHelper.showNotification("这个商品已点评过了 o(︶︿︶)o");
        }
    }

}

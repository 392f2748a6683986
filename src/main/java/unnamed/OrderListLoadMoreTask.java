/*
 * Fetches the next page of orders and appends it. While it runs, the activity's loading-more flag
 * is set, and the scroll listener checks that flag before starting another load.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.OrderListRequest;
import com.telbevio.beiwomimi.entity.response.OrderListResponse;
import com.telbevio.beiwomimi.ui.shop.OrderListActivity;

/**
 *
 * 载入下页订单列表任务
 *
 */
public final class OrderListLoadMoreTask extends RequestSender<OrderListResponse> {

    final OrderListActivity activity;

    OrderListLoadMoreTask(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(OrderListResponse response) {
        // Results are appended to the server list and merged again. hasNext follows the response's
        // haveNext, and nextPage runs only after a success.
        OrderListActivity.getServerOrders(activity).addAll(response.getOrderLists());
        OrderListActivity.triggerMerge(activity);
        OrderListActivity.getAdapter(activity).notifyDataSetChanged();
        OrderListActivity.setHasNext(activity, response.getHaveNext() != 0);
        OrderListActivity.nextPage(activity);
    }

    @Override
    public final void onRequestStart() {
        OrderListActivity.setLoadingMore(activity, true);
    }

    @Override
    public final void onRequestEnd() {
        OrderListActivity.setLoadingMore(activity, false);
    }

    /**
     * 加载订单列表中的下页
     */
    public final void loadOrderList() {
        // Uses the same arguments as the refresh request, apart from the current page.
        super.send(new OrderListRequest(10, OrderListActivity.getPage(activity), 2));
    }

}

/*
 * Reloads the order list starting from the reset page. On success the server list is replaced
 * rather than extended, then merged and redrawn. The paging state is set for the next load-more.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.OrderListRequest;
import com.telbevio.beiwomimi.entity.response.OrderListResponse;
import com.telbevio.beiwomimi.ui.shop.OrderListActivity;

/**
 *
 * 刷新订单列表任务
 *
 */
public final class OrderListRefreshTask extends RequestSender<OrderListResponse> {

    final OrderListActivity activity;

    public OrderListRefreshTask(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(OrderListResponse response) {
        // The list is cleared first so a refresh does not duplicate orders already loaded.
        OrderListActivity.getServerOrders(activity).clear();
        OrderListActivity.getServerOrders(activity).addAll(response.getOrderLists());
        OrderListActivity.triggerMerge(activity);
        OrderListActivity.getAdapter(activity).notifyDataSetChanged();
        OrderListActivity.setHasNext(activity, response.getHaveNext() != 0);
        OrderListActivity.nextPage(activity);
    }

    @Override
    public final void onRequestEnd() {
        OrderListActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        // The refreshing indicator is also turned off here, after the base class handles the
        // missing network.
        OrderListActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    /**
     * 刷新订单列表
     */
    public final void refreshOrderList() {
        // resetPage runs before the request is built, because the request reads the page when it
        // is constructed.
        OrderListActivity.resetPage(activity);
        super.send(new OrderListRequest(10, OrderListActivity.getPage(activity), 2));
    }

}

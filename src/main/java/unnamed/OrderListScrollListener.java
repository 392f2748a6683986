package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.shop.OrderListActivity;

/**
 *
 * 订单列表上下滚动监听器
 *
 */
public final class OrderListScrollListener implements AbsListView.OnScrollListener {

    final OrderListActivity activity;
    int scrollState;

    public OrderListScrollListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // hasNext holds the server's haveNext. A load starts only during a finger drag,
        // when not busy and within 3 rows of the end, e.g. total 20, visible 8, first 9.
        if (OrderListActivity.hasNext(activity) && AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            if (!OrderListActivity.isLoadingMore(activity)) {
                if (totalItemCount - visibleItemCount - firstVisibleItem <= 3) {
                    new OrderListLoadMoreTask(activity).loadOrderList();
                }
            }
        }
    }

}

/*
 * Requests one order's details by the activity's order id, with a progress dialog shown while the
 * request runs. On success the stored detail and the item list are replaced, and the screen
 * redraws.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.OrderDetailsRequest;
import com.telbevio.beiwomimi.entity.response.OrderDetailsResponse;
import com.telbevio.beiwomimi.ui.shop.OrderDetailActivity;

/**
 *
 * 订单详情任务
 * 
 */
public final class OrderDetailTask extends RequestSender<OrderDetailsResponse> {

	final OrderDetailActivity activity;
	
	OrderDetailTask(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(OrderDetailsResponse response) {
		// The detail is stored before the items are refilled and redrawn, so showOrderDetail and
		// the item rows read the same new order.
		OrderDetailActivity.setDetail(activity, response);
		OrderDetailActivity.getItems(activity).clear();
        OrderDetailActivity.getItems(activity).addAll(response.getOrderDetailsItems());
        OrderDetailActivity.getAdapter(activity).notifyDataSetChanged();
        activity.showOrderDetail();
	}
	
	/**
	 * 加载订单详情
	 */
	public final void loadOrderDetail() {
		super.send(new OrderDetailsRequest(OrderDetailActivity.getOrderId(activity)));
	}

	@Override
	public final void onRequestStart() {
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
	}
	
}

/*
 * Fetches the payment request string for an order, then starts payment by the activity's chosen
 * method. requestPayPre sends the order id and method. On success the string is handed to the
 * mobile payment service for method 1 or to a web payment page for method 2. A progress dialog
 * covers the request.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.OrderPayPreRequest;
import com.telbevio.beiwomimi.entity.response.OrderPayPreResponse;
import com.telbevio.beiwomimi.ui.shop.PayActivity;

public final class OrderPayPreCallback extends RequestSender<OrderPayPreResponse> {
    final PayActivity activity;

    public OrderPayPreCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(OrderPayPreResponse response) {
        // Runs before the switch, whose branches both read activity.payInfo.
        PayActivity.setPayInfo(activity, response.getRequestString());
        switch (activity.payMethod) {
            case 1:
                // If the checker reports payment unavailable, nothing more happens here.
                if (new PayEnvironmentChecker(activity).isAvailable()) {
                    try {
                        // 调用移动支付服务，获取结果
                        boolean success = new MobilePayer().pay(activity.payInfo, activity.handler,
                                activity);
                        // The payment progress dialog appears only when pay returns true; a thrown
                        // exception shows a failure notice instead.
                        if (success) {
                            // 显示加载框
                            activity.showProgress("正在支付");
                        }
                    } catch (Exception e) {
                        MessageHelper.showNotification("调用支付服务失败");
                    }
                }
                break;

            case 2:
                // 完成网页端支付
                ActivityNavigator.startWebPay(activity.activity, activity.payInfo);
                break;
            // Any method other than 1 or 2 shows a payment error notice.
            default:
                MessageHelper.showNotification("支付错误，请重试");
                break;
        }
    }

    public final void requestPayPre() {
        super.send(new OrderPayPreRequest(PayActivity.getOrderId(activity),
                PayActivity.getPayMethod(activity)));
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

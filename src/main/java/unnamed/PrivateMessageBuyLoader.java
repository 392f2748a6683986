/*
 * Orders the selected message package and starts payment for it. requestPayment finds the checked
 * radio button's index in the commodity group and takes the package at that index from the suits
 * list. It sends that package's id with the pay type, and a progress message shows during the
 * request. On success the returned request string is stored as the trade number. payType 1 then
 * pays in-app, with the outcome sent to the activity's handler, and payType 2 opens a web payment.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessageBuyRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageBuyResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessageSuitList;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyActivity;

public final class PrivateMessageBuyLoader extends RequestSender<PrivateMessageBuyResponse> {

    final PrivateMessageBuyActivity activity;

    public PrivateMessageBuyLoader(PrivateMessageBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onSuccess(PrivateMessageBuyResponse response) {
        // Both payment branches read activity.tradeNo, so it is stored before the switch.
        PrivateMessageBuyActivity.setTradeNo(activity, response.getRequestString());
        // branch on the chosen payment method
        switch (activity.payType) {
            case 1:
                // When this check fails, no payment starts from this branch.
                if (new PayEnvironmentChecker(activity).isAvailable()) {
                    try {
                        // Payment progress shows only when pay returns true; the outcome arrives
                        // through handler.
                        if (new MobilePayer().pay(activity.tradeNo, activity.handler, activity)) {
                            activity.showProgress("正在支付");
                        }
                    } catch (Exception e) {
                        MessageHelper.showNotification("调用支付服务失败");
                    }
                }
                break;
            case 2:
                // The trade number is passed to the web payment screen instead of the in-app
                // payer.
                ActivityNavigator.startWebPay(activity.activity, activity.tradeNo);
                break;
            default:
                // Any payType other than 1 or 2 is rejected.
                MessageHelper.showNotification("支付错误，请重试");
                break;
        }
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }

    public final void requestPayment() {
        long suitId;
        try {
            // The child index must line up with the order of the suits list. With nothing checked,
            // the checked id is -1, so no view is found, indexOfChild returns -1 and the list
            // lookup throws.
            int checked = PrivateMessageBuyActivity.getCommodityGroup(activity).indexOfChild(PrivateMessageBuyActivity.getCommodityGroup(activity)
                    .findViewById(PrivateMessageBuyActivity.getCommodityGroup(activity).getCheckedRadioButtonId()));
            PrivateMessageSuitList commodity = (PrivateMessageSuitList) PrivateMessageBuyActivity.getSuits(activity).get(checked);
            suitId = commodity.getSuitId();
        } catch (Exception ignored) {
            return;
        }
        send(new PrivateMessageBuyRequest(Long.valueOf(-1L), Long.valueOf(suitId), PrivateMessageBuyActivity.getPayType(activity)));
    }
}

/*
 * Submits the confirmed order and handles what follows. The constructor fixes the pay-type code of
 * the quote the user picked. submitOrder sends the address, the contact, that code, the trimmed
 * remark and the items. On success the bought items leave the cart and a guest's order is kept
 * locally. The address is stored, then the screen either opens payment or finishes, after first
 * showing any message from the server.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.CommitOrderItem;
import com.telbevio.beiwomimi.entity.request.CommitOrderRequest;
import com.telbevio.beiwomimi.entity.response.CommitOrderResponse;
import com.telbevio.beiwomimi.entity.response.MineAddressResponse;
import com.telbevio.beiwomimi.entity.response.OrderList;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 订单提交任务
 *
 */
public final class CommitOrderTask extends RequestSender<CommitOrderResponse> {

    final ConfirmOrderActivity activity;
    /**
     * Holds the server's pay-type code of the chosen quote, not its list index; a code of 1 leads
     * to the payment screen.
     */
    int payType;

    public CommitOrderTask(ConfirmOrderActivity activity) {
        this.activity = activity;
        // activity.payType is the index tagged on the checked radio button, so the quotes must be
        // loaded before this runs. For example, index 1 takes the second quote's code.
        payType = ConfirmOrderActivity.getOrderPres(activity).get(activity.payType).getPayType();
    }

    @Override
    public final void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(CommitOrderResponse response) {
        for (CommitOrderItem item : ConfirmOrderActivity.getCommitItems(activity)) {
            ConfirmOrderActivity.getCart(activity).removeProduct(item.getProductId());
        }

        // Only when no one is logged in, the order is appended to the JSON list kept under
        // "OrderList". It is stamped with the local time and the chosen quote's total.
        if (!LoginManager.isLoggedIn()) {
            OrderList order = new OrderList();
            order.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.setOrderSn(response.getSn());
            order.setOrderId(response.getOrderId());
            order.setPriceTotal(ConfirmOrderActivity.getOrderPres(activity).get(activity.payType).getPriceTotal());

            List<OrderList> list = UserPrefs.getOrderList();
            list.add(order);
            UserPrefs.editor.putString("OrderList", new JsonConverter().toJson(list));
            UserPrefs.commitEdits();
        }

        // The address and contact are saved as JSON under "MineAddress" on every success, even
        // when an error message follows.
        MineAddressResponse mar = new MineAddressResponse(
                ConfirmOrderActivity.getProvince(activity),
                ConfirmOrderActivity.getCity(activity),
                ConfirmOrderActivity.getDistrict(activity),
                ConfirmOrderActivity.getProvinceCode(activity),
                ConfirmOrderActivity.getCityCode(activity),
                ConfirmOrderActivity.getDistrictCode(activity),
                ConfirmOrderActivity.getDetailAddress(activity),
                ConfirmOrderActivity.getContactName(activity),
                ConfirmOrderActivity.getContactPhone(activity)
        );
        UserPrefs.editor.putString("MineAddress", new JsonConverter().toJson(mar));
        UserPrefs.commitEdits();

        // RESULT_OK is set before the branches, so it is in place whichever path ends the screen.
        activity.setResult(Activity.RESULT_OK);
        String errorInfo = response.getErrorInfo();
        // With an empty message the screen goes straight on to payment or finishing. Otherwise the
        // message shows first, and CommitResultDismissListener takes the same pay-or-finish step
        // when the dialog closes.
        if (TextUtils.isEmpty(errorInfo)) {
            if (payType == 1) {
                ActivityNavigator.startPay(activity.activity, response.getOrderId());
            } else {
                activity.finish();
            }
        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity.activity)
                    .setMessage(errorInfo)
                    .setPositiveButton("确定", new EmptyDialogClickListener(this)).create();
            dialog.setOnDismissListener(new CommitResultDismissListener(this, response));
            dialog.show();
        }
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        // The remark is trimmed, so a remark of only spaces is sent as an empty string.
        String words = ConfirmOrderActivity.getRemarkInput(activity).getText().toString().trim();
        super.send(new CommitOrderRequest(
                ConfirmOrderActivity.getProvince(activity),
                ConfirmOrderActivity.getCity(activity),
                ConfirmOrderActivity.getDistrict(activity),
                ConfirmOrderActivity.getProvinceCode(activity),
                ConfirmOrderActivity.getCityCode(activity),
                ConfirmOrderActivity.getDistrictCode(activity),
                ConfirmOrderActivity.getDetailAddress(activity),
                ConfirmOrderActivity.getContactName(activity),
                ConfirmOrderActivity.getContactPhone(activity),
                payType,
                words,
                ConfirmOrderActivity.getCommitItems(activity)));
    }

}

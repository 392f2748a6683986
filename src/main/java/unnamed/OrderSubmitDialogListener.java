/*
 * Handles the confirm button of the submit dialog: it builds a CommitOrderTask, which reads the
 * chosen pay type at that moment, and sends the order.
 */
package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

/**
 *
 * 监听确认提交订单对话框的点击事件
 *
 */
public final class OrderSubmitDialogListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    public OrderSubmitDialogListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new CommitOrderTask(activity).submitOrder();
    }
}

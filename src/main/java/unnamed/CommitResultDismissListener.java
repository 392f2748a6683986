/*
 * Runs when the order-message dialog closes, however it was closed. A pay-type code of 1 opens
 * payment for the order id in the response; any other code finishes the confirm screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.entity.response.CommitOrderResponse;

final class CommitResultDismissListener implements DialogInterface.OnDismissListener {
    final CommitOrderTask task;
    final CommitOrderResponse commitOrderResponse;

    CommitResultDismissListener(CommitOrderTask task, CommitOrderResponse commitOrderResponse) {
        this.task = task;
        this.commitOrderResponse = commitOrderResponse;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (task.payType == 1) {
            ActivityNavigator.startPay(task.activity.activity, commitOrderResponse.getOrderId());
        } else {
            task.activity.finish();
        }
    }
}

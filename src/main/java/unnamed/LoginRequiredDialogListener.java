/*
 * Handles a dialog button click by asking for login before ordering. LoginManager gets a callback
 * that submits the order through a new CommitOrderTask when its action runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

public final class LoginRequiredDialogListener implements DialogInterface.OnClickListener {
    final ConfirmOrderActivity activity;

    public LoginRequiredDialogListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginManager.requireLogin(activity.activity, new LoginRequiredCallback(this));
    }
}

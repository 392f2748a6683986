/*
 * Handles the confirm button of the clear-password dialog. It stores an empty lock-screen password
 * and then closes the settings screen that opened the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ClearPasswordClickListener owner;

    ClearPasswordConfirmListener(ClearPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        UserPrefs.setLockScreenPassword("");
        owner.activity.finish();
    }
}

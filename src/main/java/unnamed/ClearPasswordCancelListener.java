/*
 * Handles the cancel button of the clear-password dialog. Its body is empty, so pressing the
 * button only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearPasswordCancelListener implements DialogInterface.OnClickListener {
    final ClearPasswordClickListener owner;

    ClearPasswordCancelListener(ClearPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}

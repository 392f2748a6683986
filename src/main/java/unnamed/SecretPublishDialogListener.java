/*
 * Empty handler for the OK button on the publish error dialog; pressing the button only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class SecretPublishDialogListener implements DialogInterface.OnClickListener {
    final SecretPublishCallback owner;

    SecretPublishDialogListener(SecretPublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

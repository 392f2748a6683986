/*
 * Dialog button listener that does nothing, so pressing the button only closes the dialog. The
 * owner is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;

/** 取消按钮的点击响应，不做任何处理 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final PayEnvironmentChecker owner;

    CancelClickListener(PayEnvironmentChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}

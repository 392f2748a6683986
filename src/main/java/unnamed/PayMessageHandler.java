/*
 * Handles the environment checker's messages. On message 2 it dismisses and clears the owner's
 * progress dialog, then asks the user to install the pay service, passing the APK path from the
 * message to the confirm listener. Other message codes change nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/** 支付环境检测消息响应 */
final class PayMessageHandler extends Handler {

    final PayEnvironmentChecker owner;

    PayMessageHandler(PayEnvironmentChecker owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 2: { // 检测完毕
                try {
                    if (this.owner.progressDialog != null) {
                        // A failed dismiss is only logged, so the install prompt below still
                        // shows.
                        this.owner.progressDialog.dismiss();
                        this.owner.progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // obj is the APK path that ApkInstallTask put into the message.
                final String apkPath = (String) msg.obj;
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.activity)
                        .setMessage("需要您安装支付宝安全支付服务，才能进行付款。")
                        .setPositiveButton("确定", new InstallPayServiceListener(this.owner, this.owner.activity, apkPath))
                        .setNegativeButton("取消", new CancelClickListener(this.owner));
                dialog.create().show();

                break;
            }
            default:
                break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Reads the package info of the APK at apkPath, hands it to the owner's signature and install
 * calls, then posts message 2 carrying the path to the owner's handler.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

/** 安装APK的任务 */
final class ApkInstallTask implements Runnable {

    final PayEnvironmentChecker owner;
    final String apkPath;

    ApkInstallTask(PayEnvironmentChecker owner, String apkPath) {
        this.owner = owner;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        PackageInfo packageInfo = this.owner.activity.getPackageManager().getPackageArchiveInfo(this.apkPath,
                PackageManager.GET_META_DATA);
        String signature = this.owner.getSignature(packageInfo);
        // Install is skipped when no signature comes back, but the completion message below is
        // still sent.
        if (signature != null) {
            this.owner.install(signature, this.apkPath);
        }

        /**
         * 发送检测完毕消息
         */
        Message msg = new Message();
        // PayMessageHandler treats 2 as check finished and reads obj back as the APK path.
        msg.what = 2;
        msg.obj = this.apkPath;
        this.owner.handler.sendMessage(msg);
    }

}

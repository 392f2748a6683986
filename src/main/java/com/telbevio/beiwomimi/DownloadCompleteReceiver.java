/*
 * Handles the DownloadManager completion broadcast. It looks up the finished download by id and,
 * if it succeeded, either launches the package installer on the file or only shows a "下载完成" toast.
 * The installer is chosen on devices older than Honeycomb, or when UserPrefs' apk-open set holds
 * the download id; in every other case only the toast appears.
 */
package com.telbevio.beiwomimi;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import unnamed.MessageHelper;
import unnamed.UserPrefs;

/**
 * 监听下载广播事件并调用安装与打开应用
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra gives id 0, and the query then filters on 0.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = manager.query(query);
            if (c != null) {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        String apkPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // The id is matched as a decimal string, so download 42 installs only if
                        // the set contains "42".
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || UserPrefs.getApkIsOpenSet().contains(String.valueOf(downloadId))) {
                            if (apkPath.startsWith("content://")) {
                                Uri uri = Uri.parse(apkPath);
                                ContentResolver resolver = context.getContentResolver();
                                apkPath = "";
                                String[] columns = { "_data" };
                                Cursor cursor = resolver.query(uri, columns, null, null, null);
                                if (cursor != null) {
                                    apkPath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(columns[0])) : "";
                                    cursor.close();
                                }
                            }
                            Uri apkUri = Uri.parse(apkPath);
                            apkPath = apkUri.getPath();

                            File apkFile = null;
                            // Any exception from building the file or starting the installer is
                            // swallowed, so a failed install shows nothing to the user.
                            try {
                                apkFile = new File(apkPath);
                                Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                                // NEW_TASK is required because the receiver's context is not an
                                // activity.
                                intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                                context.startActivity(intentInstall);
                            } catch (Exception e) {
                            }
                        } else {
                            MessageHelper.showToast("下载完成");
                        }
                    }
                }
                // The download cursor is closed whether or not a row was found or the installer
                // ran.
                c.close();
            }
        }

    }
}

/*
 * Turns a JPush custom-message broadcast into a system notification, handling only
 * ACTION_MESSAGE_RECEIVED when it carries a message extra. The message becomes the notification
 * text. The content type is forwarded as the "action" extra in a broadcast that
 * NotificationClickReceiver handles. Vibration and sound follow UserPrefs.
 */
package com.telbevio.beiwomimi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import unnamed.PushRecord;
import unnamed.UserPrefs;

/**
 * 接受极光消息推送的receiver
 */
public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        String ACTION = intent.getAction();

        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(ACTION) && bundle.containsKey(JPushInterface.EXTRA_MESSAGE)) {
            new PushRecord();
            String alert = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String action = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String title = context.getString(R.string.app_name);
            NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;

            notification = new Notification(R.drawable.ic_notification, context.getString(R.string.app_name), System.currentTimeMillis());
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Lights are always on. Vibration and sound are OR-ed in only when the matching
            // preference is true.
            notification.defaults = Notification.DEFAULT_LIGHTS;
            if (UserPrefs.isNotificationVibrate())
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            if (UserPrefs.isNotificationSound())
                notification.defaults |= Notification.DEFAULT_SOUND;
            notification.ledARGB = Color.BLUE;
            // Only the LED on-time is set; the off-time keeps its default.
            notification.ledOnMS = 5000;
            // Request code 1111 is fixed and FLAG_UPDATE_CURRENT is used, so every new
            // notification overwrites the extras of the one shared pending intent. The action
            // extra therefore reflects the latest message.
            notification.setLatestEventInfo(context, title, alert, PendingIntent.getBroadcast(context, 1111, new Intent("com.telbevio.beiwomimi.NotificationClickReceiver").putExtra("action", action), PendingIntent.FLAG_UPDATE_CURRENT));
        	// Notification id 0 is reused, so each message replaces the previous notification
        	// instead of adding another.
        	mNotifyManager.notify(0, notification);

        }
    }
}

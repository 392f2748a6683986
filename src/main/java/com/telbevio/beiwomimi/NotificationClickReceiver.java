/*
 * Handles a tap on a push notification. It brings the app forward, then opens either the message
 * screen or the news screen. To do that it searches running tasks for one whose top activity
 * belongs to this package and relaunches that activity; if none is found it starts MainActivity.
 * It then chooses MineMsgActivity or MineNewsActivity from the action extra and sets
 * LockScreenActivity's two static flags to match.
 */
package com.telbevio.beiwomimi;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.pub.LockScreenActivity;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;
import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

import java.util.List;

/**
 * push消息通知点击响应
 */
public class NotificationClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 50 tasks are checked, and the first one whose top activity is in this
		// package is used.
		List<RunningTaskInfo> list = activityManager.getRunningTasks(50); 
		RunningTaskInfo appTask = null;
		if (list!=null) {
			for (RunningTaskInfo task : list) {
				if (task.topActivity!=null) {
					if (context.getPackageName().equals(task.topActivity.getPackageName())) {
						appTask = task;
						break;
					}
				}
			}
		}
		
		boolean startBackground = true;
		if (appTask != null) {
			startBackground = false;
			if (appTask.topActivity != null) {
				ComponentName topActivity = appTask.topActivity;
				// The intent targets the top activity's own class with SINGLE_TOP, so an instance
				// already on top is reused instead of stacked.
				Intent resumeIntent = new Intent().setComponent(new ComponentName(context.getPackageName(), topActivity.getClassName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				resumeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(resumeIntent);
			}
		}
		
		if (startBackground) {
			// 程序已退出
			Intent mainIntent = new Intent().setComponent(new ComponentName(context.getPackageName(), MainActivity.class.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(mainIntent);
		}

		 // Only "2" opens messages. Any other value, including a missing extra, opens news. The
		 // two lock-screen flags are always set opposite each other, so exactly one target is
		 // pending.
		 if("2".equals(intent.getStringExtra("action"))){
             context.startActivity(new Intent("Refresh").setComponent(new ComponentName(context.getPackageName(), MineMsgActivity.class.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
             LockScreenActivity.openMsgOnUnlock =true;
             LockScreenActivity.openNewsOnUnlock =false ;
         }else{
             context.startActivity(new Intent("Refresh").setComponent(new ComponentName(context.getPackageName(), MineNewsActivity.class.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
             LockScreenActivity.openNewsOnUnlock = true;
             LockScreenActivity.openMsgOnUnlock = false;
         }
	}
}

package com.Zaltalin.TgTablet.Chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.VelnoLor.Azure.MyHandler;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver  {
    // Process the received GCM message. The message is handed to MyHandler only
    //   while this app is in the foreground.
    @Override
    public void onReceive(Context context, Intent intent) {
    	try
    	{
	        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
	        // Only the topmost running task is checked; its top activity decides whether the
	        // message is handled.
	        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
	        ComponentName componentInfo = foregroundTaskInfo.topActivity;
	        
	        
	        if (componentInfo.getPackageName().equalsIgnoreCase("com.Zaltalin.TgTablet"))
	        {
	            // MyHandler is a NotificationsHandler: it gets the push Bundle directly.
	            new MyHandler().onReceive(context, intent.getExtras());
	            setResultCode(Activity.RESULT_OK);
	        }

    	}
        catch (Exception e) { e.printStackTrace(); }
    }
}

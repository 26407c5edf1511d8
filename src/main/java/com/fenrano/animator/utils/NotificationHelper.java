/*
 * Shows a progress notification under one fixed id. createNotification must be called first,
 * because it creates the manager and builder that progressUpdate and completed use. Tapping the
 * notification fires a PendingIntent built from the intent that started the activity.
 */
package com.fenrano.animator.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper 
{
	/**
	 * With one fixed id, a later createNotification or update replaces this notification instead
	 * of adding another.
	 */
	private int NOTIFICATION_ID = 23434531;
	private Activity mContext;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mNotification;
	private PendingIntent mContentIntent;
	private int Max;
	
	@SuppressWarnings("deprecation")
	public NotificationHelper(Activity context)
	{
		this.mContext = context;
	}
	
	/**
	 * Create the notification
	 */
	@SuppressWarnings("deprecation")
	public void createNotification(int max,String title,String Subtitle) 
	{
		Max = max;
		//get the notification manager
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		//Create the pending intent and add to the notification
		Intent notificationIntent = mContext.getIntent();
		mContentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		mNotification = new NotificationCompat.Builder(mContext);
		
		mNotification.setContentTitle(title)
		.setContentText(Subtitle)
		.setSmallIcon(android.R.drawable.stat_sys_download)
		.setProgress(Max, 1, false)
		.setContentIntent(mContentIntent);
		
		//add this notification to the notification manager
		mNotificationManager.notify(NOTIFICATION_ID, mNotification.build());
	}
	
	/**
	 * Update the progress bar in the notification
	 */
	public void progressUpdate(int percentageComplete) 
	{
		// The value is measured against Max and is not a percentage. For example, Max 50 with a
		// value of 25 shows a half-full bar.
		mNotification.setProgress(Max, percentageComplete, false);
		mNotificationManager.notify(NOTIFICATION_ID, mNotification.build());	   
	}
	
	public void completed()
	{
		// Removes the notification; a later progressUpdate would post it again through the same
		// builder.
		mNotificationManager.cancel(NOTIFICATION_ID);
	}
}

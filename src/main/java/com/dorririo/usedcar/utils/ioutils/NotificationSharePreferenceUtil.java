/*
 * Stores a notification count and a client id string in the private preferences file
 * "Notification"; the two values are written and read independently of each other.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationSharePreferenceUtil {

	private static final String SharePreferenceName = "Notification";
	private static final String notificationNum = "notificationNum";
	private static final String ClientID = "clientId";
	
	/**
	 * putInt unboxes count, so a null Integer throws NullPointerException; each call replaces the
	 * stored count rather than adding to it.
	 */
	public static void keep(Context context,Integer count)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(notificationNum, count);
		e.commit();
	}
	
	public static Integer read(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		// Returns 0 before any count has been kept.
		return sp.getInt(notificationNum, 0);
	}
	
	public static void keepClient(Context context,String clientId)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(ClientID, clientId);
		System.out.println("1111111111111111111111111");
		e.commit();
	}
	
	public static String readClient(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		System.out.println("222222222222222222222222222222");
		// An empty string, not null, signals that no client id has been stored yet.
		return sp.getString(ClientID, "");
	}
	
}

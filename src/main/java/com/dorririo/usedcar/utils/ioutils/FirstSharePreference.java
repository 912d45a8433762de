/*
 * Records the last app version code seen in the private file "first" so that callers can detect
 * the first launch of each new version.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstSharePreference {

	private static final String SharedPreferenceName = "first";
	private static final String VersionCode = "versionCode";
	
	/**
	 * Returns true only when versionCode exceeds the stored code, which defaults to 0. With 3
	 * stored, 4 gives true and 3 or 2 give false. On a fresh install any positive code gives true
	 * until keep saves it.
	 */
	public static boolean read(Context context,int versionCode)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		int version = sp.getInt(VersionCode, 0);
		if(versionCode > version)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static void keep(Context context,int versionCode)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(VersionCode, versionCode);
		editor.commit();
	}
	
}

/*
 * Stores the city list as a Gson JSON string and a separate long version in the private
 * preferences file "City". read falls back to "[]", giving an empty list before the first keep,
 * and readVersion falls back to 0. HomeSharePreferenceUtil also uses the file name "City" but with
 * a different key, so the two classes share one file without overwriting each other.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CitySharedPreferenceUtil {
	
	private static final String SharePreferenceName = "City";
	private static final String CityContent = "CityContent";
	private static final String CityVersion = "cityVersion";
	
	public static void keep(Context context,List<W_Base_City> cityList)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String cityStr = App.gson.toJson(cityList);
		e.putString(CityContent, cityStr);
		e.commit();
	}
	
	public static List<W_Base_City> read(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		String cityStr = sp.getString(CityContent, "[]");
		return App.gson.fromJson(cityStr,
				new TypeToken<List<W_Base_City>>() {}.getType());
	}
	
	/**
	 * putLong unboxes version, so passing a null Long throws NullPointerException.
	 */
	public static void keepVersion(Context context,Long version)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putLong(CityVersion, version);
		e.commit();
	}
	
	public static Long readVersion(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		return sp.getLong(CityVersion, 0);
	}
	
}

/*
 * Caches the home page payload as one Gson JSON string under the key Homepage in the preferences
 * file named "City". CitySharedPreferenceUtil uses that same file for the city list and version,
 * but the keys differ, so neither class overwrites the other.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.webinterface.model.W_HomePageDateGet;
import com.google.gson.reflect.TypeToken;

public class HomeSharePreferenceUtil {

	private static final String SharePreferenceName = "City";
	private static final String Homepage = "Homepage";

	public static void keep(Context context,W_HomePageDateGet w_homePageDateGet)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String homepageStr = App.gson.toJson(w_homePageDateGet);
		e.putString(Homepage, homepageStr);
		e.commit();
	}

	public static W_HomePageDateGet read(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		// With the "" default, Gson returns null, so read gives null before the first keep and
		// callers must check for it.
		String homepageStr = sp.getString(Homepage, "");
		return App.gson.fromJson(homepageStr,new TypeToken<W_HomePageDateGet>() {}.getType());
	}

}

/*
 * Caches three server-provided lists (all car brands, hot brands and register times) as Gson JSON
 * strings in one private preferences file. Each list has a long version number under its own key.
 * Each list and its version are written by separate keep calls, so a caller that compares a stored
 * version with a fresh one must save both itself; nothing here ties them together. Readers fall
 * back to an empty JSON array and to version 0 when nothing has been stored, so a first read
 * yields an empty list and version 0.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.webinterface.model.W_Base_RegistTime;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CarBrandRelateListSharedPreferenceUtil {

	/**
	 * One preferences file shared by every method in this class; the six keys below must stay
	 * distinct within it or one value would overwrite another.
	 */
	private static final String SharePreferenceName = "CarBrandRelateList";
	private static final String CarBrandList = "CarBrandList";
	private static final String CarBrandHotList = "CarBrandHotList";
	private static final String RegisterList = "RegisterList";
	private static final String BrandVersion = "brandVersion";
	private static final String RegisterVersion = "registerVersion";
	private static final String BrandHotVersion = "brandHotVersion";

	/**
	 * Serializes the whole list with the shared App.gson instance and replaces whatever brand list
	 * was stored before; commit writes synchronously on the calling thread before returning.
	 */
	public static void keep(Context context,List<W_CarBrand> brandList)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String carBrandList = App.gson.toJson(brandList);
		e.putString(CarBrandList, carBrandList);
		e.commit();
	}

	public static List<W_CarBrand> read(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		// The "[]" default makes Gson return an empty list rather than null when keep has never
		// been called.
		String carBrandList = sp.getString(CarBrandList, "[]");
		return App.gson.fromJson(carBrandList,
				new TypeToken<List<W_CarBrand>>() {}.getType());
	}

	/**
	 * putLong unboxes version, so a null Long throws NullPointerException here.
	 */
	public static void keepVersion(Context context,Long version)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putLong(BrandVersion, version);
		e.commit();
	}

	public static Long readVersion(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		// Returns 0 until keepVersion has run, so any positive server version compares as newer on
		// first use.
		return sp.getLong(BrandVersion, 0);
	}

	/**
	 * Same encoding as keep but under CarBrandHotList, so the hot list and the full list are
	 * stored and replaced independently.
	 */
	public static void keepHot(Context context,List<W_CarBrand> brandList)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String carBrandList = App.gson.toJson(brandList);
		e.putString(CarBrandHotList, carBrandList);
		e.commit();
	}

	public static List<W_CarBrand> readHot(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		String carBrandList = sp.getString(CarBrandHotList, "[]");
		return App.gson.fromJson(carBrandList,
				new TypeToken<List<W_CarBrand>>() {}.getType());
	}

	/**
	 * Stored apart from the full brand version, so updating one list's version never changes the
	 * other's; a null Long throws on unboxing.
	 */
	public static void keepHotVersion(Context context,Long version)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putLong(BrandHotVersion, version);
		e.commit();
	}

	public static Long readHotVersion(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		return sp.getLong(BrandHotVersion, 0);
	}

	/**
	 * The JSON written here must read back as W_Base_RegistTime, the element type readRegisterList
	 * gives to Gson.
	 */
	public static void keepRegisterList(Context context,List<W_Base_RegistTime> list)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String registerList = App.gson.toJson(list);
		e.putString(RegisterList, registerList);
		e.commit();
	}

	public static List<W_Base_RegistTime> readRegisterList(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		// Empty-array default gives an empty list before the first keepRegisterList.
		return App.gson.fromJson(sp.getString(RegisterList, "[]"),
				new TypeToken<List<W_Base_RegistTime>>() {}.getType());
	}

	public static void keepRegisterVersion(Context context,Long version)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putLong(RegisterVersion, version);
		e.commit();
	}

	public static Long readRegisterVersion(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharePreferenceName,Context.MODE_PRIVATE);
		return sp.getLong(RegisterVersion, 0);
	}
}

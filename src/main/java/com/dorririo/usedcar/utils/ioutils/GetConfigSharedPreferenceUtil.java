/*
 * Caches server configuration as paired keep/read methods, and each pair uses its own private
 * preferences file. The platform and about-us statements are plain strings. The contact phone
 * list, the search filter and the buy and sale configs are Gson JSON. Objects read with an ""
 * default come back from Gson as null when nothing was stored, so callers must handle null until
 * the matching keep has run. The phone list instead defaults to "[]" and yields an empty list.
 * Each keep replaces the earlier value and commits synchronously.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.webinterface.model.W_AgentCarBuy;
import com.dorririo.usedcar.webinterface.model.W_CarDetailPersonConfig;
import com.dorririo.usedcar.webinterface.model.W_CarSaleConfig;
import com.dorririo.usedcar.webinterface.model.W_PlatformCarBuy;
import com.dorririo.usedcar.webinterface.model.W_Screen;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GetConfigSharedPreferenceUtil {
	
	/**
	 * Each capitalized constant names a preferences file, and the lowercase constant after it
	 * names the key used inside that file.
	 */
	private static final String AboutUsStatement = "aboutUsStatement";
	private static final String aboutUsStatementStr = "aboutUsStatementStr";
	private static final String PlatformStatement = "PlatformStatement";
	private static final String platformStatementStr = "platformStatementStr";
	private static final String SearchFilter = "SearchFilter";
	private static final String searchFilterContent = "searchFilterContent";
	private static final String PersonalCarBuy = "PersonalCarBuy";
	private static final String personalCarBuyContent = "personalCarBuyContent";
	private static final String PlatformCarBuy = "PlatformCarBuy";
	private static final String platformCarBuyContent = "platformCarBuyContent";
	private static final String AgentCarBuy = "AgentCarBuy";
	private static final String agentCarBuyContent = "agentCarBuyContent";
	private static final String AgentCarSale = "AgentCarSale";
	private static final String agentCarSaleContent = "agentCarSaleContent";
	private static final String PersonalCarSale = "personalCarSale";
	private static final String personalCarSaleContent = "personalCarSaleContent";
	private static final String PlatformCarSale = "platformCarSale";
	private static final String platformCarsaleContent = "platformCarsaleContent";
	/**
	 * The contact phone methods use ServerContactPhone as both the file name and the key;
	 * serverContactPhoneStr holds the same text.
	 */
	private static final String ServerContactPhone = "serverContactPhone";
	private static final String serverContactPhoneStr = "serverContactPhone";
	
	public static List<String> readServerContactPhone(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(ServerContactPhone, Context.MODE_PRIVATE);
		// The "[]" default yields an empty list when no phone numbers have been kept.
		return App.gson.fromJson(sp.getString(ServerContactPhone, "[]"),
				new TypeToken<List<String>>(){}.getType());
	}
	
	public static void keepServerContactPhone(Context context,List<String> serverContactPhone)
	{
		SharedPreferences sp = context.getSharedPreferences(ServerContactPhone, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		String str = App.gson.toJson(serverContactPhone);
		e.putString(ServerContactPhone, str);
		e.commit();
	}
	
	public static W_Screen readSearchFilter(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SearchFilter, Context.MODE_PRIVATE);
		// Gson returns null for the empty default, so this stays null until keepSearchFilter has
		// stored a W_Screen.
		return App.gson.fromJson(sp.getString(searchFilterContent, ""),
				new TypeToken<W_Screen>(){}.getType());
	}
	
	public static void keepSearchFilter(Context context,W_Screen w_SearchFilter)
	{
		SharedPreferences sp = context.getSharedPreferences(SearchFilter, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// Gson turns a null argument into the text "null", which reads back as null.
		e.putString(searchFilterContent, App.gson.toJson(w_SearchFilter));
		e.commit();
	}
	
	public static String readPlatformStatement(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformStatement, Context.MODE_PRIVATE);
		// Stored as a raw string with no JSON; returns "" before the first keepPlatformStatement.
		return sp.getString(platformStatementStr, "");
	}
	
	public static void keepPlatformStatement(Context context,String platformTip)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformStatement, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(platformStatementStr, platformTip);
		e.commit();
	}
	
	public static W_CarDetailPersonConfig readPersonalCarBuy(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PersonalCarBuy, Context.MODE_PRIVATE);
		// The stored JSON is mapped back onto W_CarDetailPersonConfig by field name, so keep and
		// read must use the same type.
		return App.gson.fromJson(sp.getString(personalCarBuyContent, ""),
				new TypeToken<W_CarDetailPersonConfig>(){}.getType());
	}
	
	public static void keepPersonalCarBuy(Context context,W_CarDetailPersonConfig w_carDetailPersonConfig)
	{
		SharedPreferences sp = context.getSharedPreferences(PersonalCarBuy, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(personalCarBuyContent, App.gson.toJson(w_carDetailPersonConfig));
		e.commit();
	}
	
	public static W_PlatformCarBuy readPlatformCarBuy(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformCarBuy, Context.MODE_PRIVATE);
		// Null before keepPlatformCarBuy has run, because of the empty default.
		return App.gson.fromJson(sp.getString(platformCarBuyContent, ""),
				new TypeToken<W_PlatformCarBuy>(){}.getType());
	}
	
	public static void keepPlatformCarBuy(Context context,W_PlatformCarBuy w_platformCarBuy)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformCarBuy, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(platformCarBuyContent, App.gson.toJson(w_platformCarBuy));
		e.commit();
	}
	
	public static W_AgentCarBuy readAgentCarBuy(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(AgentCarBuy, Context.MODE_PRIVATE);
		// Null before keepAgentCarBuy has run, because of the empty default.
		return App.gson.fromJson(sp.getString(agentCarBuyContent, ""),
				new TypeToken<W_AgentCarBuy>(){}.getType());
	}
	
	public static void keepAgentCarBuy(Context context,W_AgentCarBuy w_agentCarBuy)
	{
		SharedPreferences sp = context.getSharedPreferences(AgentCarBuy, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(agentCarBuyContent, App.gson.toJson(w_agentCarBuy));
		e.commit();
	}
	
	/**
	 * The agent, personal and platform sale configs share the W_CarSaleConfig type but live in
	 * three separate files, so saving one never changes the others.
	 */
	public static W_CarSaleConfig readAgentCarSale(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(AgentCarSale, Context.MODE_PRIVATE);
		return App.gson.fromJson(sp.getString(agentCarSaleContent, ""),
				new TypeToken<W_CarSaleConfig>(){}.getType());
	}
	
	public static void keepAgentCarSale(Context context,W_CarSaleConfig w_carSaleConfig)
	{
		SharedPreferences sp = context.getSharedPreferences(AgentCarSale, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(agentCarSaleContent, App.gson.toJson(w_carSaleConfig));
		e.commit();
	}
	
	public static W_CarSaleConfig readPersonalCarSale(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PersonalCarSale, Context.MODE_PRIVATE);
		// Reads the personal sale file; null until keepPersonalCarSale stores a value.
		return App.gson.fromJson(sp.getString(personalCarSaleContent, ""),
				new TypeToken<W_CarSaleConfig>(){}.getType());
	}
	
	public static void keepPersonalCarSale(Context context,W_CarSaleConfig w_carSaleConfig)
	{
		SharedPreferences sp = context.getSharedPreferences(PersonalCarSale, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(personalCarSaleContent, App.gson.toJson(w_carSaleConfig));
		e.commit();
	}
	
	public static W_CarSaleConfig readPlatformCarSale(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformCarSale, Context.MODE_PRIVATE);
		// Uses the platformCarsaleContent key inside the platformCarSale file; null until kept.
		return App.gson.fromJson(sp.getString(platformCarsaleContent, ""),
				new TypeToken<W_CarSaleConfig>(){}.getType());
	}
	
	public static void keepPlatformCarSale(Context context,W_CarSaleConfig w_carSaleConfig)
	{
		SharedPreferences sp = context.getSharedPreferences(PlatformCarSale, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(platformCarsaleContent, App.gson.toJson(w_carSaleConfig));
		e.commit();
	}
	
	public static String readAboutUsStatement(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(AboutUsStatement, Context.MODE_PRIVATE);
		// Returns "" before KeepAboutUsStatement has stored any text.
		return sp.getString(aboutUsStatementStr, "");
	}
	
	public static void KeepAboutUsStatement(Context context,String aboutUsStatement)
	{
		SharedPreferences sp = context.getSharedPreferences(AboutUsStatement, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(aboutUsStatementStr, aboutUsStatement);
		e.commit();
	}
}

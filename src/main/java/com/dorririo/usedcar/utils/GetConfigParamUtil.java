/*
 * Caches the server's app configuration in local storage. It covers the search filter, the
 * platform statement, buy and sale settings for platform, agent and personal sources, the about-us
 * text and the service phone numbers. initConfig seeds every entry from a bundled asset when the
 * stored about-us text is empty. It then always posts one unversioned request, and a success
 * response overwrites all ten entries. The getters read storage on each call and return what is
 * there; only getW_screen replaces a missing value with an empty W_Screen.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.ioutils.GetConfigSharedPreferenceUtil;
import com.dorririo.usedcar.webinterface.TGetConfigParam;
import com.dorririo.usedcar.webinterface.model.W_AgentCarBuy;
import com.dorririo.usedcar.webinterface.model.W_CarDetailPersonConfig;
import com.dorririo.usedcar.webinterface.model.W_CarSaleConfig;
import com.dorririo.usedcar.webinterface.model.W_GetConfig;
import com.dorririo.usedcar.webinterface.model.W_PlatformCarBuy;
import com.dorririo.usedcar.webinterface.model.W_Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class GetConfigParamUtil {
	/**
	 * 初始化获取配置信息
	 * @param context
	 */
	public static void initConfig(final Context context){
		// The stored about-us text doubles as the marker that seeding has happened, so an empty
		// about-us text from the server makes the next start seed from the asset again before
		// refreshing.
		if(GetConfigSharedPreferenceUtil.readAboutUsStatement(context).equals("")){
			W_GetConfig w_getConfig;
			try{
				InputStream istr = context.getAssets().open("tGetConfigParam");
				InputStreamReader isr = new InputStreamReader(istr);
				BufferedReader br = new BufferedReader(isr);
				// The asset holds a whole response on one line, and getJsonResult unwraps the
				// configuration object from it, just as for a server reply.
				w_getConfig = TGetConfigParam.getSuccessResult(br.readLine()).getJsonResult();
				GetConfigSharedPreferenceUtil.keepSearchFilter(context, w_getConfig.getSearchFilter());
				GetConfigSharedPreferenceUtil.keepPlatformStatement(context, w_getConfig.getPlatformStatement());
				GetConfigSharedPreferenceUtil.keepPlatformCarBuy(context,w_getConfig.getPlatformCarBuy());
				GetConfigSharedPreferenceUtil.keepAgentCarBuy(context, w_getConfig.getAgentCarBuy());
				GetConfigSharedPreferenceUtil.keepPersonalCarBuy(context, w_getConfig.getPersonalCarBuy());
				
				GetConfigSharedPreferenceUtil.keepAgentCarSale(context, w_getConfig.getAgentCarSale());
				GetConfigSharedPreferenceUtil.keepPersonalCarSale(context, w_getConfig.getPersonalCarSale());
				GetConfigSharedPreferenceUtil.keepPlatformCarSale(context, w_getConfig.getPlatformCarSale());
				
				// This entry is written near the end, so if an earlier step throws, the marker
				// stays empty and the next call retries the seeding.
				GetConfigSharedPreferenceUtil.KeepAboutUsStatement(context, w_getConfig.getAboutUsStatement());
				GetConfigSharedPreferenceUtil.keepServerContactPhone(context, w_getConfig.getServerContactPhone());
				
				istr.close();
				isr.close();
				br.close();
			}catch(IOException e){
				// An unreadable asset is only logged, and the request below still runs.
				e.printStackTrace();
			}
			
			// Unlike the city and brand requests, no version is sent, so the full configuration
			// comes back each time.
			new TGetConfigParam(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					// Every entry is overwritten with whatever the response holds, with no check
					// for missing fields.
					W_GetConfig w_getConfig = TGetConfigParam.getSuccessResult(jsonStr).getJsonResult();
					GetConfigSharedPreferenceUtil.keepSearchFilter(context, w_getConfig.getSearchFilter());
					GetConfigSharedPreferenceUtil.keepPlatformStatement(context, w_getConfig.getPlatformStatement());
					GetConfigSharedPreferenceUtil.keepPlatformCarBuy(context,w_getConfig.getPlatformCarBuy());
					GetConfigSharedPreferenceUtil.keepAgentCarBuy(context, w_getConfig.getAgentCarBuy());
					GetConfigSharedPreferenceUtil.keepPersonalCarBuy(context, w_getConfig.getPersonalCarBuy());
					GetConfigSharedPreferenceUtil.keepAgentCarSale(context, w_getConfig.getAgentCarSale());
					GetConfigSharedPreferenceUtil.keepPersonalCarSale(context, w_getConfig.getPersonalCarSale());
					GetConfigSharedPreferenceUtil.keepPlatformCarSale(context, w_getConfig.getPlatformCarSale());
					GetConfigSharedPreferenceUtil.KeepAboutUsStatement(context, w_getConfig.getAboutUsStatement());
					GetConfigSharedPreferenceUtil.keepServerContactPhone(context, w_getConfig.getServerContactPhone());
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
				}
			}).post();
		}else{
			// Configuration is already stored, so the asset is skipped and only a server refresh
			// is requested.
			new TGetConfigParam(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_GetConfig w_getConfig = TGetConfigParam.getSuccessResult(jsonStr).getJsonResult();
					GetConfigSharedPreferenceUtil.keepSearchFilter(context, w_getConfig.getSearchFilter());
					GetConfigSharedPreferenceUtil.keepPlatformStatement(context, w_getConfig.getPlatformStatement());
					GetConfigSharedPreferenceUtil.keepPlatformCarBuy(context,w_getConfig.getPlatformCarBuy());
					GetConfigSharedPreferenceUtil.keepAgentCarBuy(context, w_getConfig.getAgentCarBuy());
					GetConfigSharedPreferenceUtil.keepPersonalCarBuy(context, w_getConfig.getPersonalCarBuy());
					GetConfigSharedPreferenceUtil.keepAgentCarSale(context, w_getConfig.getAgentCarSale());
					GetConfigSharedPreferenceUtil.keepPersonalCarSale(context, w_getConfig.getPersonalCarSale());
					GetConfigSharedPreferenceUtil.keepPlatformCarSale(context, w_getConfig.getPlatformCarSale());
					GetConfigSharedPreferenceUtil.KeepAboutUsStatement(context, w_getConfig.getAboutUsStatement());
					GetConfigSharedPreferenceUtil.keepServerContactPhone(context, w_getConfig.getServerContactPhone());
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
				}
			}).post();
		}
		
	}
	/**
	 * 读取车源搜索相关信息
	 * @param context
	 */
	public static W_Screen getW_screen(Context context){
		// Storage is read twice; when it holds no filter, a new default W_Screen is returned, so
		// callers get an empty filter instead of null.
		return GetConfigSharedPreferenceUtil.readSearchFilter(context) == null ? new W_Screen() : GetConfigSharedPreferenceUtil.readSearchFilter(context);
	}
	/**
	 * 读取平台声明
	 * @param context
	 */
	public static String getPlatformStatement(Context context){
		return GetConfigSharedPreferenceUtil.readPlatformStatement(context);
	}
	
	/**
	 * 读取平台认购车源相关配置信息
	 * @param context
	 */
	public static W_PlatformCarBuy getPlatformCarBuy(Context context){
		return GetConfigSharedPreferenceUtil.readPlatformCarBuy(context);
	}
	
	/**
	 * 读取个人车源相关配置信息
	 * @param context
	 */
	public static W_CarDetailPersonConfig getPersonalCarBuy(Context context){
		return GetConfigSharedPreferenceUtil.readPersonalCarBuy(context);
	}
	
	/**
	 * 读取经纪人车源相关配置信息
	 * @param context
	 */
	public static W_AgentCarBuy getAgentCarBuy(Context context){
		return GetConfigSharedPreferenceUtil.readAgentCarBuy(context);
	}
	
	/**
	 * 读取经纪人求售信息
	 * @param context
	 * @return
	 */
	public static W_CarSaleConfig getAgentCarSale(Context context){
		return GetConfigSharedPreferenceUtil.readAgentCarSale(context);
	}
	
	/**
	 * 读取个人求售信息
	 * @param context
	 * @return
	 */
	public static W_CarSaleConfig getPersonalCarSale(Context context){
		return GetConfigSharedPreferenceUtil.readPersonalCarSale(context);
	}
	
	/**
	 * 读取平台求售信息
	 * @param context
	 * @return
	 */
	public static W_CarSaleConfig getPlatformCarSale(Context context){
		return GetConfigSharedPreferenceUtil.readPlatformCarSale(context);
	}
	
	/**
	 * 读取关于我们相关配置信息
	 * @param context
	 */
	public static String getAboutUsStatement(Context context){
		// This is also the value initConfig tests to decide whether to seed.
		return GetConfigSharedPreferenceUtil.readAboutUsStatement(context);
	}
	
	/**
	 * 联系我们中的客服电话
	 * @param context
	 * @return
	 */
	public static List<String> getServerContact(Context context){
		// Returns the stored list of service phone numbers.
		return GetConfigSharedPreferenceUtil.readServerContactPhone(context);
	}
}

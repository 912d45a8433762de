/*
 * Keeps the city list in local storage and an in-memory map from city code to city, plus a current
 * city that starts as a nationwide entry with code -1. initCity resets the map and the current
 * city. When nothing is stored, it seeds storage and the map from a bundled asset. It then posts a
 * versioned request whose callbacks fill the map from the response, from storage or from the list
 * read at the start. Lookups by code go through the map, so they return null for codes not yet
 * loaded, and the map is null until initCity has run.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;

import com.dorririo.usedcar.customview.Dialog_NumberPicker;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.utils.ioutils.CitySharedPreferenceUtil;
import com.dorririo.usedcar.webinterface.TCityList;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.usedcar.webinterface.model.W_CityList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityUtil {

	/**
	 * Entries are only added or replaced, never removed, except when initCity builds a new map; a
	 * city dropped from a newer list can still be found by its code.
	 */
	private static Map<Integer, W_Base_City> cityMap;
	private static W_Base_City city;

	/**
	 * 初始化城市信息
	 * @param context
	 */
	public static void initCity(final Context context){
		cityMap = new HashMap<Integer, W_Base_City>();
		// This is the default current city before any selection: code -1, labelled nationwide.
		city = new W_Base_City(-1, "全国");
		// The list is read before any seeding, so in the empty-storage branch it stays an empty
		// list and the failure callback adds nothing to the map.
		final List<W_Base_City> cities = CitySharedPreferenceUtil.read(context);
		if(cities.size() == 0){
			W_CityList w;
			try{
				InputStream istr = context.getAssets().open("tCityList");
				InputStreamReader isr = new InputStreamReader(istr);
				BufferedReader br = new BufferedReader(isr);
				w = TCityList.getSuccessResult(br.readLine());
				CitySharedPreferenceUtil.keep(context, w.getCityList());		//保存数据到本地存储
				CitySharedPreferenceUtil.keepVersion(context, w.getSystemCityVersion());
				saveCites(w.getCityList());
				istr.close();
				isr.close();
				br.close();
			}catch(IOException e){
				e.printStackTrace();
			}
			Long version = CitySharedPreferenceUtil.readVersion(context);
			new TCityList(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CityList w = TCityList.getSuccessResult(jsonStr);
					// With no list in the response, the map is refilled from storage, which in
					// this branch already holds the seeded asset list.
					if(w.getCityList() == null){
						saveCites(CitySharedPreferenceUtil.read(context));
					}else{
						CitySharedPreferenceUtil.keep(context, w.getCityList());
						CitySharedPreferenceUtil.keepVersion(context, w.getSystemCityVersion());
						saveCites(w.getCityList());
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					saveCites(cities);
				}
			}, version).post();
		}else{
			Long version = CitySharedPreferenceUtil.readVersion(context);
			new TCityList(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CityList w = TCityList.getSuccessResult(jsonStr);
					if(w.getCityList() == null){
						saveCites(CitySharedPreferenceUtil.read(context));
					}else{
						CitySharedPreferenceUtil.keep(context, w.getCityList());
						CitySharedPreferenceUtil.keepVersion(context, w.getSystemCityVersion());
						saveCites(w.getCityList());
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					saveCites(cities);
				}
			}, version).post();
		}
	}
	
	/**
	 * 将城市代码和城市的映射存进map，方便取用。
	 * @param cities
	 */
	private static void saveCites(List<W_Base_City> cities){
		// If a code appears twice, the later city is kept, because put replaces the earlier entry.
		for(int i=0;i<cities.size();i++){
			cityMap.put(cities.get(i).getCityCode(), cities.get(i));
		}
	}
	
	/**
	 * 更新城市列表
	 * @param context
	 * @param cityList
	 */
	public static void setCityList(Context context, List<W_Base_City> cityList){
		// Storage is replaced while the map only gains or overwrites entries; the stored version
		// is left as it was.
		CitySharedPreferenceUtil.keep(context, cityList);
		saveCites(cityList);
	}
	
	/**
	 * 设置当前城市
	 * @param cityCode
	 */
	public static void setCurCity(Integer cityCode){
		// An unknown code, or a call made before the map is filled, sets the current city to null
		// instead of keeping the old one.
		city = cityMap.get(cityCode);
	}
	
	/**
	 * 读取当前城市列表
	 * @param context
	 */
	public static List<W_Base_City> getCityList(Context context){
		return CitySharedPreferenceUtil.read(context);
	}
	
	/**
	 * 获取当前城市
	 * @return
	 */
	public static W_Base_City getCurCity(){
		return city;
	}
	/**
	 * 给当前城市赋值
	 * @param w_city
	 */
	public static void setCurCity(W_Base_City w_city){
		city = w_city;
	}

	/**
	 * 根据城市code获取城市
	 */
	public static W_Base_City getCity(Integer cityCode){
		return cityMap.get(cityCode);
	}
	
	/**
	 * 载入城市
	 * @param context
	 * @param list 城市list
	 * @param callBack 回调
	 */
	public static void loadCityUtil(Context context,List<M_Screen> list,Dialog_NumberPicker.OnNumPickerResultCallBack callBack){
		// The names are taken in list order, one per M_Screen, so their positions match those in
		// list.
		List<String> str = new ArrayList<String>();
		for (M_Screen m : list) {
			str.add(m.getName());
		}
		Dialog_NumberPicker dialog_city = new Dialog_NumberPicker(
				context, str.toArray(new String[str
						.size()]));
		dialog_city.setListener(callBack);
		dialog_city.show();
	}
	
}

/*
 * Keeps two car brand lists in local storage, the full list and the hot list, and refreshes them
 * from the server. initCarBrand first seeds both lists and their versions from bundled asset files
 * when the stored full list is empty. In both branches it then posts one request per list,
 * carrying that list's stored version. A success response that contains a list overwrites that
 * list and its version; a missing list or a failure leaves storage as it was. The read methods
 * return whatever is stored when they are called, so callers see server data only after the
 * callbacks have run.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.ioutils.CarBrandRelateListSharedPreferenceUtil;
import com.dorririo.usedcar.webinterface.TCarBrandHotList;
import com.dorririo.usedcar.webinterface.TCarBrandRelateList;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.usedcar.webinterface.model.W_CarBrandHotList;
import com.dorririo.usedcar.webinterface.model.W_CarBrandRelateList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CarBrandListUtil {
	
	
	/**
	 * 初始化车辆品牌信息
	 * @param context
	 */
	public static void initCarBrand(final Context context){
		// Only the size of the stored full list decides whether to seed; the hot list is seeded
		// along with it but is never checked on its own.
		if(CarBrandRelateListSharedPreferenceUtil.read(context).size() ==0){
			W_CarBrandRelateList w;
			W_CarBrandHotList w1;
			try{
				AssetManager am = context.getAssets();
				// Each asset holds one JSON response on a single line and is parsed the same way
				// as a server reply; only that first line is read.
				InputStream istr = am.open("tCarBrandRelateList");
				InputStreamReader isr = new InputStreamReader(istr);
				BufferedReader br = new BufferedReader(isr);
				w = TCarBrandRelateList.getSuccessResult(br.readLine());
				CarBrandRelateListSharedPreferenceUtil.keep(context, w.getCarBrandList());		//保存数据到本地存储
				// The bundled version must be stored here because the request below reads it back
				// and sends it, so the server answers relative to the seeded data.
				CarBrandRelateListSharedPreferenceUtil.keepVersion(context, w.getSystemCarBrandVersion());

				InputStream istr2 = am.open("tCarBrandHotList");
				InputStreamReader isr2 = new InputStreamReader(istr2);
				BufferedReader br2 = new BufferedReader(isr2);
					
				w1 = TCarBrandHotList.getSuccessResult(br2.readLine());
				CarBrandRelateListSharedPreferenceUtil.keepHot(context, w1.getCarBrandHotList());		//保存数据到本地存储
				CarBrandRelateListSharedPreferenceUtil.keepHotVersion(context, w1.getSystemCarBrandHotVersion());
				
				istr.close();
				isr.close();
				br.close();
				istr2.close();
				isr2.close();
				br2.close();
			}catch(IOException e){
				e.printStackTrace();
			}
			Long version = CarBrandRelateListSharedPreferenceUtil.readVersion(context);
			new TCarBrandRelateList(new UsedCarAjaxCallBack(context) {

				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CarBrandRelateList w = TCarBrandRelateList.getSuccessResult(jsonStr);
					// A response without a list keeps both the stored list and its version
					// unchanged, so the version never moves ahead of the data.
					if(w.getCarBrandList() != null){
						CarBrandRelateListSharedPreferenceUtil.keep(context, w.getCarBrandList());
						CarBrandRelateListSharedPreferenceUtil.keepVersion(context, w.getSystemCarBrandVersion());
					}
				}

				// Failures are ignored, and the seeded or previously stored list stays in use.
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {

				}
			}, version).post();
			
			Long versionHot = CarBrandRelateListSharedPreferenceUtil.readHotVersion(context);
			new TCarBrandHotList(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CarBrandHotList w = TCarBrandHotList
							.getSuccessResult(jsonStr);
					System.out.println("w.getCarBrandHotList===="+(w.getCarBrandHotList() == null));
					if(w.getCarBrandHotList() != null){
						CarBrandRelateListSharedPreferenceUtil.keepHot(context, w.getCarBrandHotList());
						CarBrandRelateListSharedPreferenceUtil.keepHotVersion(context, w.getSystemCarBrandHotVersion());
					}
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
				}
			}, versionHot).post();
			
		}else{
			// Stored data already exists, so the assets are skipped and the server is only asked
			// for updates relative to the stored versions.
			Long version = CarBrandRelateListSharedPreferenceUtil
					.readVersion(context);
			new TCarBrandRelateList(new UsedCarAjaxCallBack(context) {

				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CarBrandRelateList w = TCarBrandRelateList
							.getSuccessResult(jsonStr);
					System.out.println("w.getCarBrandList===="+(w.getCarBrandList() == null));
					if(w.getCarBrandList() != null){
						CarBrandRelateListSharedPreferenceUtil.keep(context, w.getCarBrandList());
						CarBrandRelateListSharedPreferenceUtil.keepVersion(context, w.getSystemCarBrandVersion());
					}
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {

				}
			}, version).post();
			
			Long versionHot = CarBrandRelateListSharedPreferenceUtil.readHotVersion(context);
			new TCarBrandHotList(new UsedCarAjaxCallBack(context) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_CarBrandHotList w = TCarBrandHotList
							.getSuccessResult(jsonStr);
					System.out.println("w.getCarBrandHotList===="+(w.getCarBrandHotList() == null));
					if(w.getCarBrandHotList() != null){
						CarBrandRelateListSharedPreferenceUtil.keepHot(context, w.getCarBrandHotList());
						CarBrandRelateListSharedPreferenceUtil.keepHotVersion(context, w.getSystemCarBrandHotVersion());
					}
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
				}
			}, versionHot).post();
			
		}
	}
	
	/**
	 * 获取当前已保存的车辆品牌信息
	 * @param context
	 * @return
	 */
	public static List<W_CarBrand> readCurCarBrand(Context context){
		return CarBrandRelateListSharedPreferenceUtil.read(context);
	}
	
	/**
	 * 获取当前已保存的热门车辆品牌信息
	 * @param context
	 * @return
	 */
	public static List<W_CarBrand> readCurCarBrandHot(Context context){
		return CarBrandRelateListSharedPreferenceUtil.readHot(context);
	}
	
}

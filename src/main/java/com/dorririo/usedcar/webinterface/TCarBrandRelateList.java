/*
 * Requests the brand relation list with a version value under p3, the same key the hot list uses,
 * and parses the reply into W_CarBrandRelateList.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarBrandRelateList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取公司车型列表-关联表
// type=tCarBrandRelateNoRegistedDatetimeList&p3={时间戳}
public class TCarBrandRelateList  extends TWebBase {
	
	public TCarBrandRelateList(UsedCarAjaxCallBack callBack, Long version) {
		super("tCarBrandRelateNoRegistedDatetimeList.thtml",
				callBack);

		map.put("p3", version);
	}

	/**
	 * The TypeToken here names a plain class, so it resolves to the same type as
	 * W_CarBrandRelateList.class.
	 */
	public static W_CarBrandRelateList getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarBrandRelateList>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

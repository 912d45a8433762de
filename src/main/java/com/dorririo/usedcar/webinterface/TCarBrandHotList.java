/*
 * Requests the hot car list with a version value and parses the reply into W_CarBrandHotList; the
 * base class gets a relative page name here, not a full URL.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarBrandHotList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取公司热门车型
public class TCarBrandHotList extends TWebBase {

	public TCarBrandHotList(UsedCarAjaxCallBack callBack, Long version) {
		super("tCarBrandRelateHotList.thtml", callBack);

		// This endpoint's key is p3, while the count requests use p1 and the city list p5; each
		// class keeps its own key.
		map.put("p3", version);
	}

	public static W_CarBrandHotList getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarBrandHotList>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

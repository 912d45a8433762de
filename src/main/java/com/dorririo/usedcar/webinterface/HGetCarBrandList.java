/*
 * Builds a request for an absolute brand-list URL with only a token entry, and parses the reply
 * into H_GetCarBrandList through Gson.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.H_GetCarBrandList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HGetCarBrandList extends TWebBase {

	public HGetCarBrandList(UsedCarAjaxCallBack callBack) {
		super("http://api.che300.com/service/getCarBrandList",
				callBack);

		map.put("token", "YOUR_CHE300_TOKEN");
	}

	public static H_GetCarBrandList getSuccessResult(String jsonResult) {
		// Any Date fields in the model must arrive as text in this exact pattern, or parsing
		// throws.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<H_GetCarBrandList>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

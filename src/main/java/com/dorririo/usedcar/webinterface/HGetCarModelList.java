/*
 * Builds a request for the model list of one series: a token entry and the caller's seriesId go
 * into the inherited map, and getSuccessResult maps the reply onto H_GetCarModelList.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.H_GetCarModelList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HGetCarModelList extends TWebBase {

	public HGetCarModelList(UsedCarAjaxCallBack callBack,
			Integer seriesId) {
		super("http://api.che300.com/service/getCarModelList",
				callBack);

		map.put("token", "YOUR_CHE300_TOKEN");		
		// The only entry besides the token; its key must stay seriesId, spelled as here.
		map.put("seriesId", seriesId);

	}

	public static H_GetCarModelList getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<H_GetCarModelList>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

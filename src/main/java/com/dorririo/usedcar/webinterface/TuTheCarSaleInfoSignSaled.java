/*
 * Sends a single record id as p1 to tuTheCarSaleInfoSignSaled.tuhtml and parses the reply into
 * W_TheCarSaleInfoSignSaled.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoSignSaled;

public class TuTheCarSaleInfoSignSaled extends TWebBase {

	public TuTheCarSaleInfoSignSaled(UsedCarAjaxCallBack callBack, Integer tableId) {
		super("tuTheCarSaleInfoSignSaled.tuhtml", callBack);
		map.put("p1", tableId);
	}

	public static W_TheCarSaleInfoSignSaled getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		// Gson fills the model by field name from the JSON, and JSON members with no matching
		// field are ignored.
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheCarSaleInfoSignSaled>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Sends one record id as p1 to tuTheOrderOfMineDelete.tuhtml and decodes the JSON reply into
 * W_TheOrderOfMineDelete.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheOrderOfMineDelete;

public class TuTheOrderOfMineDelete extends TWebBase {

	/**
	 * Unlike TuTheCarSaleInfoOfMineDeleteBatch, which puts a List under p1, this constructor puts
	 * a single Integer there.
	 */
	public TuTheOrderOfMineDelete(UsedCarAjaxCallBack callBack, Integer tableId) {
		super("tuTheOrderOfMineDelete.tuhtml", callBack);
		map.put("p1", tableId);
	}

	public static W_TheOrderOfMineDelete getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheOrderOfMineDelete>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Sends a list of record ids in one request to tuTheCarSaleInfoOfMineDeleteBatch.tuhtml and parses
 * the reply into W_TheCarSaleInfoOfMineDeleteBatch.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoOfMineDeleteBatch;

import java.util.List;

public class TuTheCarSaleInfoOfMineDeleteBatch extends TWebBase {

	public TuTheCarSaleInfoOfMineDeleteBatch(UsedCarAjaxCallBack callBack, List<Integer> tableIds) {
		super("tuTheCarSaleInfoOfMineDeleteBatch.tuhtml", callBack);
		// The whole List goes under p1 as one value, not as one key per id.
		map.put("p1", tableIds);
	}

	public static W_TheCarSaleInfoOfMineDeleteBatch getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		// The TypeToken fixes the target class for Gson, which fills the model's fields by name
		// from the JSON.
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheCarSaleInfoOfMineDeleteBatch>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Asks tuTheOrderDetail.tuhtml for one record by its id, sent as p1, and parses the reply into
 * W_TheOrderDetail.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheOrderDetail;

public class TuTheOrderDetail extends TWebBase {

	public TuTheOrderDetail(UsedCarAjaxCallBack callBack, Integer tableId) {
		super("tuTheOrderDetail.tuhtml", callBack);
		map.put("p1", tableId);
	}

	public static W_TheOrderDetail getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheOrderDetail>() {
		}.getType();
		// The Gson is set up with yyyy-MM-dd HH:mm:ss, so date strings in that form fill any Date
		// fields of the model.
		return gson.fromJson(jsonResult, type);
	}

}

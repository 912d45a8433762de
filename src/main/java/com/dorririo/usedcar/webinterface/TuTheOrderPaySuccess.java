/*
 * Sends a pay id as p1 to tuTheOrderPaySuccess.tuhtml and parses the reply into W_OrderPaySuccess.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_OrderPaySuccess;

public class TuTheOrderPaySuccess extends TWebBase {

	public TuTheOrderPaySuccess(UsedCarAjaxCallBack callBack, Integer payId) {
		super("tuTheOrderPaySuccess.tuhtml", callBack);
		map.put("p1", payId);
	}

	public static W_OrderPaySuccess getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_OrderPaySuccess>() {
		}.getType();
		// Holding the result in a local before returning it gives the same result as the direct
		// return used by the other request classes.
		W_OrderPaySuccess w = gson.fromJson(jsonResult, type);
		return w;
	}

}

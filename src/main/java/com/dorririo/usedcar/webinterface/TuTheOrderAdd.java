/*
 * Sends a name, a phone number, a car id, a pay type and a price as p1 through p5 to
 * tuTheOrderAdd.tuhtml, and parses the JSON reply into W_TheOrderAdd.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheOrderAdd;

public class TuTheOrderAdd extends TWebBase {

	public TuTheOrderAdd(UsedCarAjaxCallBack callBack, String name, String phoneNumber, Integer carId, String payType, Double price) {
		super("tuTheOrderAdd.tuhtml", callBack);
		map.put("p1", name);
		map.put("p2", phoneNumber);
		map.put("p3", carId);
		// TuWXPrePayOrderAdd uses the same p1, p2, p3 and p5 layout but has no pay type and leaves
		// p4 unset.
		map.put("p4", payType);
		map.put("p5", price);

	}

	public static W_TheOrderAdd getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheOrderAdd>() {
		}.getType();
		W_TheOrderAdd w = gson.fromJson(jsonResult, type);
		return w;
	}

}

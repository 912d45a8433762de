/*
 * Sends a name, a phone number, a car id and a price to tuWXPrePayOrderAdd.tuhtml and parses the
 * reply into W_WXPrePayOrderAdd.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_WXPrePayOrderAdd;

public class TuWXPrePayOrderAdd extends TWebBase {

	public TuWXPrePayOrderAdd(UsedCarAjaxCallBack callBack, String name, String phone, Integer carId, Double price) {
		super("tuWXPrePayOrderAdd.tuhtml", callBack);
		map.put("p1", name);
		map.put("p2", phone);
		map.put("p3", carId);
		// The keys follow TuTheOrderAdd's layout, so price stays at p5, and p4, the pay type slot
		// there, is not set here.
		map.put("p5", price);

	}

	public static W_WXPrePayOrderAdd getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_WXPrePayOrderAdd>() {
		}.getType();
		W_WXPrePayOrderAdd w = gson.fromJson(jsonResult, type);
		return w;
	}

}

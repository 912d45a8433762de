/*
 * Puts a password, a phone number and a code into the inherited map as p1, p2 and p3 for
 * tuPhoneNumberUpdate.tuhtml, and parses the reply into W_PhoneNumberUpdate.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_PhoneNumberUpdate;

public class TuPhoneNumberUpdate extends TWebBase {

	public TuPhoneNumberUpdate(UsedCarAjaxCallBack callBack, String password, String phone, String code) {
		super("tuPhoneNumberUpdate.tuhtml", callBack);
		// Keys follow the constructor's argument order, so swapping phone and code here would send
		// each under the other's key.
		map.put("p1", password);
		map.put("p2", phone);
		map.put("p3", code);
	}

	public static W_PhoneNumberUpdate getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_PhoneNumberUpdate>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

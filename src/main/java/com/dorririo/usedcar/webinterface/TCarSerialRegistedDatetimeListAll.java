/*
 * Requests registration date lists for all series with a version value and parses the reply into
 * W_CarSerialRegistedDatetimeListAll.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarSerialRegistedDatetimeListAll;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取公司所有车系型号的上牌列表
// type=tCarSerialRegistedDatetimeListAll&p1={时间戳}
public class TCarSerialRegistedDatetimeListAll extends TWebBase {

	public TCarSerialRegistedDatetimeListAll(UsedCarAjaxCallBack callBack,
			Long version) {
		super("tCarSerialRegistedDatetimeListAll.thtml", callBack);

		// The version goes under p1, as the class comment's query form shows; a Long argument
		// means null can be passed.
		map.put("p1", version);
	}

	public static W_CarSerialRegistedDatetimeListAll getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarSerialRegistedDatetimeListAll>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Asks for the sale count after a given timestamp and parses the reply into
 * W_CarSaleInfoCountAfterTime.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoCountAfterTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 车辆数量
// type=tTheCarSaleInfoCountAfterTime&p1={时间戳}
public class TCarSaleInfoCountAfterTime  extends TWebBase {

	/**
	 * A primitive long means callers cannot pass null; the value is boxed to Long when it goes
	 * into the map under p1.
	 */
	public TCarSaleInfoCountAfterTime(UsedCarAjaxCallBack callBack,
			long version) {
		super("tTheCarSaleInfoCountAfterTime.thtml", callBack);

		map.put("p1", version);
	}

	public static W_CarSaleInfoCountAfterTime getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarSaleInfoCountAfterTime>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

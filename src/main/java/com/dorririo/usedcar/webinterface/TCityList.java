/*
 * Requests the city list with a version value under p5 and parses the reply into W_CityList.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CityList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取城市列表
// type=tCityList&p5={时间戳}
public class TCityList  extends TWebBase {

	public TCityList(UsedCarAjaxCallBack callBack, Long version) {
		super("tCityList.thtml", callBack);

		map.put("p5", version);
	}

	/**
	 * A new Gson is made per call; an empty or null reply string yields null.
	 */
	public static W_CityList getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CityList>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

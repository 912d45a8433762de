/*
 * Requests home page data for one city, with two fixed values alongside the city id, and parses
 * the reply into W_HomePageDateGet.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_HomePageDateGet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 首页数据：p1={城市ID}&p2=1&p3=5
public class THomePageDateGet extends TWebBase {

	public THomePageDateGet(UsedCarAjaxCallBack callBack, Integer cityId) {
		super("tHomePageDateGet.thtml", callBack);

		map.put("p1", cityId);
		// p2 and p3 are the fixed constants from the class comment; only p1 varies with the
		// caller.
		map.put("p2", 1);
		map.put("p3", 5);
	}

	public static W_HomePageDateGet getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_HomePageDateGet>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

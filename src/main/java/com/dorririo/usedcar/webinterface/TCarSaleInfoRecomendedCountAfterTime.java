/*
 * Asks for the recommended car count after a timestamp and parses the reply into
 * W_CarSaleInfoRecommendedCountAfterTime.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoRecommendedCountAfterTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取时间戳后的车辆推荐数
// type=tTheCarSaleInfoRecomendedCountAfterTime&p1={时间戳}
public class TCarSaleInfoRecomendedCountAfterTime  extends TWebBase {

	/**
	 * Takes a boxed Long, unlike the primitive long of the sale count request, so a caller can
	 * pass null here.
	 */
	public TCarSaleInfoRecomendedCountAfterTime(UsedCarAjaxCallBack callBack,
			Long timeStamp) {
		super("tTheCarSaleInfoRecomendedCountAfterTime.thtml", callBack);

		// Key p1, the same key the sale count request uses for its timestamp.
		map.put("p1", timeStamp);
	}

	public static W_CarSaleInfoRecommendedCountAfterTime getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarSaleInfoRecommendedCountAfterTime>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

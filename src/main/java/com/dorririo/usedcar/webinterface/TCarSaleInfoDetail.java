/*
 * Requests the detail record for one car by its table id and maps the JSON reply onto
 * W_CarSaleInfoDetail.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoDetail;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取车辆的详细信息
// type=tTheCarSaleInfoDetail&p1={车辆ID}
public class TCarSaleInfoDetail extends TWebBase {

	public TCarSaleInfoDetail(UsedCarAjaxCallBack callBack, Integer tableId) {
		super("tTheCarSaleInfoDetail.thtml", callBack);

		// The id goes under the generic key p1, as the class comment's query form shows; null is
		// passed through as given.
		map.put("p1", tableId);
	}

	public static W_CarSaleInfoDetail getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarSaleInfoDetail>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Puts a record id as p1 and a price as p2 into the inherited map for tuTheCarAuctionAdd.tuhtml,
 * and decodes the JSON reply into W_TheCarAuctionAdd.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarAuctionAdd;

public class TuTheCarAuctionAdd extends TWebBase {

	public TuTheCarAuctionAdd(UsedCarAjaxCallBack callBack, Integer tableId, Double price) {
		super("tuTheCarAuctionAdd.tuhtml", callBack);
		map.put("p1", tableId);
		map.put("p2", price);
	}

	public static W_TheCarAuctionAdd getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheCarAuctionAdd>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

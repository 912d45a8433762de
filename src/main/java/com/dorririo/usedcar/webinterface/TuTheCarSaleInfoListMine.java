/*
 * Requests a page of listings filtered by an integer state rather than a keyword, through
 * tuTheCarSaleInfoListMine.tuhtml, and parses the JSON into W_TheCarSaleInfoListMine.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

public class TuTheCarSaleInfoListMine extends TWebBase {

	public TuTheCarSaleInfoListMine(UsedCarAjaxCallBack callBack, Integer state, Integer pageNumber, Integer countPerPage) {
		super("tuTheCarSaleInfoListMine.tuhtml", callBack);
		// state takes p2, the slot the keyword-based listing requests leave empty, while p1 is not
		// set here.
		map.put("p2", state);
		map.put("p3", pageNumber);
		map.put("p4", countPerPage);
	}

	public static W_TheCarSaleInfoListMine getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheCarSaleInfoListMine>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

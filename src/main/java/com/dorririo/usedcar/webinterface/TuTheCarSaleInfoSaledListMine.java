/*
 * Sends a keyword plus a page number and a page size to tuTheCarSaleInfoSaledListMine.tuhtml, and
 * parses the JSON into the shared listing model W_TheCarSaleInfoListMine.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

public class TuTheCarSaleInfoSaledListMine extends TWebBase {

	public TuTheCarSaleInfoSaledListMine(UsedCarAjaxCallBack callBack, String keyWord, Integer pageNumber, Integer countPerPage) {
		super("tuTheCarSaleInfoSaledListMine.tuhtml", callBack);
		// Uses the same key layout as the other keyword listings: p1 is the keyword, p3 the page,
		// p4 the page size, and p2 is not used.
		map.put("p1", keyWord);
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

/*
 * Carries a keyword and paging values to tuTheCarSaleInfoInSaleListMine.tuhtml through the
 * inherited map, and decodes the reply into the shared listing model W_TheCarSaleInfoListMine.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

public class TuTheCarSaleInfoInSaleListMine extends TWebBase {

	public TuTheCarSaleInfoInSaleListMine(UsedCarAjaxCallBack callBack, String keyWord, Integer pageNumber, Integer countPerPage) {
		super("tuTheCarSaleInfoInSaleListMine.tuhtml", callBack);
		map.put("p1", keyWord);
		// pageNumber and countPerPage go under p3 and p4, with p2 left unset; for example, page 2
		// with 10 rows stores p3=2 and p4=10.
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

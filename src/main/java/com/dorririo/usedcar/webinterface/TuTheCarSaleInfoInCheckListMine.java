/*
 * Sends a keyword with paging values to tuTheCarSaleInfoInCheckListMine.tuhtml through the
 * inherited map, and parses the reply into W_TheCarSaleInfoListMine.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

public class TuTheCarSaleInfoInCheckListMine extends TWebBase {

	public TuTheCarSaleInfoInCheckListMine(UsedCarAjaxCallBack callBack, String keyWord, Integer pageNumber, Integer countPerPage) {
		super("tuTheCarSaleInfoInCheckListMine.tuhtml", callBack);
		// The keys skip p2: the keyword is p1, and paging uses p3 and p4, the same slots
		// TuTheCarSaleInfoListMine fills, where p2 carries a state.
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

/*
 * Requests one page of results from tuTheOrderListOfMine.tuhtml by page number and page size, and
 * parses the reply into W_TheOrderListOfMine.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_TheOrderListOfMine;

public class TuTheOrderListOfMine extends TWebBase {

	public TuTheOrderListOfMine(UsedCarAjaxCallBack callBack, Integer pageNumber, Integer countPerPage) {
		super("tuTheOrderListOfMine.tuhtml", callBack);
		// Paging starts at p2, not p1, and p1 is never set; for example, page 3 with 20 per page
		// stores p2=3 and p3=20.
		map.put("p2", pageNumber);
		map.put("p3", countPerPage);
	}

	public static W_TheOrderListOfMine getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheOrderListOfMine>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Turns a search model plus paging values into map entries for the hot brand and series search,
 * and parses the reply into W_CarBrandHotSearch.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.webinterface.model.W_CarBrandHotSearch;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 车辆品牌车系热门查询
public class TCarBrandHotSearch  extends TWebBase {

	public TCarBrandHotSearch(UsedCarAjaxCallBack callBack, M_CarSearch m,
			Integer pageNumber, Integer countPerPage) {
		super("tCarBrandHotSearch.thtml", callBack);

		// m must be non-null; each getter is read once here, so later changes to m's fields do not
		// reach this request.
		map.put("keyword", m.getKeyword());
		map.put("carBrandId", m.getCarBrandId());
		map.put("carSerialId", m.getCarSerialId());
		map.put("modelYearId", m.getModelYearId());
		// Paging comes from the arguments rather than from m, so the same search can be reissued
		// page by page.
		map.put("pageNumber", pageNumber);
		map.put("countPerPage", countPerPage);
		map.put("registedYear", m.getRegistedYear());
	}

	public static W_CarBrandHotSearch getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarBrandHotSearch>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}
}

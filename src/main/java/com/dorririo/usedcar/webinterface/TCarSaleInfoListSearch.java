/*
 * Copies the filter fields of an M_CarSaleInfo plus paging into the inherited map for the sale
 * list search, then parses results into W_TheCarSaleInfoListSearch.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfo;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListSearch;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 公司车源列表
// type=tTheCarSaleInfoListSearch
public class TCarSaleInfoListSearch extends TWebBase {

	public TCarSaleInfoListSearch(UsedCarAjaxCallBack callBack,
			M_CarSaleInfo m_carSaleInfo, Integer pageNumber, Integer countPerPage) {
		super("tTheCarSaleInfoListSearch.thtml", callBack);

		// m_carSaleInfo must be non-null; its getters are read once here, and fields it leaves
		// unset still get their keys with whatever the getters return.
		map.put("carBrandId", m_carSaleInfo.getCarBrandId());
		map.put("carFirmId", m_carSaleInfo.getCarFirmId());
		map.put("carSerialId", m_carSaleInfo.getCarSerialId());
		map.put("modelYearId", m_carSaleInfo.getModelYearId());
		// The key is carModelIds, plural, while the value comes from getCarModelId.
		map.put("carModelIds", m_carSaleInfo.getCarModelId());
		// Price and mileage bounds go in as up and down pairs; nothing here checks that a down
		// bound is below its up bound.
		map.put("upPrice", m_carSaleInfo.getUpPrice());
		map.put("downPrice", m_carSaleInfo.getDownPrice());
		map.put("upMileage", m_carSaleInfo.getUpMileage());
		map.put("downMileage", m_carSaleInfo.getDownMileage());
		map.put("publishType", m_carSaleInfo.getPublishType());
		// Paging values come from the arguments, not from the filter model.
		map.put("pageNumber", pageNumber);
		map.put("countPerPage", countPerPage);
	}

	public static W_TheCarSaleInfoListSearch getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_TheCarSaleInfoListSearch>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

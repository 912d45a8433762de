/*
 * Sends the same named fields of M_CarSaleInfoPublish as TuTheCarSaleInfoPublish, but to
 * tuTheCarSaleInfoUpdate.tuhtml, and parses the reply into the same W_TheCarSaleInfoPublish type.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfoPublish;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoPublish;

public class TuTheCarSaleInfoUpdate extends TWebBase {

	public TuTheCarSaleInfoUpdate(UsedCarAjaxCallBack callBack, M_CarSaleInfoPublish m) {
		super("tuTheCarSaleInfoUpdate.tuhtml", callBack);
		// m must be non-null, because each of the following getters is called on it, starting with
		// theCarSaleInfoId.
		map.put("theCarSaleInfoId", m.getTheCarSaleInfoId());
		map.put("sellerName", m.getSellerName());
		map.put("sellerPhone", m.getSellerPhone());
		map.put("sellerContent", m.getSellerContent());
		map.put("theTitle", m.getTheTitle());
		map.put("locationCityId", m.getLocationCityId());
		map.put("tradeCityId", m.getTradeCityId());
		map.put("isRegisted", m.getIsRegisted());
		// Unlike the publish request, registedTime is always put, whatever isRegisted holds, so a
		// false or null flag still sends getRegistedDatetime().
		map.put("registedTime", m.getRegistedDatetime());

		map.put("isHaveDriveLiciense", m.getIsHaveDriveLiciense());
		map.put("isBusinessInsure", m.getIsBusinessInsure());
		map.put("isMartgage", m.getIsMartgage());
		map.put("isTrafficInsure", m.getIsTrafficInsure());

		map.put("carBrandId", m.getCarBrandId());
		map.put("carSerialId", m.getCarSerialId());
		map.put("carModelId", m.getCarModelId());

		map.put("theColorId", m.getTheColorId());
		map.put("theMileage", m.getTheMileage());
		map.put("tradeTimes", m.getTradeTimes());

		map.put("coverImagePath", m.getCoverImagePath());
		map.put("imagePaths", m.getImagePaths());
		map.put("imagePathStr", m.getImagePathStr());

		map.put("priceOurPlatform", m.getPriceOurPlatform());
	}

	public static W_TheCarSaleInfoPublish getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_TheCarSaleInfoPublish>() {
		}.getType();
		// The parsed object is returned directly; Gson returns null for null input and throws
		// JsonSyntaxException on malformed JSON.
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Copies the fields of a car sale record from M_CarSaleInfoPublish into the inherited map under
 * named keys instead of p1..pn, for tuTheCarSaleInfoPublish.tuhtml, and parses the reply into
 * W_TheCarSaleInfoPublish. TuTheCarSaleInfoUpdate sends the same keys and shares the result type,
 * differing in the page name and in how registedTime is handled.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfoPublish;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoPublish;

public class TuTheCarSaleInfoPublish extends TWebBase {

	/**
	 * m must be non-null, because a getter is called on it for every key.
	 */
	public TuTheCarSaleInfoPublish(UsedCarAjaxCallBack callBack, M_CarSaleInfoPublish m) {
		super("tuTheCarSaleInfoPublish.tuhtml", callBack);
		map.put("theCarSaleInfoId", m.getTheCarSaleInfoId());
		map.put("sellerName", m.getSellerName());
		map.put("sellerPhone", m.getSellerPhone());
		map.put("sellerContent", m.getSellerContent());
		map.put("theTitle", m.getTheTitle());
		map.put("locationCityId", m.getLocationCityId());
		map.put("tradeCityId", m.getTradeCityId());
		map.put("isRegisted", m.getIsRegisted());
		// registedTime is sent only when isRegisted is TRUE, and the null check comes first
		// because unboxing a null Boolean in == true throws NullPointerException; for example,
		// null or false leave the key out, and true adds getRegistedDatetime().
		if (m.getIsRegisted() != null && m.getIsRegisted() == true)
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
		return gson.fromJson(jsonResult, type);
	}

}

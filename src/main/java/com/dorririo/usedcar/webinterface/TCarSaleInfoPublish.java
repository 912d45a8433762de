/*
 * Copies every field of an M_CarSaleInfoPublish into the inherited map for the publish request and
 * parses the server's JSON answer into W_CarSaleInfoPublish.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfoPublish;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoPublish;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 发布车源信息
// type=tTheCarSaleInfoPublish
public class TCarSaleInfoPublish extends TWebBase {

	public TCarSaleInfoPublish(UsedCarAjaxCallBack callBack,
			M_CarSaleInfoPublish m) {
		super("tTheCarSaleInfoPublish.thtml", callBack);

		// m is read only here and must be non-null; keys follow its getter names, grouped as
		// seller, title and cities, registration, insurance and mortgage flags, car identity and
		// colour, usage, images and price.
		map.put("sellerName", m.getSellerName());
		map.put("sellerPhone", m.getSellerPhone());
		map.put("sellerContent", m.getSellerContent());

		map.put("theTitle", m.getTheTitle());
		map.put("locationCityId", m.getLocationCityId());
		map.put("tradeCityId", m.getTradeCityId());

		map.put("isRegisted", m.getIsRegisted());
		// Whatever type getRegistedDatetime returns is stored as is; no date formatting happens in
		// this class.
		map.put("registedDatetime", m.getRegistedDatetime());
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

		// Only path values already held in m are stored; no image upload happens in this class.
		map.put("coverImagePath", m.getCoverImagePath());
		map.put("imagePaths", m.getImagePaths());

		// The price is the last entry; adding a field to the publish form means adding a put here
		// too.
		map.put("priceOurPlatform", m.getPriceOurPlatform());
	}

	public static W_CarSaleInfoPublish getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_CarSaleInfoPublish>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

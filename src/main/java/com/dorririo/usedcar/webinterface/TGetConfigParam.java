/*
 * Requests configuration parameters with no entries of its own and parses the reply into
 * W_GetConfigParam.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_GetConfigParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 获取配置参数
// type=tGetConfigParam
public class TGetConfigParam extends TWebBase {

	public TGetConfigParam(UsedCarAjaxCallBack callBack) {
		super("tGetConfigParam.thtml", callBack);
	}

	/**
	 * The same Gson setup as the other requests, so a model's Date fields share one text format.
	 */
	public static W_GetConfigParam getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_GetConfigParam>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

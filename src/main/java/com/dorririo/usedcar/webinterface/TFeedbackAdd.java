/*
 * Sends feedback text and a phone number as p1 and p2 and parses the server reply into
 * W_FeedbackAdd.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_FeedbackAdd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 提交反馈
// type=tFeedbackAdd&p1={反馈内容}&p2={手机号码}
public class TFeedbackAdd extends TWebBase {

	public TFeedbackAdd(UsedCarAjaxCallBack callBack, String content,
			String phone) {
		super("tFeedbackAdd.thtml", callBack);

		// Both strings are stored as given; this class does no trimming, length check or phone
		// format check.
		map.put("p1", content);
		map.put("p2", phone);
	}

	public static W_FeedbackAdd getSuccessResult(String jsonResult) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		Type type = new TypeToken<W_FeedbackAdd>() {
		}.getType();

		return gson.fromJson(jsonResult, type);
	}

}

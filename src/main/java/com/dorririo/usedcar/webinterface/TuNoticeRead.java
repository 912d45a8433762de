/*
 * Packs a notice id into the parameter map inherited from TWebBase, under the page name
 * tuNoticeRead.tuhtml with the caller's callback, and parses the JSON reply into a W_NoticeRead.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_NoticeRead;

public class TuNoticeRead extends TWebBase {

	public TuNoticeRead(UsedCarAjaxCallBack callBack, Integer noticeId) {
		super("tuNoticeRead.tuhtml", callBack);
		map.put("p1", noticeId);
	}

	public static W_NoticeRead getSuccessResult(String jsonResult) {
		// gson对DateTime支持的转换
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		// The anonymous TypeToken subclass yields the target type; a null jsonResult makes
		// fromJson return null.
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<W_NoticeRead>() {
		}.getType();
		return gson.fromJson(jsonResult, type);
	}

}

/*
 * Fetches the messages the user has received from tuNoticeListOfMine.tuhtml and parses the reply
 * into W_NoticeListOfMine. The request has no paging or other parameters of its own.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_NoticeListOfMine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户接收到的信息列表
 */
public class TuNoticeListOfMine extends TWebBase {
    /**
     * The only values sent are skey and the token, both added by post().
     */
    public TuNoticeListOfMine(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tuNoticeListOfMine.tuhtml", callBack);
    }

    public static W_NoticeListOfMine getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_NoticeListOfMine>() {
                }.getType());
    }
}

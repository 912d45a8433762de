/*
 * Requests a Qiniu upload token from tQiNiuTokenGet.thtml and parses the reply into
 * W_QiNiuTokenGet.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_QiNiuTokenGet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 七牛上传token获取
 */
public class TQiNiuTokenGet extends TWebBase {
    /**
     * The request has no parameters of its own; post() adds only skey, so this call does not use a
     * login token.
     */
    public TQiNiuTokenGet(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tQiNiuTokenGet.thtml", callBack);
    }

    public static W_QiNiuTokenGet getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_QiNiuTokenGet>() {
                }.getType());
    }
}

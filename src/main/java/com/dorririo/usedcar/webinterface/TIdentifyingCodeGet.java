/*
 * Builds a verification-code request that carries the phone number as p1 and the code type as p2.
 * Calling post() sends it, and getSuccessResult turns the JSON reply into W_IdentifyingCodeGet.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_IdentifyingCodeGet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 验证码获取
 */
public class TIdentifyingCodeGet extends TWebBase {
    public TIdentifyingCodeGet(UsedCarAjaxCallBack callBack, String phoneNumber, Integer codeType) {
        // 初始化所需参数
        super("tIdentifyingCodeGet.thtml", callBack);
        // 所需参数
        map.put("p1", phoneNumber);
        // codeType goes in unchanged, and as a .thtml call it is sent without the user token.
        map.put("p2", codeType);
    }

    public static W_IdentifyingCodeGet getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_IdentifyingCodeGet>() {
                }.getType());
    }
}

/*
 * Asks whether a phone number is already registered by posting it as p1, then parses the JSON
 * reply into W_PhoneNumberCheckRegisted.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_PhoneNumberCheckRegisted;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 手机号码是否已注册
 */
public class TPhoneNumberCheckRegisted extends TWebBase {
    public TPhoneNumberCheckRegisted(UsedCarAjaxCallBack callBack, String phoneNumber) {
        // 初始化所需参数
        super("tPhoneNumberCheckRegisted.thtml", callBack);
        // 所需参数
        map.put("p1", phoneNumber);
    }

    /**
     * The method is static and needs no instance; it only parses the given string, and malformed
     * JSON makes Gson throw JsonSyntaxException.
     */
    public static W_PhoneNumberCheckRegisted getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_PhoneNumberCheckRegisted>() {
                }.getType());
    }
}

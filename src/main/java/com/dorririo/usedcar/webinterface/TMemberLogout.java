/*
 * Sends a logout request to tMemberLogout.thtml with no parameters of its own and parses the reply
 * into W_MemberLogout.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberLogout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户退出
 */
public class TMemberLogout extends TWebBase {
    /**
     * The .thtml suffix means post() sends only skey and not the user token, even though this
     * request ends a session.
     */
    public TMemberLogout(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tMemberLogout.thtml", callBack);
    }

    public static W_MemberLogout getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberLogout>() {
                }.getType());
    }
}

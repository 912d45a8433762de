/*
 * Registers a personal account by posting the account, nickname, password and verification code as
 * p1 to p4. The JSON reply is parsed into W_MemberPersonalRegist.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberPersonalRegist;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 个人注册
 */
public class TMemberPersonalRegist extends TWebBase {
    /**
     * This has the same shape as agent registration without the two license fields, so the keys
     * stop at p4, and as a .thtml call it sends no token.
     */
    public TMemberPersonalRegist(UsedCarAjaxCallBack callBack, String account, String nickName, String password, String code) {
        // 初始化所需参数
        super("tMemberPersonalRegist.thtml", callBack);
        // 所需参数
        map.put("p1", account);
        map.put("p2", nickName);
        map.put("p3", password);
        map.put("p4", code);
    }

    public static W_MemberPersonalRegist getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberPersonalRegist>() {
                }.getType());
    }
}

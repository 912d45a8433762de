/*
 * Posts the account as p1 and the password as p2 to the login endpoint, then parses the reply into
 * W_MemberLogin.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberLogin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户登陆
 */
public class TMemberLogin extends TWebBase {
    /**
     * Being a .thtml call, it carries skey but no token, so post() never reads UserUtil.getToken()
     * here.
     */
    public TMemberLogin(UsedCarAjaxCallBack callBack, String account, String password) {
        // 初始化所需参数
        super("tMemberLogin.thtml", callBack);
        // 所需参数
        map.put("p1", account);
        map.put("p2", password);
    }

    public static W_MemberLogin getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberLogin>() {
                }.getType());
    }
}

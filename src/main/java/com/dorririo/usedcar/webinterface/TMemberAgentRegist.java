/*
 * Registers an agent account by posting the account, nickname, password, verification code,
 * license URL and license number as p1 to p6. The JSON reply is parsed into W_MemberAgentRegist,
 * and no request leaves until post() is called.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentRegist;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 经纪人注册
 */
public class TMemberAgentRegist extends TWebBase {
    /**
     * As a .thtml endpoint it gets only skey and no token when post() runs, and constructing the
     * object sends nothing.
     */
    public TMemberAgentRegist(UsedCarAjaxCallBack callBack, String account, String nickName, String password, String code, String licenseUrl, String licenseNum) {
        // 初始化所需参数
        super("tMemberAgentRegist.thtml", callBack);
        // 所需参数
        map.put("p1", account);
        map.put("p2", nickName);
        map.put("p3", password);
        map.put("p4", code);
        map.put("p5", licenseUrl);
        map.put("p6", licenseNum);
    }

    public static W_MemberAgentRegist getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberAgentRegist>() {
                }.getType());
    }
}

/*
 * Fetches agent qualification info from a .tuhtml endpoint with no parameters of its own and
 * parses the reply into W_MemberAgentCerInfoGet.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentCerInfoGet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 经纪人资质信息获取
 */
public class TuMemberAgentCerInfoGet extends TWebBase {
    /**
     * The only user-specific value sent is the token that post() reads from UserUtil at send time,
     * alongside skey.
     */
    public TuMemberAgentCerInfoGet(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tuMemberAgentCerInfoGet.tuhtml", callBack);
    }

    public static W_MemberAgentCerInfoGet getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberAgentCerInfoGet>() {
                }.getType());
    }
}

/*
 * Sends a client id as p1 to tuMemberSetClientId.tuhtml, with the user token added by post(). The
 * reply is parsed into W_MemberSetClientId.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberSetClientId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 设置ClientID接口
 */
public class TuMemberSetClientId extends TWebBase {
    /**
     * cid goes in as given, and the request also carries the token that post() reads from
     * UserUtil.
     */
    public TuMemberSetClientId(UsedCarAjaxCallBack callBack, String cid) {
        // 初始化所需参数
        super("tuMemberSetClientId.tuhtml", callBack);
        // 所需参数
        map.put("p1", cid);
    }

    public static W_MemberSetClientId getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberSetClientId>() {
                }.getType());
    }
}

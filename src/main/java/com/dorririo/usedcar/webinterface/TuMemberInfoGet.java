/*
 * Fetches user info from tuMemberInfoGet.tuhtml with no parameters of its own and parses the reply
 * into W_MemberInfoGet.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberInfoGet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户信息获取
 */
public class TuMemberInfoGet extends TWebBase {
    /**
     * The .tuhtml suffix makes post() add UserUtil's token alongside skey at send time.
     */
    public TuMemberInfoGet(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tuMemberInfoGet.tuhtml", callBack);
    }

    public static W_MemberInfoGet getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberInfoGet>() {
                }.getType());
    }
}

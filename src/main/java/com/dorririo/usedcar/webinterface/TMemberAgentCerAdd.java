/*
 * Submits an agent qualification, posting the picture path, business number and name as p1 to p3.
 * The reply is parsed into W_MemberAgentCerAdd.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentCerAdd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 经纪人资质添加
 */
public class TMemberAgentCerAdd extends TWebBase {
    public TMemberAgentCerAdd(UsedCarAjaxCallBack callBack, String picturePath, String businessNum, String name) {
        // 初始化所需参数
        super("tuMemberAgentCerAdd.tuhtml", callBack);
        // 所需参数
        map.put("p1", picturePath);
        map.put("p2", businessNum);
        map.put("p3", name);
    }

    public static W_MemberAgentCerAdd getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberAgentCerAdd>() {
                }.getType());
    }
}

/*
 * Submits a new nickname as p1 to a .tuhtml endpoint, with the token added when post() runs, and
 * parses the reply into W_MemberNameUpdate.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberNameUpdate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户昵称更新提交
 */
public class TuMemberNameUpdate extends TWebBase {
    public TuMemberNameUpdate(UsedCarAjaxCallBack callBack, String name) {
        // 初始化所需参数
        super("tuMemberNameUpdate.tuhtml", callBack);
        // 所需参数
        map.put("p1", name);
    }

    /**
     * A fresh Gson is built on each call, and the date pattern matters only if the model has Date
     * fields.
     */
    public static W_MemberNameUpdate getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberNameUpdate>() {
                }.getType());
    }
}

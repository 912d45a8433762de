/*
 * Sets whether push notices are received by posting isNotice as p1 to a .tuhtml endpoint, then
 * parses the reply into W_MemberSetIsPush.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberSetIsPush;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 是否接收推送设置的接口
 */
public class TuMemberSetIsPush extends TWebBase {
    /**
     * isNotice is a boxed Boolean put into the map as it is, unlike TuNoticeOfMineDelete, which
     * converts its id to a string first.
     */
    public TuMemberSetIsPush(UsedCarAjaxCallBack callBack, Boolean isNotice) {
        // 初始化所需参数
        super("tuMemberSetIsPush.tuhtml", callBack);
        // 所需参数
        map.put("p1", isNotice);
    }

    public static W_MemberSetIsPush getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberSetIsPush>() {
                }.getType());
    }
}

/*
 * Deletes one received message by posting its tableId as p1 to a .tuhtml endpoint with the user
 * token. The reply is parsed into W_NoticeOfMineDelete.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_NoticeOfMineDelete;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户信息删除
 */
public class TuNoticeOfMineDelete extends TWebBase {
    /**
     * The id is turned into a string here, so a null tableId throws NullPointerException at
     * construction, before any request is sent.
     */
    public TuNoticeOfMineDelete(UsedCarAjaxCallBack callBack, Integer tableId) {
        // 初始化所需参数
        super("tuNoticeOfMineDelete.tuhtml", callBack);
        // 所需参数
        map.put("p1", tableId.toString());
    }

    public static W_NoticeOfMineDelete getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_NoticeOfMineDelete>() {
                }.getType());
    }
}

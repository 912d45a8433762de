/*
 * Requests the hot search word list from tHotSearchWordList.thtml and parses the JSON reply into
 * W_HotSearchWordList. The request carries no parameters of its own.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_HotSearchWordList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 热门搜索标签列表
 */
public class THotSearchWordList extends TWebBase {
    /**
     * Only skey is added later by post(); the .thtml suffix means no login token is attached.
     */
    public THotSearchWordList(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tHotSearchWordList.thtml", callBack);
    }

    public static W_HotSearchWordList getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_HotSearchWordList>() {
                }.getType());
    }
}

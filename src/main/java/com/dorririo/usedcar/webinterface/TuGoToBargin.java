/*
 * Posts a tableId as p1 to tuGoToBargin.tuhtml and parses the reply into W_GoToBargin. Because of
 * the .tuhtml suffix, post() attaches the user token along with skey.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_GoToBargin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 汽车买卖数据查看添加
 */
public class TuGoToBargin extends TWebBase {
    public TuGoToBargin(UsedCarAjaxCallBack callBack, Integer tableId) {
        // 初始化所需参数
        super("tuGoToBargin.tuhtml", callBack);
        // 所需参数
        map.put("p1", tableId);
    }

    /**
     * Gson parses the given reply string here, and a null jsonResult yields null rather than an
     * exception.
     */
    public static W_GoToBargin getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_GoToBargin>() {
                }.getType());
    }
}

/*
 * Fetches announcement messages from tNotificationList.thtml with no parameters of its own and
 * parses the reply into W_NotificationList.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_NotificationList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 公告消息获取
 */
public class TNotificationList extends TWebBase {
    public TNotificationList(UsedCarAjaxCallBack callBack) {
        // 初始化所需参数
        super("tNotificationList.thtml", callBack);
    }

    /**
     * The date pattern lets Date fields be read from year-month-day hour:minute:second strings,
     * and a date in any other form makes parsing fail.
     */
    public static W_NotificationList getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_NotificationList>() {
                }.getType());
    }
}

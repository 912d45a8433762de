/*
 * Updates the user's head image by posting an image URL as p1 to a .tuhtml endpoint, so the token
 * is included. The reply is parsed into W_MemberHeadImageUpdate.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_MemberHeadImageUpdate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户头像更新
 */
public class TuMemberHeadImageUpdate extends TWebBase {
    /**
     * Only the URL string is sent, and no file content goes into the map.
     */
    public TuMemberHeadImageUpdate(UsedCarAjaxCallBack callBack, String imageUrl) {
        // 初始化所需参数
        super("tuMemberHeadImageUpdate.tuhtml", callBack);
        // 所需参数
        map.put("p1", imageUrl);
    }

    public static W_MemberHeadImageUpdate getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_MemberHeadImageUpdate>() {
                }.getType());
    }
}

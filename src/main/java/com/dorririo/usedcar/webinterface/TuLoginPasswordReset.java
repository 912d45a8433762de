/*
 * Resets the password by posting the code as p1 and the new password as p2 to a .tuhtml endpoint.
 * The reply is parsed into W_LoginPasswordReset.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_LoginPasswordReset;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 用户登陆密码重置
 */
public class TuLoginPasswordReset extends TWebBase {
    /**
     * Here p1 is the code and p2 the password, and no phone number is sent, only the token that
     * post() adds.
     */
    public TuLoginPasswordReset(UsedCarAjaxCallBack callBack, String code, String password) {
        // 初始化所需参数
        super("tuLoginPasswordReset.tuhtml", callBack);
        // 所需参数
        map.put("p1", code);
        map.put("p2", password);
    }

    public static W_LoginPasswordReset getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_LoginPasswordReset>() {
                }.getType());
    }
}

/*
 * Sends a code-verified password update, posting the phone number, new password and code as p1, p2
 * and p3. The JSON reply is parsed into W_LoginPasswordForget.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.model.W_LoginPasswordForget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 密码验证更新接口
 */
public class TLoginPasswordForget extends TWebBase {
    /**
     * The keys are positional, so swapping the password and code arguments would post each under
     * the other's key.
     */
    public TLoginPasswordForget(UsedCarAjaxCallBack callBack, String phoneNumber, String password, String code) {
        // 初始化所需参数
        super("tLoginPasswordForget.thtml", callBack);
        // 所需参数
        map.put("p1", phoneNumber);
        map.put("p2", password);
        map.put("p3", code);
    }

    public static W_LoginPasswordForget getSuccessResult(String jsonResult) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(jsonResult,
                new TypeToken<W_LoginPasswordForget>() {
                }.getType());
    }
}

/*
 * Phone verification helpers: a deprecated server-side code request, SMSSDK calls that send and
 * submit a code, a server check whether a number is registered, and a local format check. SMSSDK
 * reports asynchronously, so registerSMSCallBack has to be called before sendMobCode or commitCode
 * for the listener to hear the outcome, and unRegisterSMSCallBack removes every handler registered
 * with SMSSDK, not only this one. Server requests report through UsedCarAjaxCallBack overrides
 * that run the base handler first and then notify the caller.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TIdentifyingCodeGet;
import com.dorririo.usedcar.webinterface.TPhoneNumberCheckRegisted;
import com.dorririo.usedcar.webinterface.model.W_PhoneNumberCheckRegisted;

import java.util.regex.Pattern;

public class SendCodeUtil {
    @Deprecated
    public static void sendCode(final Context context, String phoneNumber, Integer codeType, final CodeResultCallBack callBack) {
        // The toast and callBack.resultSuccess fire only on a success result; a failure result and
        // a transport failure both map to resultFail.
        new TIdentifyingCodeGet(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                callBack.resultSuccess();
            }

            @Override
            public void resultFailure(String jsonStr) {
                super.resultFailure(jsonStr);
                callBack.resultFail();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                callBack.resultFail();
            }
        }, phoneNumber, codeType).post();
    }

    public static void sendMobCode(Context context,String phone) {
        System.out.println("send--------------------------");
        // Sending is asynchronous; its outcome arrives in the handler from registerSMSCallBack as
        // EVENT_GET_VERIFICATION_CODE.
        SMSSDK.getVerificationCode("86", phone);
    }


    public static void commitCode(Context context,String phone,String code) {
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    public static void registerSMSCallBack(final SendCodeListener listener) {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                super.afterEvent(event, result, data);
                // Any result other than RESULT_COMPLETE, for either event, goes to codeFail; a
                // complete result for some other event calls no listener method.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 调到这里，说明回调成功
                    if(event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        listener.commitCode();
                        System.out.println("提交成功");
                    }else if(event == SMSSDK. EVENT_GET_VERIFICATION_CODE){
                        listener.sendCode();
                        System.out.println("发送成功");
                    }
                } else {
                    listener.codeFail();
                    System.out.println(data.toString());
                }
            }
        });
    }

    public static void unRegisterSMSCallBack() {
        SMSSDK.unregisterAllEventHandler();
    }

    public static void validatePhone(Context context, final String phone, final ValidatePhoneListener listener) {
        new TPhoneNumberCheckRegisted(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                W_PhoneNumberCheckRegisted response = TPhoneNumberCheckRegisted.getSuccessResult(jsonStr);
                // A missing isRegisted flag counts as not registered, and a failure result also
                // reports false, so false covers both a free number and a failed check.
                listener.setResult(response.getIsRegisted() == null ? false : response.getIsRegisted()
                );
            }

            @Override
            public void resultFailure(String jsonStr) {
                super.resultFailure(jsonStr);
                listener.setResult(false);
            }
        }, phone).post();
    }

    /**
     * 验证手机号格式是否正确
     */
    public static boolean validateOfPhone(String phoneCode) {
        // Accepts an optional "+86" and then 11 digits starting with 1, so "13812345678" and
        // "+8613812345678" match while "23812345678" or a 10-digit number do not; matches needs
        // the whole string to fit, so spaces or dashes fail.
        String regex = "(\\+86)?[1]\\d{2}\\d{8}";
        return Pattern.matches(regex, phoneCode);
    }

    public interface CodeResultCallBack {
        void resultSuccess();

        void resultFail();
    }

    public interface ValidatePhoneListener {
        void setResult(Boolean isRegisted);
    }

    public interface SendCodeListener{
        void sendCode();
        void commitCode();
        void codeFail();
    }
}

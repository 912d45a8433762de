/*
 * Maps an Alipay resultStatus code to exactly one of the three AliPayCallback methods.
 */
package com.dorririo.usedcar.pay.alipay;

/**
 * 支付宝支付结果：9000 成功，8000 结果确认中，其余为失败或取消
 */
public class AliPayBase {

    public interface AliPayCallback {
        void resultSuccess();

        void resultFailure();

        void resultSubmit();
    }

    /**
     * equals is called on the literal, so a null status does not throw and goes to resultFailure.
     */
    protected static void onResult(String resultStatus, AliPayCallback callback) {
        if ("9000".equals(resultStatus)) {
            callback.resultSuccess();
        } else if ("8000".equals(resultStatus)) {
            callback.resultSubmit();
        } else {
            callback.resultFailure();
        }
    }
}

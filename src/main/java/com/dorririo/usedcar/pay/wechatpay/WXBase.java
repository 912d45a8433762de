/*
 * Sends a WeChat payment request. The constructor creates an IWXAPI for APP_ID. genPayReq fills a
 * PayReq with the fixed partner id and package value, the given prepay id, a fresh nonce and a
 * timestamp in seconds, then sends it. The result arrives through WXPayEntryActivity.
 */
package com.dorririo.usedcar.pay.wechatpay;

import android.content.Context;

import com.dorririo.usedcar.model.M_Pay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信付款：把服务器下的预支付单交给微信，结果由 wxapi.WXPayEntryActivity 广播回来
 */
public class WXBase {

    // 与 WXPayEntryActivity 相同
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Copied into every request by genPayReq.
     */
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

    private IWXAPI api;

    /**
     * 金额以预支付单为准，pay 不再使用
     */
    public WXBase(Context context, M_Pay pay) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    public void genPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // nanoTime gives a new value on each call, so repeated requests do not reuse a nonce.
        req.nonceStr = String.valueOf(System.nanoTime());
        // Milliseconds divided down to whole seconds, so 12345678 ms gives "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        api.sendReq(req);
    }
}

/*
 * Runs an Alipay payment off the main thread. It builds the order string, calls PayTask.payV2 on a
 * new thread because that call blocks, then posts the status back to the main thread for onResult.
 */
package com.dorririo.usedcar.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝付款：在子线程调起支付，结果回到主线程
 */
public class AliPayUtil extends AliPayBase {

    /**
     * @param price 金额（元）
     * @param outTradeNo 订单编号
     */
    public static void payCommit(final Context context, String subject, String body, String price, String outTradeNo,
                                 final AliPayCallback callback) {
        // Values are joined as key=value pairs separated by "&". For example, outTradeNo "A1" and
        // price "0.01" give "out_trade_no=A1&...&total_amount=0.01".
        final String orderInfo = "out_trade_no=" + outTradeNo + "&subject=" + subject + "&body=" + body + "&total_amount=" + price;
        // Bound to the main looper, so the callback runs on the UI thread whichever thread calls
        // payCommit.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // context must be an Activity or this cast throws. A missing "resultStatus" key
                // yields null, which onResult treats as failure.
                final String resultStatus = new PayTask((Activity) context).payV2(orderInfo, true).get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(resultStatus, callback);
                    }
                });
            }
        }).start();
    }
}

/*
 * Receives WeChat SDK callbacks through IWXAPI. onCreate and onNewIntent each hand the current
 * intent to handleIntent, which calls back onReq or onResp on this activity. A response's error
 * code is rebroadcast under the action "chat.broadcast.action" with the extra "wechat", and the
 * activity then closes.
 */
package com.dorririo.usedcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
        System.out.println("WXget1------------------------------");
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery, so later reads see this
		// intent rather than the one that launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);

        System.out.println("WXget2------------------------------");
	}

	@Override
	public void onReq(BaseReq baseReq) {
		System.out.println("request---------"+baseReq.getType());
		switch (baseReq.getType()) {
		case 5: // pay request
			System.out.println("pay--------request");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		System.out.println("response------------="+baseResp.errCode+"+"+baseResp.errStr);
			// Receivers registered for this action read the int errCode from the "wechat" extra.
			// finish runs only after the broadcast is sent, so the activity never stays on screen
			// once a response has arrived.
			Intent intent = new Intent();  
	        intent.setAction("chat.broadcast.action");
	        intent.putExtra("wechat", baseResp.errCode);
	        sendBroadcast(intent); 
			finish();
	}

}

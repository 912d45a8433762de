/*
 * Passes an absolute https URL and the callback to the base class and adds no map entries.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;

public class H_WeixinPrepayId extends TWebBase {

	public H_WeixinPrepayId(UsedCarAjaxCallBack callBack) {
		super("https://api.mch.weixin.qq.com/pay/unifiedorder", callBack);
	}

}

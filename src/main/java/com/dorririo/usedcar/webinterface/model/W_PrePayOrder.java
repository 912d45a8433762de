/*
 * Holds the prepay id of an order as a single string.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 微信预支付订单
 **/
public class W_PrePayOrder {

	private String prepayid;

	public String getPrepayid() {
		return prepayid;
	}
}

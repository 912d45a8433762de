/*
 * Bundles a W_PrePayOrder with a serial number and an integer order id, beside the W_Base fields.
 * All three are object references that stay null until their setters run.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_WXPrePayOrderAdd extends W_Base {
	private W_PrePayOrder prePayOrder;
	private String serialNumber;
	private Integer theOrderId;
	

	public W_PrePayOrder getPrePayOrder() {
		return prePayOrder;
	}

	public void setPrePayOrder(W_PrePayOrder prePayOrder) {
		this.prePayOrder = prePayOrder;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Integer getTheOrderId() {
		return theOrderId;
	}

	public void setTheOrderId(Integer theOrderId) {
		this.theOrderId = theOrderId;
	}
}

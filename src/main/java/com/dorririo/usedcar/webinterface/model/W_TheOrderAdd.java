/*
 * Holds a serial number and an integer order id alongside the W_Base fields, each read and written
 * through plain accessors.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheOrderAdd extends W_Base {
	private String serialNumber;
	private Integer theOrderId;
	public Integer getTheOrderId() {
		return theOrderId;
	}

	public void setTheOrderId(Integer theOrderId) {
		this.theOrderId = theOrderId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}

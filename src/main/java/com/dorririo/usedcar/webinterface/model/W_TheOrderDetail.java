/*
 * Wraps a single W_TheOrder value, set and read through one accessor pair, beside the fields
 * inherited from W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheOrderDetail extends W_Base {
	private W_TheOrder theOrderDetail;

	public W_TheOrder getTheOrderDetail() {
		return theOrderDetail;
	}

	public void setTheOrderDetail(W_TheOrder theOrderDetail) {
		this.theOrderDetail = theOrderDetail;
	}

}

/*
 * Response type adding a single W_CarSaleInfoContent, the full detail of one listing, to what
 * W_Base holds; it is null until set.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 车源详情
 **/
public class W_CarSaleInfoDetail extends W_Base {

	private W_CarSaleInfoContent theCarSaleInfo; // 包含车源单信息 以及 车源对应的图片信息 

	public W_CarSaleInfoContent getTheCarSaleInfo() {
		return theCarSaleInfo;
	}

	public void setTheCarSaleInfo(W_CarSaleInfoContent theCarSaleInfo) {
		this.theCarSaleInfo = theCarSaleInfo;
	}

	
}

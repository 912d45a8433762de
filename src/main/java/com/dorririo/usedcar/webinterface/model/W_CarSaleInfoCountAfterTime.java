/*
 * Response type adding one count of the latest car listings to what W_Base holds; the count is a
 * boxed Integer, null until set.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * 
 * @description 获取最新车源数量 接口
 */
public class W_CarSaleInfoCountAfterTime extends W_Base{
	private Integer theCarSaleInfoCount;
	

	public Integer getTheCarSaleInfoCount() {
		return theCarSaleInfoCount;
	}

	public void setTheCarSaleInfoCount(Integer theCarSaleInfoCount) {
		this.theCarSaleInfoCount = theCarSaleInfoCount;
	}

	
}

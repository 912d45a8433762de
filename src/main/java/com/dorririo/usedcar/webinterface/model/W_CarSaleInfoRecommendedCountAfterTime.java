/*
 * Response type adding one count of the latest recommended listings to what W_Base holds, using
 * the same field name as W_CarSaleInfoCountAfterTime.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * 
 * @description 获取最新推荐车源数量 接口
 */

public class W_CarSaleInfoRecommendedCountAfterTime extends W_Base {

	private Integer theCarSaleInfoCount;

	public Integer getTheCarSaleInfoCount() {
		return theCarSaleInfoCount;
	}

	public void setTheCarSaleInfoCount(Integer theCarSaleInfoCount) {
		this.theCarSaleInfoCount = theCarSaleInfoCount;
	}
	

}

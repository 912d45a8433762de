/*
 * Holds the title and text of a sale hint for car listings, both null until set through their
 * setters.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 车源相关配置
 **/
public class W_CarSaleConfig {
	private String saleHintTitle;
	private String saleHint;
	public String getSaleHint() {
		return saleHint;
	}
	public void setSaleHint(String saleHint) {
		this.saleHint = saleHint;
	}
	public String getSaleHintTitle() {
		return saleHintTitle;
	}
	public void setSaleHintTitle(String saleHintTitle) {
		this.saleHintTitle = saleHintTitle;
	}
	
	
}

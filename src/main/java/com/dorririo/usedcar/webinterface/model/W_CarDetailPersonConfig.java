/*
 * Holds the text shown with a car detail: buying-method, booking, source and auction statements
 * plus a W_CarAuctionAdd with auction wording, each through a getter and setter. Its five fields
 * match W_AgentCarBuy by name and type, though declared in a different order, and all start null.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_CarDetailPersonConfig {
	private String buyWayStatement;// 买车方式说明
	private W_CarAuctionAdd carAuctionAdd;//  拍卖车文案
	private String orderStatement;//  预约说明
	private String sourceStatement;//  货源说明
	private String auctionStatement;//  拍卖说明
	
	public String getBuyWayStatement() {
		return buyWayStatement;
	}
	public void setBuyWayStatement(String buyWayStatement) {
		this.buyWayStatement = buyWayStatement;
	}
	public W_CarAuctionAdd getCarAuctionAdd() {
		return carAuctionAdd;
	}
	public void setCarAuctionAdd(W_CarAuctionAdd carAuctionAdd) {
		this.carAuctionAdd = carAuctionAdd;
	}
	public String getOrderStatement() {
		return orderStatement;
	}
	public void setOrderStatement(String orderStatement) {
		this.orderStatement = orderStatement;
	}
	public String getSourceStatement() {
		return sourceStatement;
	}
	public void setSourceStatement(String sourceStatement) {
		this.sourceStatement = sourceStatement;
	}
	public String getAuctionStatement() {
		return auctionStatement;
	}
	public void setAuctionStatement(String auctionStatement) {
		this.auctionStatement = auctionStatement;
	}
	
	
	
}

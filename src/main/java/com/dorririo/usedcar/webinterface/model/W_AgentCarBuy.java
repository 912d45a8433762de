/*
 * Holds the used-car agent-buying configuration text: four free-text statements and one nested
 * W_CarAuctionAdd with auction wording, each exposed through a plain getter and setter pair. No
 * constructor sets any field, so every value is null until its setter is called, and each getter
 * returns the reference last stored.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 取得二手车代购配置信息
 **/
public class W_AgentCarBuy {
	private String buyWayStatement;//  代购方式说明
	/**
	 * W_CarDetailPersonConfig declares the same five fields with the same types.
	 */
	private W_CarAuctionAdd carAuctionAdd;//  和拍卖车相关的文案
	private String orderStatement;//  预约说明
	private String auctionStatement;//  拍卖说明
	private String sourceStatement;//  货源说明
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
	public String getAuctionStatement() {
		return auctionStatement;
	}
	public void setAuctionStatement(String auctionStatement) {
		this.auctionStatement = auctionStatement;
	}
	public String getSourceStatement() {
		return sourceStatement;
	}
	public void setSourceStatement(String sourceStatement) {
		this.sourceStatement = sourceStatement;
	}
	
}

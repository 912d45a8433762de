/*
 * Groups four auction-related text strings that W_AgentCarBuy and W_CarDetailPersonConfig each
 * hold as one field.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 拍卖车 广告
 **/
public class W_CarAuctionAdd {
	private String auctionTitle;
	private String auctionHint;
	private String auctionHintTitle;
	private String auctionSuccess;
}

/*
 * Extends the W_CarSaleInfo summary with the full listing detail: color, new-car and
 * other-platform prices, transfer count, fees, local and trade cities, seller text and
 * W_Base_Seller, share link, ownership, registration, license, insurance and mortgage flags, a
 * phone number and the image list. W_CarSaleInfoDetail carries one instance of it as
 * theCarSaleInfo. Every field is boxed or an object, so null means not set; all access goes
 * through plain getters and setters.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.ArrayList;

/**
 * Description: 包括基础车源字段 
 **/
public class W_CarSaleInfoContent extends W_CarSaleInfo{
	
	/**
	 * Color, local city and trade city each come as a name here and an id further down; both
	 * halves of a pair must be set together, as nothing here links them.
	 */
	private String theColor; // 颜色
	private Double priceNewCar; // 新车价格
	private Double priceOtherPlatform; // 其他平台价格
	/**
	 * Boxed Integer, so null here is distinct from 0 transfers.
	 */
	private Integer tradeTimes; // 过户次数
	
	private String sellerContent;
	
	/**
	 * Fees are Doubles with no unit or currency fixed by this class.
	 */
	private Double serverFee;
	private Double orderFee;
	private String localCityName;
	private String tradeCityName;

	private String shareLink; // 分享连接
	
	/**
	 * Each Boolean flag below has three states, true, false and null when unset; unboxing a null
	 * flag to boolean throws NullPointerException, so check for null first.
	 */
	private Boolean isMine; // 是不是自己
	
	private Boolean isRegisted; // 是否上牌
	private Boolean isHaveDriveLiciense; // 是否有行驶证
	
	private Boolean isTrafficInsure; // 是否交强险
	private Boolean isBusinessInsure; // 是否商业险
	private Boolean isMartgage; // 是否抵押
	
	private Integer localCityId ;
	private Integer tradeCityId;
	private Integer theColorId;
	
	private String realPhoneNumber;
	
	/**
	 * Seller details are held in W_Base_Seller, separate from the sellerContent text above.
	 */
	private W_Base_Seller seller;
	
	/**
	 * Declared as ArrayList rather than List, so setImageInfoList only accepts an ArrayList; the
	 * setter stores the given reference, not a copy.
	 */
	private ArrayList<String> imageInfoList; //图片信息

	public ArrayList<String> getImageInfoList() {
		return imageInfoList;
	}

	public void setImageInfoList(ArrayList<String> imageInfoList) {
		this.imageInfoList = imageInfoList;
	}

	public Double getPriceOtherPlatform() {
		return priceOtherPlatform;
	}

	public void setPriceOtherPlatform(Double priceOtherPlatform) {
		this.priceOtherPlatform = priceOtherPlatform;
	}

	public Double getPriceNewCar() {
		return priceNewCar;
	}

	public void setPriceNewCar(Double priceNewCar) {
		this.priceNewCar = priceNewCar;
	}

	public Double getServerFee() {
		return serverFee;
	}

	public void setServerFee(Double serverFee) {
		this.serverFee = serverFee;
	}

	public Double getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(Double orderFee) {
		this.orderFee = orderFee;
	}

	public String getLocalCityName() {
		return localCityName;
	}

	public void setLocalCityName(String localCityName) {
		this.localCityName = localCityName;
	}

	public String getTradeCityName() {
		return tradeCityName;
	}

	public void setTradeCityName(String tradeCityName) {
		this.tradeCityName = tradeCityName;
	}

	public String getTheColor() {
		return theColor;
	}

	public void setTheColor(String theColor) {
		this.theColor = theColor;
	}

	public Integer getTradeTimes() {
		return tradeTimes;
	}

	public void setTradeTimes(Integer tradeTimes) {
		this.tradeTimes = tradeTimes;
	}

	/**
	 * The Boolean flags use get-prefixed getters such as getIsRegisted, so the bean property name
	 * keeps the is prefix, for example isRegisted.
	 */
	public Boolean getIsRegisted() {
		return isRegisted;
	}

	public void setIsRegisted(Boolean isRegisted) {
		this.isRegisted = isRegisted;
	}

	public Boolean getIsHaveDriveLiciense() {
		return isHaveDriveLiciense;
	}

	public void setIsHaveDriveLiciense(Boolean isHaveDriveLiciense) {
		this.isHaveDriveLiciense = isHaveDriveLiciense;
	}

	public Boolean getIsTrafficInsure() {
		return isTrafficInsure;
	}

	public void setIsTrafficInsure(Boolean isTrafficInsure) {
		this.isTrafficInsure = isTrafficInsure;
	}

	public Boolean getIsBusinessInsure() {
		return isBusinessInsure;
	}

	public void setIsBusinessInsure(Boolean isBusinessInsure) {
		this.isBusinessInsure = isBusinessInsure;
	}

	public Boolean getIsMartgage() {
		return isMartgage;
	}

	public void setIsMartgage(Boolean isMartgage) {
		this.isMartgage = isMartgage;
	}

	public String getSellerContent() {
		return sellerContent;
	}

	public void setSellerContent(String sellerContent) {
		this.sellerContent = sellerContent;
	}

	public W_Base_Seller getSeller() {
		return seller;
	}

	public void setSeller(W_Base_Seller seller) {
		this.seller = seller;
	}

	public Boolean getIsMine() {
		return isMine;
	}

	public void setIsMine(Boolean isMine) {
		this.isMine = isMine;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public Integer getLocalCityId() {
		return localCityId;
	}

	public void setLocalCityId(Integer localCityId) {
		this.localCityId = localCityId;
	}

	public Integer getTradeCityId() {
		return tradeCityId;
	}

	public void setTradeCityId(Integer tradeCityId) {
		this.tradeCityId = tradeCityId;
	}

	public Integer getTheColorId() {
		return theColorId;
	}

	public void setTheColorId(Integer theColorId) {
		this.theColorId = theColorId;
	}

	public String getRealPhoneNumber() {
		return realPhoneNumber;
	}

	public void setRealPhoneNumber(String realPhoneNumber) {
		this.realPhoneNumber = realPhoneNumber;
	}

}

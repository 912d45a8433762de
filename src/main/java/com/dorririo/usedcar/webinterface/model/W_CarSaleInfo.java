/*
 * Carries the summary of one car listing: names of its brand, firm, serial, model year and model,
 * its title, price, mileage, state, times, cover image and recommendation level, plus the brand,
 * model and serial ids. W_CarSaleInfoContent extends it with the full detail, and
 * W_CarSaleInfoDetail wraps that subclass. Every field except isSelected is a boxed type, so null
 * means not set; each is read and written only through its plain getter and setter.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 车源
 **/
public class W_CarSaleInfo implements Serializable {

	private Integer tableId;

	/**
	 * Display names are kept alongside the numeric ids below; nothing here keeps a name matched to
	 * its id, so both must be set together.
	 */
	private String carBrandName;
	private String carFirmName;
	private String carSerialName;
	private String modelYearName;
	private String carModelName;
	private Integer carAuctionCount; // 拍卖次数
	private String theTitle;// 车源题目 

	private String serialNumber; // 资源代码
	/**
	 * Price is a Double, so an amount such as 12.5 keeps its fraction; no currency or unit is
	 * fixed by this class.
	 */
	private Double priceOurPlatform; // 本平台价格
	private String publishType;  //发布人类型
	/**
	 * The state is an Integer code stored as given, with no range check.
	 */
	private Integer theState; // 状态
	private Double theMileage; // 里程
	/**
	 * Times are Long numbers rather than date objects, so readers convert them; their unit is not
	 * fixed here.
	 */
	private Long publishDatetime; // 发布时间
	private String coverImagePath; // 封面显示图片地址 
	
	private Long registedDatetime; // 上牌时间
	
	/**
	 * Primitive, so it reads false until setIsSelected(true) is called.
	 */
	private boolean isSelected; // 是否被选中
	
	/**
	 * Brand, model and serial ids are kept, but there is no firm id or model year id; only their
	 * names are stored.
	 */
	private Integer carBrandId;
	private Integer carModelId;
	private Integer carSerialId;
	
	/**
	 * Boxed Boolean with getter getIsImageEmpty, so it has three states: true, false, and null
	 * when never set.
	 */
	private Boolean isImageEmpty; // 图片是否为空
	
	private Integer recomendValue; //推荐等级 

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public String getCarFirmName() {
		return carFirmName;
	}

	public void setCarFirmName(String carFirmName) {
		this.carFirmName = carFirmName;
	}

	public String getCarSerialName() {
		return carSerialName;
	}

	public void setCarSerialName(String carSerialName) {
		this.carSerialName = carSerialName;
	}

	public String getModelYearName() {
		return modelYearName;
	}

	public void setModelYearName(String modelYearName) {
		this.modelYearName = modelYearName;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

	public Integer getCarAuctionCount() {
		return carAuctionCount;
	}

	public void setCarAuctionCount(Integer carAuctionCount) {
		this.carAuctionCount = carAuctionCount;
	}

	public String getTheTitle() {
		return theTitle;
	}

	public void setTheTitle(String theTitle) {
		this.theTitle = theTitle;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Double getPriceOurPlatform() {
		return priceOurPlatform;
	}

	public void setPriceOurPlatform(Double priceOurPlatform) {
		this.priceOurPlatform = priceOurPlatform;
	}

	public String getPublishType() {
		return publishType;
	}

	public void setPublishType(String publishType) {
		this.publishType = publishType;
	}

	public Integer getTheState() {
		return theState;
	}

	public void setTheState(Integer theState) {
		this.theState = theState;
	}

	public Double getTheMileage() {
		return theMileage;
	}

	public void setTheMileage(Double theMileage) {
		this.theMileage = theMileage;
	}

	public Long getPublishDatetime() {
		return publishDatetime;
	}

	public void setPublishDatetime(Long publishDatetime) {
		this.publishDatetime = publishDatetime;
	}

	public String getCoverImagePath() {
		return coverImagePath;
	}

	public void setCoverImagePath(String coverImagePath) {
		this.coverImagePath = coverImagePath;
	}

	public Long getRegistedDatetime() {
		return registedDatetime;
	}

	public void setRegistedDatetime(Long registedDatetime) {
		this.registedDatetime = registedDatetime;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public Integer getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(Integer carBrandId) {
		this.carBrandId = carBrandId;
	}

	public Integer getCarModelId() {
		return carModelId;
	}

	public void setCarModelId(Integer carModelId) {
		this.carModelId = carModelId;
	}

	public Integer getCarSerialId() {
		return carSerialId;
	}

	public void setCarSerialId(Integer carSerialId) {
		this.carSerialId = carSerialId;
	}

	public Boolean getIsImageEmpty() {
		return isImageEmpty;
	}

	public void setIsImageEmpty(Boolean isImageEmpty) {
		this.isImageEmpty = isImageEmpty;
	}

	public Integer getRecomendValue() {
		return recomendValue;
	}

	public void setRecomendValue(Integer recomendValue) {
		this.recomendValue = recomendValue;
	}

}

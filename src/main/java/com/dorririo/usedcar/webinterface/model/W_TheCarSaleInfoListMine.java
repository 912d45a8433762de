package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 我的车源列表 接口
 **/
public class W_TheCarSaleInfoListMine extends W_Base {

	private List<W_CarSaleInfoContent> theCarSaleInfoList;
	private Integer pageNumber;
	private Integer totalPage;

	public List<W_CarSaleInfoContent> getTheCarSaleInfoList() {
		return theCarSaleInfoList;
	}

	public void setTheCarSaleInfoList(List<W_CarSaleInfoContent> theCarSaleInfoList) {
		this.theCarSaleInfoList = theCarSaleInfoList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage;
	}
}

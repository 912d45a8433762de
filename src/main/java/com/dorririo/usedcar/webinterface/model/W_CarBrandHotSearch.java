/*
 * Response for a keyword search. Besides the inherited result and info, it carries one page of car
 * listings, its page number and the total page count, all of which may be null.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 关键词搜索车源 接口
 **/
public class W_CarBrandHotSearch extends W_Base {

	private List<W_CarSaleInfoContent> theCarSaleInfoList;
	private Integer pageNumber;
	private Integer totalPage;

	public List<W_CarSaleInfoContent> getTheCarSaleInfoList() {
		return theCarSaleInfoList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getTotalPage() {
		return totalPage;
	}
}

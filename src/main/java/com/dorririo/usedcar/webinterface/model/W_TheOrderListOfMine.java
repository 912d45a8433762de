/*
 * Paged response of orders: one page of W_TheOrder items, its page number and the total page
 * count, plus the inherited result and info.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 我的订单列表 接口
 **/
public class W_TheOrderListOfMine extends W_Base {

	private List<W_TheOrder> theOrderList;
	private Integer pageNumber;
	private Integer totalPage;

	public List<W_TheOrder> getTheOrderList() {
		return theOrderList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getTotalPage() {
		return totalPage;
	}
}

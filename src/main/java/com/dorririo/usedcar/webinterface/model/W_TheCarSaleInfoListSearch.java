/*
 * Paged response for filtered car listings: one page, its page number, the total page count and a
 * server time stamp, plus the inherited result and info. All values are boxed and may be null.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 车源筛选列表 接口
 **/
public class W_TheCarSaleInfoListSearch extends W_Base {

	private List<W_CarSaleInfoContent> theCarSaleInfoList;
	private Integer pageNumber;
	private Integer totalPage;
	private Long timeStamp; // 服务器时间，作为新车提示的时间戳

	public List<W_CarSaleInfoContent> getTheCarSaleInfoList() {
		return theCarSaleInfoList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public Long getTimeStamp() {
		return timeStamp;
	}
}

/*
 * Holds only a list of car listings; unlike the paged responses, it has no result, info or page
 * fields.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 首页推荐车源
 **/
public class W_CarSaleInfoPart {

	private List<W_CarSaleInfoContent> theCarSaleInfoList;

	public List<W_CarSaleInfoContent> getTheCarSaleInfoList() {
		return theCarSaleInfoList;
	}
}

/*
 * Response carrying a brand list and a Long version number for it, next to the inherited result
 * and info.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 返回车品牌关联列表 接口
 **/
public class W_CarBrandRelateList extends W_Base {

	private List<W_CarBrand> carBrandList;
	private Long systemCarBrandVersion;

	public List<W_CarBrand> getCarBrandList() {
		return carBrandList;
	}

	public Long getSystemCarBrandVersion() {
		return systemCarBrandVersion;
	}
}

/*
 * Response type that adds a list of hot car brands and a version number to what W_Base holds.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 返回热门车品牌列表 接口
 **/
public class W_CarBrandHotList extends W_Base{
	
	private List<W_CarBrand> carBrandList;
	
	private Long systemCarBrandHotVersion;

	
	/**
	 * The accessors are named carBrandHotList while the field is carBrandList, so the property
	 * seen through the getter and setter is carBrandHotList.
	 */
	public List<W_CarBrand> getCarBrandHotList() {
		return carBrandList;
	}

	public void setCarBrandHotList(List<W_CarBrand> carBrandHotList) {
		this.carBrandList = carBrandHotList;
	}

	public Long getSystemCarBrandHotVersion() {
		return systemCarBrandHotVersion;
	}

	public void setSystemCarBrandHotVersion(Long systemCarBrandHotVersion) {
		this.systemCarBrandHotVersion = systemCarBrandHotVersion;
	}

}

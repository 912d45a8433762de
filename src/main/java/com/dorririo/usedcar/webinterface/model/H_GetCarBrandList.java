/*
 * Wraps the brand list; the getter returns the field as held, possibly null.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 车300品牌列表
 **/
public class H_GetCarBrandList {

	private List<H_Base_Brand> brand_list;

	public List<H_Base_Brand> getBrand_list() {
		return brand_list;
	}
}

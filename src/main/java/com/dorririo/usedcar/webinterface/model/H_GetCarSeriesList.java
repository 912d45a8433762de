/*
 * Wraps the series list; the getter returns the field as held, possibly null.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 车300车系列表
 **/
public class H_GetCarSeriesList {

	private List<H_Base_Series> series_list;

	public List<H_Base_Series> getSeries_list() {
		return series_list;
	}
}

/*
 * Wraps a city list with a default province id and city id. The ids are primitive ints, so they
 * read as 0 if never assigned.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 车300城市列表（含默认省市）
 **/
public class H_GetAllCity {

	private int prov_id;
	private int city_id;
	private List<H_Base_City> city_list;

	public int getProv_id() {
		return prov_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public List<H_Base_City> getCity_list() {
		return city_list;
	}
}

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

	public void setProv_id(int prov_id) {
		this.prov_id = prov_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public List<H_Base_City> getCity_list() {
		return city_list;
	}

	public void setCity_list(List<H_Base_City> city_list) {
		this.city_list = city_list;
	}
}

/*
 * Holds one car brand from a brand list: its numeric id, display name and initial letter, which
 * are readable only through getters.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 车300品牌
 **/
public class H_Base_Brand implements Serializable {

	private Integer brand_id;
	private String brand_name;
	private String initial; // 首字母

	public Integer getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getInitial() {
		return initial;
	}
}

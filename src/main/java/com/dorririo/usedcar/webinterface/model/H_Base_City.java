/*
 * Read-only holder for one city: the province id and name, and the city id and name. The class has
 * no setters.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 车300城市
 **/
public class H_Base_City {

	private int prov_id;
	private String prov_name;
	private int city_id;
	private String city_name;

	public int getProv_id() {
		return prov_id;
	}

	public String getProv_name() {
		return prov_name;
	}

	public int getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}
}

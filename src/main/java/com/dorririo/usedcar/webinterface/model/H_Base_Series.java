/*
 * Read-only holder for one car series: its boxed id, its name and the group name the series is
 * listed under.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 车300车系
 **/
public class H_Base_Series {

	private Integer series_id;
	private String series_name;
	private String series_group_name; // 车系分组（厂商）

	public Integer getSeries_id() {
		return series_id;
	}

	public String getSeries_name() {
		return series_name;
	}

	public String getSeries_group_name() {
		return series_group_name;
	}
}

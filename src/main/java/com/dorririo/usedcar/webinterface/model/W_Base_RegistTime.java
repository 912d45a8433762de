/*
 * Pairs an id with a list of registration date strings.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 上牌时间
 **/
public class W_Base_RegistTime {

	private Integer tableId;

    private List<String> registedDatetime;
   

	public List<String> getRegistedDatetime() {
		return registedDatetime;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setRegistedDatetime(List<String> registedDatetime) {
		this.registedDatetime = registedDatetime;
	}

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

}

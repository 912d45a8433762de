/*
 * Carries one car maker as id and name plus its W_CarSerial list, and sits in the carFirmList of a
 * W_CarBrand; it is Serializable.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 厂商
 **/

public class W_CarFirm implements Serializable {

	private Integer tableId;

	private String theName;

	/**
	 * Null until setCarSerialList is called; no empty list is created by default.
	 */
	private List<W_CarSerial> carSerialList;

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	public String getTheName() {
		return theName;
	}

	public void setTheName(String theName) {
		this.theName = theName;
	}

	public List<W_CarSerial> getCarSerialList() {
		return carSerialList;
	}

	public void setCarSerialList(List<W_CarSerial> carSerialList) {
		this.carSerialList = carSerialList;
	}

}

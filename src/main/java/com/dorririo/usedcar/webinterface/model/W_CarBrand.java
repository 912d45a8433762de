/*
 * Carries one car brand as id, name, first letter and image path, plus its list of W_CarFirm
 * makers, each of which holds its own W_CarSerial list, giving a brand to firm to serial tree. It
 * is Serializable.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 品牌
 **/

public class W_CarBrand implements Serializable {

	private Integer tableId;

	private String theName;
	
	private String firstLetter;

	private String imagePath;


	/**
	 * Null until set; the setter keeps the given list reference.
	 */
	private List<W_CarFirm> carFirmList;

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

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public List<W_CarFirm> getCarFirmList() {
		return carFirmList;
	}

	public void setCarFirmList(List<W_CarFirm> carFirmList) {
		this.carFirmList = carFirmList;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}

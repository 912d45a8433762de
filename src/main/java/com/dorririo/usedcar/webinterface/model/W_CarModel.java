/*
 * Carries one car model as id and name with a selection flag, and is Serializable.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 车型
 **/

public class W_CarModel implements Serializable {

	private Integer tableId;

	private String theName;
	
	/**
	 * Primitive boolean, so it is false until setIsSelected is called, unlike the boxed id and
	 * name, which start null.
	 */
	private boolean isSelected; // 是否被选中

	public W_CarModel ()
	{
		
	}
	
	/**
	 * Sets id and name only; the flag stays false.
	 */
	public W_CarModel (Integer tId,String tName)
	{
		tableId=tId;
		theName=tName;
	}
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

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}

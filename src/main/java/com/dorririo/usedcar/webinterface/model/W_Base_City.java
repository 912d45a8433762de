/*
 * Carries one city as a numeric id, a city code, a name and a first letter, and is Serializable so
 * instances can go through Java object serialization.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 城市
 **/
public class W_Base_City implements Serializable{

	private Integer tableId;
	private Integer cityCode; // 城市代码
	private String theName;
	
	private String firstLetter;
	
	/**
	 * Fills id and name and sets cityCode to -1 instead of leaving it null; firstLetter stays
	 * null.
	 */
	public W_Base_City (Integer tId,String tName)
	{
		tableId=tId;
		theName=tName;
		cityCode=-1;
	}
	
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public W_Base_City ()
	{
		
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

	public Integer getCityCode() {
		return cityCode;
	}

	public void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
}

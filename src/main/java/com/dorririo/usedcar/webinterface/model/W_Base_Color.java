/*
 * Carries one named color with its id and its red, green and blue components as separate boxed
 * Integers, and is Serializable.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 颜色
 **/
public class W_Base_Color implements Serializable {

	private Integer tableId;

	private Integer colorR;

	private Integer colorG;

	private Integer colorB;

	private String theName;


	/**
	 * Sets only id and name; the three components stay null until their setters run, so code
	 * reading them must handle null.
	 */
	public W_Base_Color (Integer tId,String tName)
	{
		tableId=tId;
		theName=tName;
	}
	
	
	/**
	 * Leaves all five fields null.
	 */
	public W_Base_Color ()
	{
		
	}

	public Integer getColorB() {
		return colorB;
	}

	public void setColorB(Integer colorB) {
		this.colorB = colorB;
	}

	public Integer getColorG() {
		return colorG;
	}

	public void setColorG(Integer colorG) {
		this.colorG = colorG;
	}

	public Integer getColorR() {
		return colorR;
	}

	public void setColorR(Integer colorR) {
		this.colorR = colorR;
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
}

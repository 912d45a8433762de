/*
 * Carries one advertisement row as an id, an image path and two String descriptors, theSource and
 * theType, with getters and setters only.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 广告表
 **/
public class W_Base_Advertisement {
	
	/**
	 * Boxed Integer, so a record whose id was never set holds null here rather than 0.
	 */
	private Integer tableId;

	private String imagePath;

	private String theSource;

	private String theType;

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTheSource() {
		return theSource;
	}

	public void setTheSource(String theSource) {
		this.theSource = theSource;
	}

	public String getTheType() {
		return theType;
	}

	public void setTheType(String theType) {
		this.theType = theType;
	}
}

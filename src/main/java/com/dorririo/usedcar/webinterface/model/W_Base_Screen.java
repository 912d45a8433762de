/*
 * Holds the display name of one filter option; subclasses add its value.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 筛选项（名称）
 **/
public class W_Base_Screen {

	private String name;

	public String getName() {
		return name;
	}
}

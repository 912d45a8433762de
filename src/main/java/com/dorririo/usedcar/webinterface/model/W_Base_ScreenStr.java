/*
 * Adds a string value to the inherited filter option name.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 取值为字符串的筛选项（发布人类型）
 **/
public class W_Base_ScreenStr extends W_Base_Screen {

	private String value;

	public String getValue() {
		return value;
	}
}

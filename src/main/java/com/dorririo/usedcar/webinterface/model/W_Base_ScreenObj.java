/*
 * Adds a W_Base_ScreenValue range, an upper and a lower bound, to the filter fields inherited from
 * W_Base_Screen.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 带取值范围的筛选项
 **/
public class W_Base_ScreenObj extends W_Base_Screen{

	private W_Base_ScreenValue value;
	

	public W_Base_ScreenValue getValue() {
		return value;
	}

	public void setValue(W_Base_ScreenValue value) {
		this.value = value;
	}
}

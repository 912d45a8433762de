/*
 * Turns nullable Boolean flags into Chinese have/none or yes/no labels, treating null as false.
 */
package com.dorririo.usedcar.utils;

public class MyBoolean {

	public static String isHaveFunc(Boolean isHave){
		return isHave != null && isHave ? "有":"无";
	}
	
	public static String isTrueFunc(Boolean isTrue){
		return isTrue != null &&  isTrue ? "是":"否";
	}
}

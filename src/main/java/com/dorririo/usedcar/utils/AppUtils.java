/*
 * Static helpers reporting a debug flag that is always off and whether the shared AppLib instance
 * has finished initialising.
 */
package com.dorririo.usedcar.utils;

import com.dorririo.usedcar.model.AppLib;

public class AppUtils {

	public static boolean isDebug() {
		// 是否开启debug模式
		return false;
	}

	/**
	 * APP是否已经初始化
	 * 
	 * @return
	 */
	public static boolean isAppInited() {
		return AppLib.getInstance().isAppInited();
	}
}

/*
 * Holds two permission name strings as constants in a nested permission class for other code to
 * reference.
 */
package com.dorririo.usedcar;

/**
 * 权限申明类
 */
public final class Manifest {

	public static final class permission {
		public static final String SEND = "com.tencent.mm.plugin.permission.SEND"; // 微信权限

		public static final String usedcar = "getui.permission.GetuiService.com.dorririo.usedcar"; //个推

	}

}

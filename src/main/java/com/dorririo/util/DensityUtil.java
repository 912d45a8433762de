/*
 * Reads display metrics from the context's resources. For example, dip2px turns 10 dp at density
 * 1.5 into 15 + 0.5, which the int cast truncates to 15.
 */
package com.dorririo.util;

import android.content.Context;

public class DensityUtil {

	/** dp 转 px，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 屏幕宽度（px） */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}

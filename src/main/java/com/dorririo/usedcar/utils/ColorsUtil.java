/*
 * Builds a square bitmap filled with a single RGB color.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 颜色色块
 */
public class ColorsUtil {

    /**
     * 生成r,g,b颜色的20dp色块
     */
    public static Bitmap getColorBitmap(Context context, int r, int g, int b) {
        // Converts 20dp to pixels and truncates. Density 3.0 gives 60, and density 1.5 gives 30.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(r, g, b));
        return bitmap;
    }
}

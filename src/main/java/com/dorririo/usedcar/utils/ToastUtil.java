/*
 * Builds centred custom toasts whose view is a TextView with a success or fail icon above the
 * text. Both factories share toastText for the view and differ only in the icon resource; the
 * caller still has to call show on the returned Toast.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.util.DensityUtil;

public class ToastUtil {
    /**
     * 成功提示框
     */
    public static Toast makeSuccessText(Context context, CharSequence text,
                                        int duration) {
        Toast result = new Toast(context);
        result.setView(toastText(context, text, R.mipmap.ico_dialog_success));
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);

        return result;
    }

    /**
     * 失败提示框
     */
    public static Toast makeFailText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setView(toastText(context, text, R.mipmap.ico_dialog_fail));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    private static TextView toastText(Context context, CharSequence text, int resouseId) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.shape_toast_background);
        // Opaque white text at 17 sp, which scales with the user's font size setting.
        tv.setTextColor(0xffffffff);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        // dip2px converts to pixels for the screen density: 40 dp padding on left, top and right,
        // 20 dp at the bottom, and 20 dp between icon and text.
        int height = DensityUtil.dip2px(context, 20);
        int width = DensityUtil.dip2px(context, 40);
        tv.setPadding(width, width, width, height);
        // The icon goes in the top slot at its intrinsic size, so it sits above the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, resouseId, 0, 0);
        tv.setCompoundDrawablePadding(height);
        return tv;
    }
}

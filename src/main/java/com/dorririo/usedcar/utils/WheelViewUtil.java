/*
 * Creates a Dialog_NumberPicker over the given strings, sets the caller's callback before showing
 * it, and returns the dialog so the caller can dismiss it.
 */
package com.dorririo.usedcar.utils;

import android.app.Dialog;
import android.content.Context;

import com.dorririo.usedcar.customview.Dialog_NumberPicker;

/**
 * 对话框选择器
 */
public class WheelViewUtil {

    public static Dialog showWheelView(Context context,
                                       String[] strs,
                                       Dialog_NumberPicker.OnNumPickerResultCallBack callBack) {
        Dialog_NumberPicker dialog = new Dialog_NumberPicker(context,
                strs);
        dialog.setListener(callBack);
        dialog.show();

        return dialog;
    }
}

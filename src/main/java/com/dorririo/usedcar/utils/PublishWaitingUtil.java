/*
 * Shares a single Dialog_saleWaiting for upload progress across callers. showDialogWaiting creates
 * it on first use and reuses it afterwards, so showProgress, onDismissListener and dismiss expect
 * it to have run; destroy dismisses the dialog if showing and clears the reference so the next
 * show builds a new one.
 */
package com.dorririo.usedcar.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorririo.usedcar.customview.Dialog_saleWaiting;

/**
 * 等待对话框
 */
public class PublishWaitingUtil {
    private static Dialog_saleWaiting dialog;

    public static Dialog showDialogWaiting(Context context) {
        // The context is used only on creation; later calls keep the dialog built with the first
        // context until destroy.
        if (dialog == null)
            dialog = new Dialog_saleWaiting(context);
        dialog.show();

        return dialog;
    }

    public static void showProgress(int progress) {
        dialog.setCurrentUpProgress(progress);
    }

    public static void onDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public static void dismiss() {
        dialog.dismiss();
    }

    public static void destroy() {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
    }
}

/*
 * Upload progress dialog that touching outside cannot close. Callers push progress through
 * setCurrentUpProgress, and a value of 100 or more closes the dialog half a second later.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorririo.usedcar.R;

/**
 * 发布车辆时的上传进度框
 */
public class Dialog_saleWaiting extends Dialog {
    private ProgressBar progressBar;
    private TextView textView_percent;

    public Dialog_saleWaiting(Context context) {
        super(context, R.style.MMTheme_DataSheet);
        setContentView(R.layout.dialog_salewaiting);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        textView_percent = (TextView) findViewById(R.id.percent);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 进度0-100；到100及以上(发布成功为101)显示100%，稍后自动关闭
     */
    public void setCurrentUpProgress(int progress) {
        progressBar.setProgress(Math.min(progress, 100));
        textView_percent.setText(Math.min(progress, 100) + "%");
        // Each call at 100 or more schedules its own delayed dismiss.
        if (progress >= 100) {
            // new Handler() binds to the calling thread's looper, so this must be called from a
            // thread with one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500);
        }
    }
}

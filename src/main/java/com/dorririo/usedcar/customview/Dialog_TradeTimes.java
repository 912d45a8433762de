/*
 * Single-wheel dialog offering 0 to 10. Sure passes the selected index to the callback, and the
 * index equals the number shown. Both buttons close the dialog.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorririo.usedcar.R;
import com.dorririo.util.wheelview.WheelView;

/**
 * 过户次数选择（0-10次）
 */
public class Dialog_TradeTimes extends Dialog implements View.OnClickListener {
    private WheelView wheel_times;
    private NumberCallBack callBack;

    public Dialog_TradeTimes(Context context) {
        super(context, R.style.MMTheme_DataSheet);
        setContentView(R.layout.dialog_tradetimes);
        wheel_times = (WheelView) findViewById(R.id.times);
        String[] times = new String[11];
        // The labels are the indexes themselves, so no mapping is needed: 11 entries give 0
        // through 10.
        for (int i = 0; i < times.length; i++) times[i] = i + "";
        wheel_times.setViewAdapter(new Dialog_TimePick.TextAdapter(context, times));
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    public void setNumberCallBack(NumberCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The int index is boxed to Integer for the callback.
        if (v.getId() == R.id.sure) callBack.setResult(wheel_times.getCurrentItem());
        dismiss();
    }

    public interface NumberCallBack {
        void setResult(Integer tradeNum);
    }
}

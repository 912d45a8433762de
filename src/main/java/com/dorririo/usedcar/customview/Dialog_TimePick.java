/*
 * Year and month picker covering the last 20 years up to now, opening on the current year and
 * month. On Sure it builds midnight local time on day 1 of the chosen month and passes those epoch
 * milliseconds to the callback. Both buttons close it. It also holds the string wheel adapter
 * shared by the other wheel dialogs.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorririo.usedcar.R;
import com.dorririo.util.wheelview.WheelView;
import com.dorririo.util.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.Calendar;

/**
 * 上牌年月选择（近20年），确定后回调所选月份1日0点的时间戳
 */
public class Dialog_TimePick extends Dialog implements View.OnClickListener {
    private WheelView wheel_year, wheel_month;
    private int firstYear;
    private TimePickCallBack callBack;

    public Dialog_TimePick(Context context) {
        super(context, R.style.MMTheme_DataSheet);
        setContentView(R.layout.dialog_timepick);
        wheel_year = (WheelView) findViewById(R.id.year);
        wheel_month = (WheelView) findViewById(R.id.month);
        Calendar now = Calendar.getInstance();
        // With current year Y, the wheel runs from Y-19 to Y, and index i maps back to firstYear +
        // i.
        firstYear = now.get(Calendar.YEAR) - 19;
        String[] years = new String[20], months = new String[12];
        for (int i = 0; i < years.length; i++) years[i] = (firstYear + i) + "年";
        for (int i = 0; i < months.length; i++) months[i] = (i + 1) + "月";
        wheel_year.setViewAdapter(new TextAdapter(context, years));
        // The last index is the current year.
        wheel_year.setCurrentItem(years.length - 1);
        wheel_month.setViewAdapter(new TextAdapter(context, months));
        // Calendar.MONTH is 0-based, which matches the wheel where index 0 shows 1月.
        wheel_month.setCurrentItem(now.get(Calendar.MONTH));
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    public void setTimePickCallBack(TimePickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            Calendar calendar = Calendar.getInstance();
            // clear resets every field, including time of day, so the result is exactly midnight
            // on the 1st rather than carrying the current time.
            calendar.clear();
            // The month index goes in unchanged because Calendar months are 0-based. For example,
            // year index 19 and month index 2 give the 1st of March of the current year.
            calendar.set(firstYear + wheel_year.getCurrentItem(), wheel_month.getCurrentItem(), 1);
            callBack.setTime(calendar.getTimeInMillis());
        }
        dismiss();
    }

    public interface TimePickCallBack {
        void setTime(long time);
    }

    /**
     * 文字滚轮的适配器（Dialog_TradeTimes、Dialog_NumberPicker也用）
     */
    static class TextAdapter extends AbstractWheelTextAdapter {
        /**
         * Wheel indexes map straight into this array, which is kept by reference; its length is
         * the item count.
         */
        private String[] items;

        TextAdapter(Context context, String[] items) {
            super(context, R.layout.item_wheeltext, R.id.wheelText);
            this.items = items;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }
    }
}

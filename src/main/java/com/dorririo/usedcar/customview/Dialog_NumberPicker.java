/*
 * Bottom sheet with one wheel of caller-supplied strings. Sure reports the index of the item under
 * the wheel, and both buttons close the dialog. Touching outside cancels it without calling the
 * listener.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorririo.usedcar.R;
import com.dorririo.util.wheelview.WheelView;

/**
 * 滚轮选择框：从底部弹出，"确定"把滚轮当前的序号交给回调
 */
public class Dialog_NumberPicker extends Dialog implements View.OnClickListener {

	private WheelView wheelView;
	private OnNumPickerResultCallBack listener;

	public Dialog_NumberPicker(Context context, String[] items) {
		super(context, R.style.MMTheme_DataSheet);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_numberpicker, null);
		wheelView = (WheelView) layout.findViewById(R.id.wheel);
		// Reuses the text adapter from Dialog_TimePick, which shows items by index, so the
		// reported index points back into the same items array.
		wheelView.setViewAdapter(new Dialog_TimePick.TextAdapter(context, items));
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.sure).setOnClickListener(this);
		setCanceledOnTouchOutside(true);
		setContentView(layout);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Full screen width and content height, anchored to the bottom of the screen.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setListener(OnNumPickerResultCallBack listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, Sure only closes the dialog.
		if (v.getId() == R.id.sure && listener != null)
			listener.setResult(wheelView.getCurrentItem());
		dismiss();
	}

	public interface OnNumPickerResultCallBack {
		void setResult(int index);
	}
}

/*
 * Shows a centred dialog with a progress view and a message, in two modes. show(mes) runs an
 * animated drawable until the dialog is dismissed. showState shows a fixed drawable and closes
 * itself after 1.5 seconds through dismissHandler. The fields mes, canceledOnTouchOutside and
 * cancelable are stored first and applied inside the overridden show(), so callers set them
 * through the overloads before the dialog appears.
 */
package com.dorririo.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

	/** 上下文 **/
	private Context context;

	private ProgressBar imageView_progress;
	private TextView textView_mes;
	private String mes = "请稍候……";
	private boolean canceledOnTouchOutside = false;
	private boolean cancelable = true;

	/**
	 * Receives the delayed message of what 1 queued by showState; any message it gets closes the
	 * dialog.
	 */
	private Handler dismissHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismiss();
		};
	};

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public ProgressDialog(Context context) {
		super(context, R.style.MMTheme_DataSheet_Progress);
		this.context = context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams") View layout1 = inflater.inflate(R.layout.progressdialog, null);
		imageView_progress = (ProgressBar) layout1.findViewById(R.id.progress);
		textView_mes = (TextView) layout1.findViewById(R.id.mes);

		// 自定义的dialog显示在屏幕中央
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.gravity = Gravity.CENTER;

		// Pushes the edited params to the window so the dialog sits at the centre with no x or y
		// offset.
		onWindowAttributesChanged(lp);

		setContentView(layout1);
		// Clearing the indeterminate drawable leaves the background, set later by show or
		// showState, as the only image shown.
		imageView_progress.setIndeterminateDrawable(null);

	}

	/**
	 * 显示状态1.5s
	 * 
	 * @param drawable
	 */
	public void showState(String mes, int drawable) {
		// Both cancel flags stay true after this call and are reused by later plain show() calls
		// until an overload changes them.
		canceledOnTouchOutside = true;
		cancelable = true;
		this.mes = mes;
		imageView_progress.setBackgroundResource(drawable);

		show();
		// Queued after show(), because show() removes pending messages of what 1 and would cancel
		// this one if it came first.
		dismissHandler.sendEmptyMessageDelayed(1, 1500);
	}

	public void show(String mes, boolean canceledOnTouchOutside, boolean cancelable) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.cancelable = cancelable;
		show(mes);
	}

	public void show(String mes) {
		this.mes = mes;
		// The background is then cast to AnimationDrawable and started, so R.drawable.progress has
		// to be an animation drawable or the cast throws ClassCastException.
		imageView_progress.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.progress));
		((AnimationDrawable) imageView_progress.getBackground()).start();
		show();
	}

	@Override
	public void show() {
		super.show();
		textView_mes.setText(mes);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		setCancelable(cancelable);
		// Dropping message 1 means that a show following showState keeps the dialog open instead
		// of letting the older timer close it.
		dismissHandler.removeMessages(1);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public String getMes() {
		return mes;
	}

	/**
	 * 实例化的时候会默认设置mes， 此处在显示dialog前修改
	 * 
	 * @param mes
	 */
	public void setMes(String mes) {
		this.mes = mes;
		textView_mes.setText(mes);
	}

}

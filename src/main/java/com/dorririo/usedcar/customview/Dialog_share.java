/*
 * Shows a centered share dialog with a cancel button and four share buttons. Construction inflates
 * the layout, finds the buttons and centers the window, and setListener then wires the buttons.
 * Each share button calls the matching ShareListener method and then dismisses the dialog, while
 * cancel only dismisses it. No button has a click handler until setListener runs, so callers set
 * the listener after construction and before showing the dialog.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorririo.usedcar.R;

public class Dialog_share extends Dialog {

	private ImageButton cancel;
	private ImageButton momments;
	private ImageButton weixin;
	private ImageButton sina;
	private ImageButton message;

	public Dialog_share(Context context) {
		super(context, R.style.MMTheme_DataSheet);
		// init runs after the super constructor because it reads and edits the window that the
		// Dialog has already created.
		init(context);
	}

	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) mInflater.inflate(
				R.layout.dialog_share, null);
		
		cancel = (ImageButton) layout.findViewById(R.id.cancel);
		momments = (ImageButton) layout.findViewById(R.id.momments);
		weixin = (ImageButton) layout.findViewById(R.id.weixin);
		sina = (ImageButton) layout.findViewById(R.id.sina);
		message = (ImageButton) layout.findViewById(R.id.message);
		
		Window window = getWindow(); // 获取窗口对象
		WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值

		lp.x = 0; // 对话框水平方向偏移
		lp.y = 0; // 对话框垂直方向偏移
		lp.gravity = Gravity.CENTER;
		// Hands the edited parameters to the dialog so that its window takes the centered gravity.
		onWindowAttributesChanged(lp);
		// Touching outside the dialog dismisses it, the same way the cancel button does.
		setCanceledOnTouchOutside(true);

		setContentView(layout);

	}
	
	/**
	 * Each call replaces all five click handlers. The share handlers call the captured listener
	 * directly, so it must be non-null.
	 */
	public void setListener(final ShareListener listener) {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		momments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it executes while the dialog is still
				// showing.
				listener.shareMomment();
				dismiss();
			}
		});
		weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.shareWeixin();
				dismiss();
			}
		});
		sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.shareSina();
				dismiss();
			}
		});
		message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.shareMessage();
				dismiss();
			}
		});
	}

	public interface ShareListener {
		public void shareMomment();
		public void shareWeixin();
		public void shareSina();
		public void shareMessage();
	}
	
	
}

/*
 * TextView that toggles a PopupWindow below a given anchor on each click and shows itself as
 * selected while the popup is up. Selection clears in onDismiss, so it clears however the window
 * closes. setPopupView must be called before the first click or hidePopup.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 筛选标签：点击在锚点下方弹出/收起自己的列表，弹出时处于选中状态
 */
public class PopupTextView extends TextView implements PopupTextViewListener, View.OnClickListener,
		PopupWindow.OnDismissListener {

	private PopupWindow popupWindow;
	private View anchor;

	public PopupTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * @param ratio 弹出列表高度占屏幕高度的比例
	 */
	public void setPopupView(View popView, View anchor, float ratio) {
		this.anchor = anchor;
		// The height is a fraction of the screen height: ratio 0.5 on a 1920-pixel screen gives
		// 960. The width matches the parent.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (getResources().getDisplayMetrics().heightPixels * ratio));
		popupWindow.setOnDismissListener(this);
	}

	public void hidePopup() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (popupWindow.isShowing()) {
			// Dismissing fires onDismiss, which clears the selected state.
			hidePopup();
		} else {
			popupWindow.showAsDropDown(anchor);
			onShow();
		}
	}

	@Override
	public void onShow() {
		setSelected(true);
	}

	@Override
	public void onHide() {
		setSelected(false);
	}

	@Override
	public void onDismiss() {
		onHide();
	}
}

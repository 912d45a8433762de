/*
 * Looks up the five views of a shared title bar (left button and text, centre title, right button
 * and text) inside a given container, so that each screen can show or label only the parts it
 * needs.
 */
package com.dorririo.usedcar.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorririo.usedcar.R;

/**
 * 公共类，用于标题布局（左侧按钮和文字，中间标题，右侧按钮和文字）
 * 
 *
 */

public class Layout_Title {

	private ImageButton leftBtn;
	private TextView leftText, titleText, rightText;
	private ImageButton rightBtn;

	/**
	 * The container must hold views with all five of these ids. findViewById returns null for a
	 * missing id, so a caller that then touches that view gets a NullPointerException.
	 */
	public Layout_Title(View container) {
		leftBtn = (ImageButton) container.findViewById(R.id.title_leftBtn);
		leftText = (TextView) container.findViewById(R.id.title_leftTxt);
		rightBtn = (ImageButton) container.findViewById(R.id.title_rightBtn);
		titleText = (TextView) container.findViewById(R.id.title_textCenter);
		rightText = (TextView) container.findViewById(R.id.title_rightTxt);
	}

	public ImageButton getLeftBtn() {
		return leftBtn;
	}

	public void setLeftBtn(ImageButton leftBtn) {
		this.leftBtn = leftBtn;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}

	public TextView getRightText() {
		return rightText;
	}

	public void setRightText(TextView rightText) {
		this.rightText = rightText;
	}

	public ImageButton getRightBtn() {
		return rightBtn;
	}

	public void setRightBtn(ImageButton rightBtn) {
		this.rightBtn = rightBtn;
	}

	public TextView getLeftText() {
		return leftText;
	}

	public void setLeftText(TextView leftText) {
		this.leftText = leftText;
	}
}

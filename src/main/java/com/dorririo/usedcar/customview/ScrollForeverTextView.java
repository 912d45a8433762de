/*
 * Single-line marquee text that scrolls without end, since a repeat limit of -1 means forever.
 * isFocused always returns true, so the marquee runs without the view holding real focus.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 一直滚动（跑马灯）的单行文字
 */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context) {
		super(context);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}

/*
 * setLetters supplies the letters, and onTouchEvent maps each touch's y to an index. The index is
 * stored in choose so onDraw highlights that letter. choose returns to -1 on release or cancel.
 */
package com.dorririo.util.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：字母自上而下均分高度，按下或滑过某个字母时回调该字母。
 */
public class QuickLocationRightTool extends View {

	private String[] letters = new String[0];
	private int choose = -1;
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuickLocationRightTool(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(getResources().getDisplayMetrics().density * 12);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setLetters(String[] letters) {
		this.letters = letters;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float slot = getHeight() / (float) letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.rgb(34, 113, 232) : Color.DKGRAY);
			// Each letter sits in the middle of its slot, with the baseline half a text size below
			// the slot centre. For example, a slot of 40 and a text size of 24 put letter 0's
			// baseline at 32.
			canvas.drawText(letters[i], getWidth() / 2f, slot * i + (slot + paint.getTextSize()) / 2, paint);
		}
	}

	/**
	 * Touches are handled whatever isEnabled() says.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The index comes from the touch's share of the height: y 150 in a 600 px bar with 26
		// letters gives 6. Touches far enough outside the bar give indices outside 0..length-1,
		// which are ignored.
		int i = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
		} else if (i != choose && i >= 0 && i < letters.length && onTouchingLetterChangedListener != null) {
			choose = i;
			onTouchingLetterChangedListener.onTouchingLetterChanged(letters[i]);
		}
		invalidate();
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}

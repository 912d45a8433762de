/*
 * Callback pair notified when a popup is shown and when it is hidden.
 */
package com.dorririo.usedcar.customview;

public interface PopupTextViewListener {
	
	public void onShow();

	public void onHide();
}

/*
 * Builds and shows a full-width dialog at the bottom of the window, containing a list padded by 10
 * dp on each side. The list holds the given items followed by rows the adapter appends. Tapping
 * any row dismisses the dialog; a row within the items array first reports its index to the
 * listener. The dialog is returned already shown.
 */
package com.dorririo.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 底部弹出的选项列表，末尾是间隔行和“取消”。
 */
public class MMThemeUtil {

	public interface OnMMClickedListener {
		void onSelect(int position);
	}

	public static Dialog showAlert(Context context, final String[] items, final OnMMClickedListener listener) {
		final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		ListView list = new ListView(context);
		int padding = DensityUtil.dip2px(context, 10);
		list.setPadding(padding, padding, padding, padding);
		list.setAdapter(new AlertAdapter(context, items, "取消"));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 间隔行和取消行只关闭，不回调
				if (position < items.length) {
					listener.onSelect(position);
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(list);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Tapping outside the list also dismisses the dialog without calling the listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
}

/*
 * Bid dialog. setTextContent writes the bid count and platform price. Commit hands the typed price
 * to the listener only when it is a plain decimal number; otherwise a toast appears and the dialog
 * stays open. Cancel closes it without a callback.
 */
package com.dorririo.usedcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.utils.WordUtil;

/**
 * 出价框：显示出价人数和平台价，"出价"把输入的价格（万）交给监听
 */
public class Dialog_PricePut extends Dialog implements View.OnClickListener {

	private TextView textView_content;
	private EditText editText_price;
	private GetResultListener listener;

	public Dialog_PricePut(Context context) {
		super(context, R.style.MMTheme_DataSheet);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_priceput, null);
		textView_content = (TextView) layout.findViewById(R.id.content);
		editText_price = (EditText) layout.findViewById(R.id.price);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.commit).setOnClickListener(this);
		setContentView(layout);
	}

	public void setTextContent(Context context, Integer carAuctionCount, Double priceOurPlatform) {
		// A null bid count shows as 0, and the platform price is formatted by WordUtil.pointTo.
		textView_content.setText("已有" + (carAuctionCount == null ? 0 : carAuctionCount) + "人出价，平台价"
				+ WordUtil.pointTo(priceOurPlatform) + "万");
	}

	public void setListener(GetResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commit) {
			String price = editText_price.getText().toString().trim();
			// Digits with an optional fractional part pass, such as 12 or 12.5. Empty text, .5,
			// 12. and signed values are rejected.
			if (!price.matches("\\d+(\\.\\d+)?")) {
				Toast.makeText(getContext(), "请输入您的出价", Toast.LENGTH_SHORT).show();
				return;
			}
			if (listener != null)
				listener.getResult(price);
		}
		dismiss();
	}

	public interface GetResultListener {
		void getResult(String price);
	}
}

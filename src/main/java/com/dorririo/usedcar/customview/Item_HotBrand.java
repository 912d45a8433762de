/*
 * Shows one popular brand as a logo above its name. Each item is sized so that four of them span
 * the screen width. setData loads the logo through the app's bitmap helper and sets the name.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.util.DensityUtil;

/**
 * 热门品牌
 */
public class Item_HotBrand extends LinearLayout {

	private LinearLayout layout;
	private ImageView imageView;
	private TextView textView;

	public Item_HotBrand(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_hotbrand, this, true);
		layout = (LinearLayout) findViewById(R.id.hot);
		imageView = (ImageView) findViewById(R.id.hotImage);
		textView = (TextView) findViewById(R.id.hotText);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		// The width uses integer division. A screen width of 1080 gives 270 per item, and any
		// remainder is dropped.
		params.width = DensityUtil.getScreenWidth(context) / 4;
		layout.setLayoutParams(params);
	}

	public void setData(W_CarBrand w) {
		App.finalBitmapHelper.display(imageView, w.getImagePath());
		textView.setText(w.getTheName());
	}

}

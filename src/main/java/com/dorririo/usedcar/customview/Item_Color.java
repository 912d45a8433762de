/*
 * Shows one color choice as a swatch, which ColorsUtil builds from the color's R, G and B values,
 * next to the color's name.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.utils.ColorsUtil;
import com.dorririo.usedcar.webinterface.model.W_Base_Color;

public class Item_Color extends LinearLayout{

	private ImageView imageView_color;
	private TextView textView_color;
	
	public Item_Color(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_color, this, true);
		imageView_color = (ImageView) findViewById(R.id.color);
		textView_color = (TextView) findViewById(R.id.colorName);
	}
	
	public void setData(Context c,W_Base_Color color){
		// A table id of -1 fills nothing, so both views keep what they had when inflated or last
		// set.
		if (color.getTableId() != -1) {
			imageView_color.setImageBitmap(ColorsUtil.getColorBitmap(c, color.getColorR(),color.getColorG(),color.getColorB()));
			textView_color.setText(color.getTheName());
		}
	}
	
}

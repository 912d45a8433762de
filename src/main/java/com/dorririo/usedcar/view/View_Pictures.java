/*
 * Inflates the picture-browsing layout and keeps references to its ViewPager, a cancel
 * ImageButton, a tip label and a save control, all found by id in the constructor. There is no
 * title bar here. Callers work with these widgets through the getters and attach the root from
 * getView, since inflation passes no parent.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_Pictures {
	private View container;
	private ViewPager viewPager_pictures;
	private ImageButton imageButton_cancel;
	/**
	 * The save control is looked up as a TextView, so the layout element with id save may be any
	 * TextView subclass.
	 */
	private TextView textView_tip, button_save;
	
	public View_Pictures(Context context){
		container = LayoutInflater.from(context).inflate(R.layout.activity_pictures, null);
		viewPager_pictures = (ViewPager) container.findViewById(R.id.pictures);
		imageButton_cancel = (ImageButton) container.findViewById(R.id.cancel);
		textView_tip = (TextView) container.findViewById(R.id.tip);
		button_save = (TextView) container.findViewById(R.id.save);
	}
	public View getView() {
		return container;
	}
	/**
	 * Replaces only the root reference; the four widget fields keep pointing at children of the
	 * originally inflated tree.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	public ViewPager getViewPager_pictures() {
		return viewPager_pictures;
	}
	public void setViewPager_pictures(ViewPager viewPager_pictures) {
		this.viewPager_pictures = viewPager_pictures;
	}
	public ImageButton getImageButton_cancel() {
		return imageButton_cancel;
	}
	public void setImageButton_cancel(ImageButton imageButton_cancel) {
		this.imageButton_cancel = imageButton_cancel;
	}
	public TextView getTextView_tip() {
		return textView_tip;
	}
	public void setTextView_tip(TextView textView_tip) {
		this.textView_tip = textView_tip;
	}
	public TextView getButton_save() {
		return button_save;
	}
	public void setButton_save(TextView button_save) {
		this.button_save = button_save;
	}
	
}

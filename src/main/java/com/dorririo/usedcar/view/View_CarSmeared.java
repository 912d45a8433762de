/*
 * Builds a screen holding an image pager, a drawing area with a TouchImageView, three image
 * buttons (cancel, tumo, sure) and a title bar. The constructor does every lookup once. Images,
 * drawing and listeners are all supplied from outside through getView and the getters. The title
 * texts are fixed here.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.customview.TouchImageView;

public class View_CarSmeared {

	private View container;
	
	private ViewPager viewPager_image;
	private LinearLayout layout_draw;
	private TouchImageView touch_draw;
	private ImageButton imageButton_cancel;
	private ImageButton imageButton_tumo;
	private ImageButton imageButton_sure;
	
	private Layout_Title layout_title;
	
	public View_CarSmeared(Context context){
		container=LayoutInflater.from(context).inflate(R.layout.activity_carsmeared, null);
		viewPager_image=(ViewPager)container.findViewById(R.id.image);
		layout_draw=(LinearLayout)container.findViewById(R.id.drawLayout);
		// touch_draw is looked up from the whole container, not from layout_draw, so it is found
		// wherever it sits in the layout.
		touch_draw=(TouchImageView)container.findViewById(R.id.touchDraw);
		imageButton_cancel=(ImageButton)container.findViewById(R.id.cancel);
		imageButton_tumo=(ImageButton)container.findViewById(R.id.tumo);
		// The sure button is bound to the id yes.
		imageButton_sure=(ImageButton)container.findViewById(R.id.yes);
		
		layout_title=new Layout_Title(container);
		// The left side uses the text slot, made visible and labelled "取消" (cancel). The right
		// text gets "确定" (confirm), but its visibility is not changed here, so it shows only if it
		// is already visible.
		layout_title.getLeftText().setVisibility(View.VISIBLE);
		layout_title.getLeftText().setText("取消");
		layout_title.getRightText().setText("确定");
	}
	
	public View getView(){
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	/**
	 * Only the root is replaced; the six widget fields and layout_title stay bound to the old
	 * views.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	public ViewPager getViewPager_image() {
		return viewPager_image;
	}
	public void setViewPager_image(ViewPager viewPager_image) {
		this.viewPager_image = viewPager_image;
	}
	public ImageButton getImageButton_cancel() {
		return imageButton_cancel;
	}
	public void setImageButton_cancel(ImageButton imageButton_cancel) {
		this.imageButton_cancel = imageButton_cancel;
	}
	public ImageButton getImageButton_tumo() {
		return imageButton_tumo;
	}
	public void setImageButton_tumo(ImageButton imageButton_tumo) {
		this.imageButton_tumo = imageButton_tumo;
	}
	public ImageButton getImageButton_sure() {
		return imageButton_sure;
	}
	public void setImageButton_sure(ImageButton imageButton_sure) {
		this.imageButton_sure = imageButton_sure;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public LinearLayout getLayout_draw() {
		return layout_draw;
	}

	public void setLayout_draw(LinearLayout layout_draw) {
		this.layout_draw = layout_draw;
	}

	public TouchImageView getTouch_draw() {
		return touch_draw;
	}

	public void setTouch_draw(TouchImageView touch_draw) {
		this.touch_draw = touch_draw;
	}
	
	
}

/*
 * Inflates the car series list used when publishing, finds a brand icon, a brand name text and a
 * sticky-header series list, then shows the title bar's left button with a fixed title. The
 * constructor only looks widgets up; the caller fills the icon, brand text and list through the
 * getters, and the setters swap only the stored references.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarSerialToPublish {
	private View container;
	/**
	 * No image is set here, so it shows what the layout declares until the caller sets one.
	 */
	private ImageView imageView_icon; //品牌图标
	private TextView textView_brand;  //品牌
	private StickyListHeadersListView listView_serial;
	private Layout_Title layout_title;
	
	public View_CarSerialToPublish(Context context){
		container = LayoutInflater.from(context).inflate(R.layout.fragment_carserialtopublish, null);
		imageView_icon = (ImageView) container.findViewById(R.id.brandIcon);
		textView_brand = (TextView) container.findViewById(R.id.brand);
		listView_serial = (StickyListHeadersListView) container.findViewById(R.id.serialList);
		// The title bar is built only after inflation because it is given the inflated container.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择车系");
	}

	/**
	 * Returns the same root as getContainer.
	 */
	public View getView(){
		return container;
	}
	public View getContainer() {
		return container;
	}

	public void setContainer(View container) {
		this.container = container;
	}

	public ImageView getImageView_icon() {
		return imageView_icon;
	}

	public void setImageView_icon(ImageView imageView_icon) {
		this.imageView_icon = imageView_icon;
	}

	public TextView getTextView_brand() {
		return textView_brand;
	}

	public void setTextView_brand(TextView textView_brand) {
		this.textView_brand = textView_brand;
	}

	public StickyListHeadersListView getListView_serial() {
		return listView_serial;
	}

	public void setListView_serial(StickyListHeadersListView listView_serial) {
		this.listView_serial = listView_serial;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
	
	
}

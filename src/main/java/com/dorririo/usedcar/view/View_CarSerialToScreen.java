/*
 * Builds the car-series selection screen from its layout and keeps handles to the widgets that
 * other code fills in. The constructor inflates the layout once, looks up the brand icon, the
 * brand label, the "all" label and the sticky-header list, then sets up the title bar. Callers
 * take the root through getView and reach each widget through its getter.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarSerialToScreen {

	private View container;
	
	private ImageView imageView_icon;
	private TextView textView_brand;
	private TextView textView_all;
	private StickyListHeadersListView listView_serial;
	
	private Layout_Title layout_title;
	
	
	
	public View_CarSerialToScreen(Context context) {
		// Inflating with a null parent leaves the root detached, so its own layout parameters are
		// not applied until it is attached. Each cast below throws ClassCastException if the
		// widget with that id is of another type.
		container=LayoutInflater.from(context).inflate(R.layout.fragment_carserialtoscreen, null);
		imageView_icon=(ImageView)container.findViewById(R.id.brandIcon);
		textView_brand=(TextView)container.findViewById(R.id.brand);
		textView_all=(TextView)container.findViewById(R.id.all);
		listView_serial=(StickyListHeadersListView)container.findViewById(R.id.serialList);
		
		// The title bar is built from the inflated container, so this must follow inflation. It
		// then shows the left button and the heading "选择车系" (choose car series).
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择车系");
	}
	
	public View getView(){
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	/**
	 * Replaces only the root; the widget fields keep pointing at the views found in the first
	 * container.
	 */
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

	public TextView getTextView_all() {
		return textView_all;
	}

	public void setTextView_all(TextView textView_all) {
		this.textView_all = textView_all;
	}
	
	
}

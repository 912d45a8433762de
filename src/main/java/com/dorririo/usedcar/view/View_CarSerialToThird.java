/*
 * Builds a second car-series screen. The constructor inflates its layout, finds the series name
 * label and the sticky-header list, and sets up the title bar. Callers then fetch the root with
 * getView and the widgets with their getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarSerialToThird {

	private View container;
	
	private TextView textView_name;
	private StickyListHeadersListView listView_serial;
	
	private Layout_Title layout_title;
	
	public View_CarSerialToThird(Context context){
		// With a null parent the returned root is detached until some caller attaches it.
		container=LayoutInflater.from(context).inflate(R.layout.fragment_carserialtothird, null);
		textView_name=(TextView)container.findViewById(R.id.serialName);
		listView_serial=(StickyListHeadersListView)container.findViewById(R.id.serial);
		
		// This reads from container, so it comes after inflation. It shows the left button and the
		// heading "选择车系".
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
	 * Only the root is swapped; textView_name and listView_serial still refer to the first
	 * layout's views.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public TextView getTextView_name() {
		return textView_name;
	}

	public void setTextView_name(TextView textView_name) {
		this.textView_name = textView_name;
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

/*
 * Builds a color chooser screen. It inflates its layout, finds a plain ListView of colors, and
 * sets the title bar to show the left button and "选择颜色" (choose color).
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dorririo.usedcar.R;

public class View_Colors {

	private View container;
	
	private ListView listView_colors;
	
	private Layout_Title layout_title;
	
	public View_Colors(Context context){
		// The root is inflated without a parent and exposed through getView and getContainer,
		// which return the same object.
		container=LayoutInflater.from(context).inflate(R.layout.activity_colors, null);
		listView_colors=(ListView)container.findViewById(R.id.colors);
		
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择颜色");
	}
	
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Only the root changes; listView_colors still refers to the first layout's list.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public ListView getListView_colors() {
		return listView_colors;
	}

	public void setListView_colors(ListView listView_colors) {
		this.listView_colors = listView_colors;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	
}

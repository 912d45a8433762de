/*
 * Inflates a car model list layout, finds its sticky-header list, and makes the title bar's left
 * button visible with a fixed title. List data and click handling come from the caller through the
 * getters, and the setters change only the stored references.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarModelToThird {
	private View container;
	//车型列表
	private StickyListHeadersListView listView_model;
	private Layout_Title layout_title;
	
	public View_CarModelToThird(Context context){
		container = LayoutInflater.from(context).inflate(R.layout.fragment_carmodeltothird, null);
		// Looked up under R.id.model, not R.id.modelList as in the other model list views.
		listView_model = (StickyListHeadersListView) container.findViewById(R.id.model);
		
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择车型");
	}
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}

	public void setContainer(View container) {
		this.container = container;
	}

	public StickyListHeadersListView getListView_model() {
		return listView_model;
	}

	public void setListView_model(StickyListHeadersListView listView_model) {
		this.listView_model = listView_model;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

}

/*
 * Inflates the car model list used when publishing, finds its sticky-header list under
 * R.id.modelList, and sets up the title bar with a fixed title and a visible left button. No
 * adapter or listener is set here; the caller supplies them through the getters, and the setters
 * only swap the stored references.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarModelToPublish {
	//fragment_carmodeltopublish.xml
	private View container;
	//车型列表
	private StickyListHeadersListView listView_carModel;
	private Layout_Title layout_title;
	
	public View_CarModelToPublish(Context context){
		// Inflated without a parent, so the caller must attach the returned tree itself.
		container = LayoutInflater.from(context).inflate(R.layout.fragment_carmodeltopublish, null);
		listView_carModel = (StickyListHeadersListView) container.findViewById(R.id.modelList);
		layout_title = new Layout_Title(container);
		// The title is fixed here, and the right side of the title bar is left untouched.
		layout_title.getTitleText().setText("选择车型");
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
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

	public StickyListHeadersListView getListView_carModel() {
		return listView_carModel;
	}

	public void setListView_carModel(StickyListHeadersListView listView_carModel) {
		this.listView_carModel = listView_carModel;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
}

/*
 * Inflates the car model list used for screening, finds a separate widget under R.id.all and a
 * sticky-header model list, and sets up the title bar with a fixed title, a visible left button
 * and a right-side label. Compared with View_CarModelToPublish it adds the R.id.all widget and the
 * right label, but it still attaches no listeners or list data, which come from the caller.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarModelToSrceen {
	//fragment_carmodeltoscreen.xml
	private View container;
	/**
	 * Bound to R.id.all, a widget that is not part of the list; no listener is attached to it
	 * here.
	 */
	private TextView textView_carModelAll;
	//车型列表
	private StickyListHeadersListView listView_carModel;
	private Layout_Title layout_title;
	
	public View_CarModelToSrceen(Context context){
		container = LayoutInflater.from(context).inflate(R.layout.fragment_carmodeltoscreen, null);
		textView_carModelAll = (TextView) container.findViewById(R.id.all);
		listView_carModel = (StickyListHeadersListView) container.findViewById(R.id.modelList);
		layout_title = new Layout_Title(container);
		layout_title.getTitleText().setText("选择车型");
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		// Only the right text is set; unlike the left button, its visibility is not changed in
		// this constructor.
		layout_title.getRightText().setText("确定");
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

	public TextView getTextView_carModelAll() {
		return textView_carModelAll;
	}

	public void setTextView_carModelAll(TextView textView_carModelAll) {
		this.textView_carModelAll = textView_carModelAll;
	}

}

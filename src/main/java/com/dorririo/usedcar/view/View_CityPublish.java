/*
 * Builds a second city picker from its own layout. It has a located-city label, a sticky-header
 * city list and a QuickLocationRightTool, but no all-cities label. The constructor does all
 * lookups and the title setup; callers then use getView and the getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CityPublish {

	private View container;
	
	private TextView textView_locCity;
	private StickyListHeadersListView listView_city;
	private QuickLocationRightTool tool_Quick;
	
	private Layout_Title layout_title;
	
	public View_CityPublish(Context context){
		// As elsewhere, inflating with a null parent attaches nothing here.
		container=LayoutInflater.from(context).inflate(R.layout.activity_citypublish, null);
		textView_locCity=(TextView)container.findViewById(R.id.locCity);
		listView_city=(StickyListHeadersListView)container.findViewById(R.id.citylist);
		tool_Quick=(QuickLocationRightTool)container.findViewById(R.id.quick);
		
		// The title bar shows the left button and the heading "选择城市" (choose city).
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择城市");
		
		// The quick tool is disabled from the start and stays so until a caller enables it.
		tool_Quick.setEnabled(false);
	}
	
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replacing container leaves textView_locCity, listView_city and tool_Quick bound to the old
	 * views.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public StickyListHeadersListView getListView_city() {
		return listView_city;
	}

	public void setListView_city(StickyListHeadersListView listView_city) {
		this.listView_city = listView_city;
	}

	public QuickLocationRightTool getTool_Quick() {
		return tool_Quick;
	}

	public void setTool_Quick(QuickLocationRightTool tool_Quick) {
		this.tool_Quick = tool_Quick;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public TextView getTextView_locCity() {
		return textView_locCity;
	}

	public void setTextView_locCity(TextView textView_locCity) {
		this.textView_locCity = textView_locCity;
	}

}

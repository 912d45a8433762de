/*
 * Builds a city picker screen. The constructor inflates its layout and finds the located-city
 * label, the all-cities label, the sticky-header city list and a QuickLocationRightTool. It then
 * sets up the title bar and disables the quick tool. Callers take the root from getView and wire
 * in data and listeners through the getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_City {

	private View container;
	
	private TextView textView_locCity;
	private TextView textView_allCity;
	private StickyListHeadersListView listView_city;
	private QuickLocationRightTool tool_Quick;
	
	private Layout_Title layout_title;
	
	public View_City(Context context){
		// With a null parent the root stays detached, and its own layout parameters are not
		// applied until it is added somewhere.
		container=LayoutInflater.from(context).inflate(R.layout.activity_city, null);
		textView_locCity=(TextView)container.findViewById(R.id.locCity);
		textView_allCity=(TextView)container.findViewById(R.id.allCity);
		listView_city=(StickyListHeadersListView)container.findViewById(R.id.citylist);
		tool_Quick=(QuickLocationRightTool)container.findViewById(R.id.quick);
		
		// This needs container, so it follows inflation. It shows the left button and the heading
		// "选择城市" (choose city).
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择城市");
		
		// tool_Quick starts disabled and stays so until a caller re-enables it through
		// getTool_Quick().
		tool_Quick.setEnabled(false);
	}
	
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Swapping the root re-runs no lookup, so the other fields keep the first layout's views.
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

	public TextView getTextView_allCity() {
		return textView_allCity;
	}

	public void setTextView_allCity(TextView textView_allCity) {
		this.textView_allCity = textView_allCity;
	}
	
	

}

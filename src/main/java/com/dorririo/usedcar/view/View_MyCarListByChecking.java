/*
 * Inflates the under-review car list screen once, in the constructor, and keeps references to its
 * list, pull-to-refresh layout, empty-result image, no-network panel, refresh text and title bar.
 * Callers reach each widget through its getter to attach adapters and listeners and to switch
 * between the list, empty and no-network states; the class holds no data and reacts to no events.
 * The title bar reads 审核中, with the left button and a right text reading 删除 made visible, so any
 * delete handling has to be wired by the caller through getLayout_title().getRightText().
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_MyCarListByChecking {

	/**
	 * Root of the inflated tree, returned by both getView and getContainer; every other widget
	 * field is looked up inside it during construction.
	 */
	private View container;
	private ListView listView_carList;
	private SwipeRefreshLayout refreshLayout;
	private ImageView imageView_noResult;
	private LinearLayout layout_noNet;
	
	private TextView textView_refresh;
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_MyCarListByChecking(Context context) {
		// With a null root the inflated view is not attached to any parent, and the root element's
		// layout_* attributes are ignored, so whoever adds getView to a parent supplies those
		// params.
		container = LayoutInflater.from(context).inflate(R.layout.activity_mycarlistbychecking, null);
		listView_carList = (ListView) container.findViewById(R.id.mycarlist);
		refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
		// Sets a single spinner color, taken from the refresh color resource.
		refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
		imageView_noResult = (ImageView) container.findViewById(R.id.noResult);
		layout_noNet = (LinearLayout) container.findViewById(R.id.noNet);
		
		textView_refresh = (TextView) container.findViewById(R.id.refresh);
		
		// Built after inflation because it is handed the container to work on; the text and
		// visibility calls below depend on it.
		layout_title = new Layout_Title(container);
		layout_title.getTitleText().setText("审核中");
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getRightText().setVisibility(View.VISIBLE);
		layout_title.getRightText().setText("删除");
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Swaps the stored reference only: the widget fields keep pointing into the tree inflated by
	 * the constructor, and nothing is re-inflated or re-attached.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public ImageView getImageView_noResult() {
		return imageView_noResult;
	}

	public void setImageView_noResult(ImageView imageView_noResult) {
		this.imageView_noResult = imageView_noResult;
	}

	public LinearLayout getLayout_noNet() {
		return layout_noNet;
	}

	public void setLayout_noNet(LinearLayout layout_noNet) {
		this.layout_noNet = layout_noNet;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public ListView getListView_carList() {
		return listView_carList;
	}

	public void setListView_carList(ListView listView_carList) {
		this.listView_carList = listView_carList;
	}

	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	public TextView getTextView_refresh() {
		return textView_refresh;
	}

	public void setTextView_refresh(TextView textView_refresh) {
		this.textView_refresh = textView_refresh;
	}
}

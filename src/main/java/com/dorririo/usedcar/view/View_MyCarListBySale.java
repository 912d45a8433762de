/*
 * Inflates the on-sale car list screen and keeps references to its car ListView, pull-to-refresh
 * layout, empty-result image, no-network panel, refresh text and title bar, each reached through a
 * getter. The structure matches the under-review list; only the layout resource and the 在售车 title
 * differ. The caller binds the adapter, handles refresh and delete, and toggles the empty and
 * no-network views; this class only prepares the widgets.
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

public class View_MyCarListBySale {

	/**
	 * Root view; getView and getContainer return the same reference.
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
	
	public View_MyCarListBySale(Context context) {
		// A null parent means the caller must attach getView itself, and the layout root's
		// layout_* attributes take effect only through the params the caller supplies then.
		container = LayoutInflater.from(context).inflate(R.layout.activity_mycarlistbysale, null);
		listView_carList = (ListView) container.findViewById(R.id.mycarlist);
		refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
		// Gives the pull-to-refresh spinner the single refresh color.
		refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
		imageView_noResult = (ImageView) container.findViewById(R.id.noResult);
		layout_noNet = (LinearLayout) container.findViewById(R.id.noNet);
		
		textView_refresh = (TextView) container.findViewById(R.id.refresh);
		
		// The title bar is wrapped around the already inflated container, so it must come after
		// the inflate call.
		layout_title = new Layout_Title(container);
		layout_title.getTitleText().setText("在售车");
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getRightText().setVisibility(View.VISIBLE);
		// The right text 删除 is only shown and labelled here; no click handling is attached in this
		// class.
		layout_title.getRightText().setText("删除");
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replacing the root does not refresh the other widget fields, which still belong to the
	 * original tree.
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

/*
 * Inflates the my-orders list screen and keeps references to its pull-to-refresh layout, order
 * ListView, empty-result image, no-network panel and refresh text, so a caller can bind data and
 * switch between those states. The title bar shows 我的订单 with a visible left button. Nothing is
 * loaded or wired here; the caller attaches the adapter and listeners through the getters.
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

public class View_MyOrderList {

	/**
	 * Root view returned by both getView and getContainer.
	 */
	private View container;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView_orderList;
	private ImageView imageView_noResult;
	private LinearLayout layout_noNet;
	
	private TextView textView_refresh;
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_MyOrderList(Context context) {
		// Inflated with a null parent, so the view is unattached until the caller adds getView
		// somewhere.
		container = LayoutInflater.from(context).inflate(R.layout.activity_myorderlist, null);
		
		// No color scheme is set on this refresh layout, so its spinner keeps the
		// SwipeRefreshLayout default colors.
		refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
		// The list is found by the orderList id; if the layout lacks an id, findViewById returns
		// null and the caller's first use of that widget throws.
		listView_orderList = (ListView) container.findViewById(R.id.orderList);
		imageView_noResult = (ImageView) container.findViewById(R.id.noResult);
		layout_noNet = (LinearLayout) container.findViewById(R.id.noNet);
		
		textView_refresh = (TextView) container.findViewById(R.id.refresh);
		
		// Constructed over the inflated container, so it has to follow the inflate call.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("我的订单");
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Swaps the root reference only; the widget fields still refer to the tree inflated in the
	 * constructor.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public ListView getListView_orderList() {
		return listView_orderList;
	}

	public void setListView_orderList(ListView listView_orderList) {
		this.listView_orderList = listView_orderList;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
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

	public TextView getTextView_refresh() {
		return textView_refresh;
	}

	public void setTextView_refresh(TextView textView_refresh) {
		this.textView_refresh = textView_refresh;
	}

	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

}

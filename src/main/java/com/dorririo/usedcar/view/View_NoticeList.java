/*
 * Inflates the notice list screen and keeps references to its pull-to-refresh layout, notice
 * ListView, empty-result image, no-network panel and refresh text, so a caller can bind notices
 * and switch between the list, empty and no-network states. The refresh spinner takes the single
 * refresh color, and the title bar shows 我的消息 with a visible left button. Loading, refreshing and
 * item handling are left to the caller through the getters.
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

public class View_NoticeList {

	/**
	 * Root view; getView and getContainer both return it.
	 */
	private View container;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView_notice;
	private ImageView imageView_noResult;
	private LinearLayout layout_noNet;
	
	private TextView textView_refresh;
	
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_NoticeList(Context context) {
		// A null parent leaves the view unattached, and the layout root's layout_* attributes are
		// ignored until the caller supplies params.
		container = LayoutInflater.from(context).inflate(R.layout.activity_noticelist, null);
		
		refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
		// Sets a single spinner color from the refresh color resource, right after the refresh
		// layout is found, which relies on the layout containing the refreshLayout id.
		refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
		// The list is found by the notices id; a missing id yields null, and a caller's first use
		// of the list then throws.
		listView_notice = (ListView) container.findViewById(R.id.notices);
		imageView_noResult = (ImageView) container.findViewById(R.id.noResult);
		layout_noNet = (LinearLayout) container.findViewById(R.id.noNet);
		
		textView_refresh = (TextView) container.findViewById(R.id.refresh);
		
		// The title bar works on the inflated container, so it is created last.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("我的消息");
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replacing the root leaves every widget field pointing into the tree inflated by the
	 * constructor.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	
	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public ListView getListView_notice() {
		return listView_notice;
	}

	public void setListView_notice(ListView listView_notice) {
		this.listView_notice = listView_notice;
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

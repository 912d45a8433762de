/*
 * Inflates the third-level brand picker layout and keeps references to its drawer, sticky-header
 * brand list, quick-location side tool, side frame and title bar. The constructor also sizes the
 * side frame against the screen width and locks that drawer closed, so a swipe cannot open it and
 * only code can. Callers reach each widget through the accessors.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorririo.usedcar.R;
import com.dorririo.util.DensityUtil;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

public class View_CarBrandThird {
	private View container;
	private StickyListHeadersListView listView_Brand;
	private Layout_Title layout_title;
	private DrawerLayout drawerLayout;
	/**
	 * Drawer panel whose width and lock mode the constructor sets.
	 */
	private FrameLayout nextFragment;
	private QuickLocationRightTool qrt_brand;
	public View_CarBrandThird(Context context) {
		// Inflated with a null root, so the layout's root parameters are not applied here; whoever
		// attaches this view supplies them.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_carbrandthird, null);
		drawerLayout = (DrawerLayout) container.findViewById(R.id.drawer);
		listView_Brand = (StickyListHeadersListView) container
				.findViewById(R.id.brand);
		nextFragment = (FrameLayout) container.findViewById(R.id.nextFragment);
		qrt_brand = (QuickLocationRightTool) container.findViewById(R.id.quick);
		// Built from the inflated container, so it must come after inflation.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择品牌");
		// This cast holds only while the frame is a direct child of the DrawerLayout in the layout
		// file; otherwise it throws ClassCastException.
		DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) nextFragment
				.getLayoutParams();
		// Multiplying before dividing keeps integer precision: a 1080 px screen gives 876 px, a
		// 720 px screen gives 584 px.
		layoutParams.width = DensityUtil.getScreenWidth(context) * 876 / 1080;
		// Setting the params again makes the new width take effect on the next layout pass.
		nextFragment.setLayoutParams(layoutParams);
		//锁定右划打开
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				nextFragment);
	}

	public View getView() {
		return container;
	}

	/**
	 * @return the container
	 */
	public View getContainer() {
		return container;
	}

	/**
	 * @param container
	 *            the container to set
	 */
	public void setContainer(View container) {
		// Only the reference changes; the widget fields still point at views found in the original
		// container.
		this.container = container;
	}

	/**
	 * @return the listView_Brand
	 */
	public StickyListHeadersListView getListView_Brand() {
		return listView_Brand;
	}

	/**
	 * @param listView_Brand
	 *            the listView_Brand to set
	 */
	public void setListView_Brand(StickyListHeadersListView listView_Brand) {
		this.listView_Brand = listView_Brand;
	}

	/**
	 * @return the layout_title
	 */
	public Layout_Title getLayout_title() {
		return layout_title;
	}

	/**
	 * @param layout_title
	 *            the layout_title to set
	 */
	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	/**
	 * @return the drawerLayout
	 */
	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	/**
	 * @param drawerLayout
	 *            the drawerLayout to set
	 */
	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	/**
	 * @return the nextFragment
	 */
	public FrameLayout getNextFragment() {
		return nextFragment;
	}

	/**
	 * @param nextFragment
	 *            the nextFragment to set
	 */
	public void setNextFragment(FrameLayout nextFragment) {
		this.nextFragment = nextFragment;
	}

	/**
	 * @return the qrt_brand
	 */
	public QuickLocationRightTool getQrt_brand() {
		return qrt_brand;
	}

	/**
	 * @param qrt_brand
	 *            the qrt_brand to set
	 */
	public void setQrt_brand(QuickLocationRightTool qrt_brand) {
		this.qrt_brand = qrt_brand;
	}
}

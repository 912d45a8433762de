/*
 * Builds the brand picker screen: a DrawerLayout holding a sticky-header brand list, a quick-jump
 * index, a horizontal hot-brand list and a drawer frame for a next panel. The constructor sizes
 * that frame to a fixed share of the screen width. It then locks the frame closed, so it opens
 * only from code and not by swiping.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dorririo.usedcar.R;
import com.dorririo.util.DensityUtil;
import com.dorririo.util.HorizontalListView;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

/**
 * 品牌搜索列表
 * 
 */

public class View_CarBrandFilter {

	private View container;
	private Layout_Title layout_title;
	private FrameLayout fl_nextLayout;
	private DrawerLayout drawerlayout;
	private StickyListHeadersListView slhl_brand;
	private Button noBtn;
	private QuickLocationRightTool qrt_brand;
	private HorizontalListView listView_HotBrand;

	public View_CarBrandFilter(Context context) {

		container = LayoutInflater.from(context).inflate(
				R.layout.activity_carbrandfilter, null);
		drawerlayout = (DrawerLayout) container.findViewById(R.id.drawer);
		fl_nextLayout = (FrameLayout) container.findViewById(R.id.nextFragment);
		slhl_brand = (StickyListHeadersListView) container
				.findViewById(R.id.brandList);
		qrt_brand = (QuickLocationRightTool) container
				.findViewById(R.id.quick);
		listView_HotBrand = (HorizontalListView) container
				.findViewById(R.id.hotBrand);
		
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择品牌");

		noBtn = (Button) container.findViewById(R.id.noBtn);
		
        // The cast needs fl_nextLayout to be a direct child of the DrawerLayout. Otherwise its
        // params are of another type and a ClassCastException follows.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) fl_nextLayout.getLayoutParams();
        // Keeps the 876/1080 ratio with integer maths, multiplying first so no precision is lost.
        // For example, a width of 1080 gives 876, and a width of 720 gives 720*876/1080 = 584.
        layoutParams.width = DensityUtil.getScreenWidth(context)*876/1080;
        // Setting the params back is what makes the layout pick up the new width.
        fl_nextLayout.setLayoutParams(layoutParams);
		
		// LOCK_MODE_LOCKED_CLOSED blocks the swipe gesture for this drawer only. openDrawer calls
		// from code still work, so the owner has to open it that way.
		drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				fl_nextLayout);
	}

	public View getView() {
		return container;
	}

	public View getContainer() {
		return container;
	}

	public void setContainer(View container) {
		this.container = container;
	}

	public DrawerLayout getDrawerlayout() {
		return drawerlayout;
	}

	public void setDrawerlayout(DrawerLayout drawerlayout) {
		this.drawerlayout = drawerlayout;
	}

	public FrameLayout getFl_nextLayout() {
		return fl_nextLayout;
	}

	public void setFl_nextLayout(FrameLayout fl_nextLayout) {
		this.fl_nextLayout = fl_nextLayout;
	}

	public StickyListHeadersListView getSlhl_brand() {
		return slhl_brand;
	}

	public void setSlhl_brand(StickyListHeadersListView slhl_brand) {
		this.slhl_brand = slhl_brand;
	}

	public QuickLocationRightTool getQrt_brand() {
		return qrt_brand;
	}

	public void setQrt_brand(QuickLocationRightTool qrt_brand) {
		this.qrt_brand = qrt_brand;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public Button getNoBtn() {
		return noBtn;
	}

	public void setNoBtn(Button noBtn) {
		this.noBtn = noBtn;
	}

	public HorizontalListView getListView_HotBrand() {
		return listView_HotBrand;
	}

	public void setListView_HotBrand(HorizontalListView listView_HotBrand) {
		this.listView_HotBrand = listView_HotBrand;
	}

}

package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.DensityUtil;
import com.dorririo.util.HorizontalListView;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersListView;

/**
 * Holds the views of the brand screen layout, looked up once in the constructor and handed out
 * through the accessors below.
 */
public class View_CarBrandScreen {
	private View container;
	private DrawerLayout drawerlayout;
	private FrameLayout fl_nextLayout;
	private StickyListHeadersListView slhl_brand;
	private QuickLocationRightTool qrt_brand;
	private Button noBtn;
	private TextView textView_all;
	private HorizontalListView listView_hotBrand;
	private Layout_Title layout_title;

	public View_CarBrandScreen(Context context) {
		// With a null root, the layout's top-level layout params are dropped; the view gets new
		// ones when a caller adds it to a parent.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_carbrandscreen, null);
		// findViewById returns null for an id missing from the layout, which would fail below at
		// getLayoutParams or setDrawerLockMode.
		drawerlayout = (DrawerLayout) container.findViewById(R.id.drawer);
		fl_nextLayout = (FrameLayout) container.findViewById(R.id.nextFragment);
		slhl_brand = (StickyListHeadersListView) container
				.findViewById(R.id.brandList);
		qrt_brand = (QuickLocationRightTool) container
				.findViewById(R.id.quick);
		textView_all = (TextView) container.findViewById(R.id.all);
		noBtn = (Button) container.findViewById(R.id.noBtn);
		listView_hotBrand = (HorizontalListView) container
				.findViewById(R.id.hotBrand);
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择品牌");
		// This cast only holds while nextFragment is a direct child of the drawer layout.
		DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) fl_nextLayout
				.getLayoutParams();
		// Keeps the side panel at 876/1080 of the screen width: 1080 px gives 876, 720 px gives
		// 584. Multiplying before dividing stops integer division from dropping the ratio to 0.
		layoutParams.width = DensityUtil.getScreenWidth(context) * 876 / 1080;
		// Assigning the params back makes the view lay out again; changing the width field alone
		// does not. The lock below stops swipe opening, but code can still open the panel.
		fl_nextLayout.setLayoutParams(layoutParams);
		//锁定右划打开
		drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				fl_nextLayout);
	}

	/**
	 * Returns the same view as getContainer.
	 */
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
		// Only replaces the reference; the views found from the old container keep their width and
		// lock setup.
		this.container = container;
	}

	/**
	 * @return the drawerlayout
	 */
	public DrawerLayout getDrawerlayout() {
		return drawerlayout;
	}

	/**
	 * @param drawerlayout
	 *            the drawerlayout to set
	 */
	public void setDrawerlayout(DrawerLayout drawerlayout) {
		this.drawerlayout = drawerlayout;
	}

	/**
	 * @return the fl_nextLayout
	 */
	public FrameLayout getFl_nextLayout() {
		return fl_nextLayout;
	}

	/**
	 * @param fl_nextLayout
	 *            the fl_nextLayout to set
	 */
	public void setFl_nextLayout(FrameLayout fl_nextLayout) {
		// The new view is not resized or locked as the one from the constructor was.
		this.fl_nextLayout = fl_nextLayout;
	}

	/**
	 * @return the slhl_brand
	 */
	public StickyListHeadersListView getSlhl_brand() {
		return slhl_brand;
	}

	/**
	 * @param slhl_brand
	 *            the slhl_brand to set
	 */
	public void setSlhl_brand(StickyListHeadersListView slhl_brand) {
		this.slhl_brand = slhl_brand;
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
	 * @return the noBtn
	 */
	public Button getNoBtn() {
		return noBtn;
	}

	/**
	 * @param noBtn
	 *            the noBtn to set
	 */
	public void setNoBtn(Button noBtn) {
		this.noBtn = noBtn;
	}

	/**
	 * @return the textView_all
	 */
	public TextView getTextView_all() {
		return textView_all;
	}

	/**
	 * @param textView_all
	 *            the textView_all to set
	 */
	public void setTextView_all(TextView textView_all) {
		this.textView_all = textView_all;
	}

	/**
	 * @return the listView_hotBrand
	 */
	public HorizontalListView getListView_hotBrand() {
		return listView_hotBrand;
	}

	/**
	 * @param listView_hotBrand
	 *            the listView_hotBrand to set
	 */
	public void setListView_hotBrand(HorizontalListView listView_hotBrand) {
		this.listView_hotBrand = listView_hotBrand;
	}

}

/*
 * Builds the buy-car list screen: it inflates the list layout with its swipe-to-refresh wrapper,
 * brand filter text, empty-result image and no-network panel. It then attaches three filter popups
 * for price, mileage and source. Each popup is its own inflated layout, handed to a PopupTextView
 * and anchored on the same R.id.screen view. The list inside each popup is kept in a field so the
 * owner can fill it and react to picks. The constructor calls the three popup builders last
 * because they use the PopupTextView fields found just before.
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
import com.dorririo.usedcar.customview.PopupTextView;

/**
 * 买车
 * 
 */

public class View_BuyList {

	private View container;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * The three filter lists are not part of the main layout. Only the popWindow methods set them,
	 * so they stay null until those methods have run.
	 */
	private ListView listView_buy, listView_price, listView_mileAge, listView_resource;
	private TextView textView_screenBrand, textView_refresh;
	private Layout_Title layout_Title;
	private PopupTextView textView_screenPrice, textView_screenMileAge, textView_screenResource;
	private ImageView imageView_noResult;
	private LinearLayout layout_noNet;

	public View_BuyList(Context context) {

		container = LayoutInflater.from(context).inflate(R.layout.fragment_buylist, null);
		listView_buy = (ListView) container.findViewById(R.id.buylist);
		refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
		// Resolves one colour resource for the refresh spinner, so the spinner uses just that
		// colour.
		refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
		textView_screenBrand = (TextView) container.findViewById(R.id.screen_brand);
		textView_screenPrice = (PopupTextView) container.findViewById(R.id.screen_price);
		textView_screenMileAge = (PopupTextView) container.findViewById(R.id.screen_mileAge);
		textView_screenResource = (PopupTextView) container.findViewById(R.id.screen_resource);
		imageView_noResult = (ImageView) container.findViewById(R.id.noResult);
		layout_noNet=(LinearLayout)container.findViewById(R.id.noNet);
		textView_refresh=(TextView)container.findViewById(R.id.refresh);

		// Only the title text is set here. Unlike the other screens, the left button is not made
		// visible and keeps whatever visibility the layout gives it.
		layout_Title = new Layout_Title(container);
		layout_Title.getTitleText().setText("买车");
		
		// These calls must follow the findViewById calls above, since each one calls setPopupView
		// on a screen text field that would otherwise still be null.
		popWindowPrice(context);
		popWindowMileAge(context);
		popWindowResource(context);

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

	public ListView getListView_buy() {
		return listView_buy;
	}

	public void setListView_buy(ListView listView_buy) {
		this.listView_buy = listView_buy;
	}

	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	public Layout_Title getLayout_Title() {
		return layout_Title;
	}

	public void setLayout_Title(Layout_Title layout_Title) {
		this.layout_Title = layout_Title;
	}

	public TextView getTextView_screenBrand() {
		return textView_screenBrand;
	}

	public void setTextView_screenBrand(TextView textView_screenBrand) {
		this.textView_screenBrand = textView_screenBrand;
	}

	public ImageView getImageView_noResult() {
		return imageView_noResult;
	}

	public void setImageView_noResult(ImageView imageView_noResult) {
		this.imageView_noResult = imageView_noResult;
	}
	
	/**
	 * Inflates the price popup with no parent and gives it to the price filter text, together with
	 * the R.id.screen view from the main layout and the value 0.5f. It then pulls the price list
	 * out of the popup. Calling it again builds a fresh popup and replaces listView_price, so
	 * anything set on the old list is left behind.
	 */
	public void popWindowPrice(Context context) {

		View popView_price = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popview_price, null);
		textView_screenPrice.setPopupView(popView_price,
				container.findViewById(R.id.screen), 0.5f);

		listView_price = (ListView) popView_price
				.findViewById(R.id.screenPrice);
	}

	public void popWindowMileAge(Context context) {

		View popView_mileAge = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popview_mileage, null);
		// Same steps as the price popup, again with 0.5f, for the mileage list.
		textView_screenMileAge.setPopupView(popView_mileAge,
				container.findViewById(R.id.screen), .5f);

		listView_mileAge = (ListView) popView_mileAge
				.findViewById(R.id.screenMileAge);
	}

	public void popWindowResource(Context context) {

		View popView_resource = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popview_resource, null);
		// Differs from the other two builders only in the value passed, 0.3f instead of 0.5f.
		textView_screenResource.setPopupView(popView_resource,
				container.findViewById(R.id.screen), .3f);

		// The list is looked up in the popup view, not in container, because the popup layout is a
		// separate hierarchy that is never added to the main one here.
		listView_resource = (ListView) popView_resource
				.findViewById(R.id.screenResource);
	}

	public PopupTextView getTextView_screenPrice() {
		return textView_screenPrice;
	}

	public void setTextView_screenPrice(PopupTextView textView_screenPrice) {
		this.textView_screenPrice = textView_screenPrice;
	}

	public PopupTextView getTextView_screenMileAge() {
		return textView_screenMileAge;
	}

	public void setTextView_screenMileAge(PopupTextView textView_screenMileAge) {
		this.textView_screenMileAge = textView_screenMileAge;
	}

	public PopupTextView getTextView_screenResource() {
		return textView_screenResource;
	}

	public void setTextView_screenResource(PopupTextView textView_screenResource) {
		this.textView_screenResource = textView_screenResource;
	}

	public ListView getListView_price() {
		return listView_price;
	}

	public void setListView_price(ListView listView_price) {
		this.listView_price = listView_price;
	}

	public ListView getListView_mileAge() {
		return listView_mileAge;
	}

	public void setListView_mileAge(ListView listView_mileAge) {
		this.listView_mileAge = listView_mileAge;
	}

	public ListView getListView_resource() {
		return listView_resource;
	}

	public void setListView_resource(ListView listView_resource) {
		this.listView_resource = listView_resource;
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
	
}

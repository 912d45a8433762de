/*
 * Inflates the order detail screen and holds two groups of widgets: a car summary block that only
 * setData fills from a W_CarSaleInfo, and order fields such as serial number, payment, buyer,
 * seller and fees that the caller fills through getters. The summary widgets have no getters, so
 * setData is the only way to change them from outside. The title bar gets a visible left button
 * and the 订单详情 title, with no right text configured. The constructor must finish before setData,
 * because setData writes straight into the widgets it looks up.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfo;

public class View_MyOrderDetail {

	private View container;
	
	/**
	 * Car summary widgets: written only by setData and exposed through no getter.
	 */
	private ImageView imageView_image;
	private TextView textView_title,textView_onePrice,textView_time,textView_price;
	private ImageView  imageView_saleType;
	private TextView textView_modelYear,textView_carModel,textView_mile,textView_useYear;
	/**
	 * Wrapper of the summary block, exposed through getLl_carDetail; this class sets nothing on
	 * it.
	 */
	private LinearLayout ll_carDetail;
	
	/**
	 * Order-level text views; this class never writes to them, and each is filled by the caller
	 * through its getter.
	 */
	private TextView textView_serialNumber,textView_payPrice,textView_payType,textView_buyerName,textView_buyerPhone,textView_sellerName,textView_sellerPhone,textView_priceBusi,textView_priceOther,textView_servicePrice;
	
	
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_MyOrderDetail(Context context) {
		// Inflated without a parent, so the caller attaches getView and supplies its layout
		// params.
		container = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail, null);
		
		imageView_image = (ImageView) container.findViewById(R.id.imageView);
		textView_title = (TextView) container.findViewById(R.id.title);
		textView_onePrice = (TextView) container.findViewById(R.id.onePrice);
		textView_time = (TextView) container.findViewById(R.id.time);
		textView_price = (TextView) container.findViewById(R.id.price);
		imageView_saleType = (ImageView) container.findViewById(R.id.saleType);
		textView_modelYear = (TextView) container.findViewById(R.id.modelYear);
		textView_carModel = (TextView) container.findViewById(R.id.carModel);
		textView_mile = (TextView) container.findViewById(R.id.mileAge);
		textView_useYear = (TextView) container.findViewById(R.id.useYear);
		ll_carDetail = (LinearLayout) container.findViewById(R.id.ll_carDetail);
		
		textView_serialNumber = (TextView) container.findViewById(R.id.serialNumber);
		textView_payPrice = (TextView) container.findViewById(R.id.payPrice);
		textView_payType = (TextView) container.findViewById(R.id.payType);
		textView_buyerName = (TextView) container.findViewById(R.id.buyName);
		textView_buyerPhone = (TextView) container.findViewById(R.id.buyPhone);
		textView_sellerName = (TextView) container.findViewById(R.id.sellerName);
		textView_sellerPhone = (TextView) container.findViewById(R.id.sellerPhone);
		textView_priceBusi = (TextView) container.findViewById(R.id.priceBusi);
		textView_priceOther = (TextView) container.findViewById(R.id.priceOther);
		textView_servicePrice = (TextView) container.findViewById(R.id.servicePrice);
		

		// The title bar is constructed over the container, so it can only be set up once inflation
		// is done.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("订单详情");
	}

	public View getContainer() {
		return container;
	}

	public void setContainer(View container) {
		this.container = container;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
	public TextView getTextView_buyerName() {
		return textView_buyerName;
	}

	public void setTextView_buyerName(TextView textView_buyerName) {
		this.textView_buyerName = textView_buyerName;
	}
	public TextView getTextView_buyerPhone() {
		return textView_buyerPhone;
	}

	public void setTextView_buyerPhone(TextView textView_buyerPhone) {
		this.textView_buyerPhone = textView_buyerPhone;
	}
	
	public TextView getTextView_payPrice() {
		return textView_payPrice;
	}

	public void setTextView_payPrice(TextView textView_payPrice) {
		this.textView_payPrice = textView_payPrice;
	}

	public TextView getTextView_payType() {
		return textView_payType;
	}

	public void setTextView_payType(TextView textView_payType) {
		this.textView_payType = textView_payType;
	}

	public TextView getTextView_priceBusi() {
		return textView_priceBusi;
	}

	public void setTextView_priceBusi(TextView textView_priceBusi) {
		this.textView_priceBusi = textView_priceBusi;
	}

	public TextView getTextView_priceOther() {
		return textView_priceOther;
	}

	public void setTextView_priceOther(TextView textView_priceOther) {
		this.textView_priceOther = textView_priceOther;
	}

	public TextView getTextView_serialNumber() {
		return textView_serialNumber;
	}

	public void setTextView_serialNumber(TextView textView_serialNumber) {
		this.textView_serialNumber = textView_serialNumber;
	}
	
	/**
	 * Fills the car summary from w; like any widget change it has to run on the UI thread. Both w
	 * and its publish datetime must be non-null, because longValue is called on the datetime
	 * directly; a null registration datetime is handled below.
	 */
	public void setData(W_CarSaleInfo w){
		// Brand and series are joined with one space; through string concatenation a null name
		// shows as the text null.
		textView_title.setText(w.getCarBrandName()+" "+w.getCarSerialName());
		// Image loading is handed to the shared App.finalBitmapHelper with the cover image path.
		App.finalBitmapHelper.display(imageView_image, w.getCoverImagePath());
		textView_time.setText(TimeUtil.showPublishTimer(w.getPublishDatetime().longValue()));
		// The publish type picks the sale-type icon and the color shape behind the mileage and
		// registration tags; calling equals on the literal tolerates a null type. Only platform
		// shows the one-price label, while personal and memberAgent hide it with INVISIBLE, which
		// keeps its space in the layout. Any other value matches no branch and leaves icon,
		// backgrounds and label as they were, so a reused view keeps the previous car's styling.
		if ("platform".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_pingtai);
			textView_mile.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_useYear.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_onePrice.setVisibility(View.VISIBLE);
		}else if ("personal".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_people);
			textView_mile.setBackgroundResource(R.drawable.shape_green_personal);
			textView_useYear.setBackgroundResource(R.drawable.shape_green_personal);
			textView_onePrice.setVisibility(View.INVISIBLE);
		}else if ("memberAgent".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_shangjia);
			textView_mile.setBackgroundResource(R.drawable.shape_red_business);
			textView_useYear.setBackgroundResource(R.drawable.shape_red_business);
			textView_onePrice.setVisibility(View.INVISIBLE);
		}
		// With no registration datetime the tag reads 未上牌; otherwise the string returned by
		// TimeUtil.showListRegTime is followed by 年上牌, so a result of 2015 displays as 2015年上牌.
		textView_useYear.setText((w.getRegistedDatetime() == null ? "未上牌" : TimeUtil.showListRegTime(w.getRegistedDatetime().longValue()) + "年上牌"));
		textView_modelYear.setText(w.getModelYearName());
		// Price and mileage both pass through WordUtil.pointTo and then get a unit suffix, 万 and
		// 万公里 respectively; a pointTo result of 3.5 shows as 3.5万 for the price.
		textView_price.setText(WordUtil.pointTo(w.getPriceOurPlatform()) +"万");
		textView_carModel.setText(w.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(w.getTheMileage()) +"万公里");

	}

	public LinearLayout getLl_carDetail() {
		return ll_carDetail;
	}

	/**
	 * Replaces the stored reference only; the old block stays in the inflated tree.
	 */
	public void setLl_carDetail(LinearLayout ll_carDetail) {
		this.ll_carDetail = ll_carDetail;
	}

	public TextView getTextView_sellerName() {
		return textView_sellerName;
	}

	public void setTextView_sellerName(TextView textView_sellerName) {
		this.textView_sellerName = textView_sellerName;
	}

	public TextView getTextView_sellerPhone() {
		return textView_sellerPhone;
	}

	public void setTextView_sellerPhone(TextView textView_sellerPhone) {
		this.textView_sellerPhone = textView_sellerPhone;
	}
	public TextView getTextView_servicePrice() {
		return textView_servicePrice;
	}

	public void setTextView_servicePrice(TextView textView_servicePrice) {
		this.textView_servicePrice = textView_servicePrice;
	}
}

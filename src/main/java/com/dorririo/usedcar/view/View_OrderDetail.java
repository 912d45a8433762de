/*
 * Builds the order confirmation screen from a layout resource and holds references to its name and
 * phone inputs, fee labels, payment choice, pay control and car summary widgets. The constructor
 * inflates the layout once, looks up each child by id and sets up the title bar. Callers then
 * reach the widgets through the getters to read input or attach listeners, and call setData to
 * fill the car summary from one W_CarSaleInfo. All widget fields point into the tree inflated in
 * the constructor.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfo;

public class View_OrderDetail {
	private View container;
	private Layout_Title layout_title;
	private EditText editText_name;//姓名填写
	private EditText editText_phone;//电话填写
	private TextView textView_priceService;//售后服务费
	private TextView textView_priceOther;//其他费用
	private TextView textView_priceBusi;//完成交易奖励，商家服务费
	private RadioGroup radioGroup_pay;//支付选择
	private TextView textView_payPrice;//要支付的金额
	private TextView button_pay;//支付

	private TextView textView_title, textView_price, textView_time, textView_onePrice, textView_modelYear, textView_mile, textView_useYear;
	private TextView textView_carModel;
	private ImageView imageView_image, imageView_saleType;
	private LinearLayout ll_carDetail;
	
	public View_OrderDetail(Context context) {
		// Passing null as the parent inflates a detached tree, so the caller must attach the view
		// from getView; the root element's layout parameters are not applied until it has a
		// parent.
		this.container = LayoutInflater.from(context).inflate(R.layout.activity_orderdetail, null);
		editText_name = (EditText) container.findViewById(R.id.name);
		editText_phone = (EditText) container.findViewById(R.id.phone);
		textView_priceService = (TextView) container.findViewById(R.id.priceService);
		textView_priceOther = (TextView) container.findViewById(R.id.priceOther);
		textView_priceBusi = (TextView) container.findViewById(R.id.priceBusi);
		radioGroup_pay = (RadioGroup) container.findViewById(R.id.payType);
		textView_payPrice = (TextView) container.findViewById(R.id.payPrice);
		button_pay = (TextView) container.findViewById(R.id.pay);
		ll_carDetail = (LinearLayout) container.findViewById(R.id.ll_carDetail);
		// Built only after inflation because it takes the inflated container; the title text is
		// fixed to 确认订单 here, not by the caller.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("确认订单");
		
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
	}
	/**
	 * Returns the same root as getContainer; after setContainer both return the new view, while
	 * the child widget fields still refer to the tree inflated in the constructor.
	 */
	public View getView() {
		return container;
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

	public TextView getButton_pay() {
		return button_pay;
	}
	public void setButton_pay(Button button_pay) {
		this.button_pay = button_pay;
	}


	public EditText getEditText_name() {
		return editText_name;
	}


	public void setEditText_name(EditText editText_name) {
		this.editText_name = editText_name;
	}


	public EditText getEditText_phone() {
		return editText_phone;
	}


	public void setEditText_phone(EditText editText_phone) {
		this.editText_phone = editText_phone;
	}


	public RadioGroup getRadioGroup_pay() {
		return radioGroup_pay;
	}


	public void setRadioGroup_pay(RadioGroup radioGroup_pay) {
		this.radioGroup_pay = radioGroup_pay;
	}


	public TextView getTextView_payPrice() {
		return textView_payPrice;
	}


	public void setTextView_payPrice(TextView textView_payPrice) {
		this.textView_payPrice = textView_payPrice;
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


	public TextView getTextView_priceService() {
		return textView_priceService;
	}


	public void setTextView_priceService(TextView textView_priceService) {
		this.textView_priceService = textView_priceService;
	}
	
	/**
	 * Fills the car summary from one sale record by writing widget state directly, so it must run
	 * on the thread that owns the views, after construction; w must not be null.
	 */
	public void setData(W_CarSaleInfo w){
		// Brand and series are joined with one space; a null part is concatenated as the text
		// null.
		textView_title.setText(w.getCarBrandName()+" "+w.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, w.getCoverImagePath());
		textView_time.setText(TimeUtil.showPublishTimer(w.getPublishDatetime()));
		
		// Publish type picks the sale-type icon, the badge background of the mileage and plate
		// labels, and the one-price tag: visible only for platform, invisible with its space kept
		// for personal and memberAgent. Comparing from the constant side keeps a null type from
		// throwing, and any other or null value leaves these widgets as they were.
		if("platform".equals(w.getPublishType())){//平台
			imageView_saleType.setImageResource(R.mipmap.ico_style_pingtai);
			textView_mile.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_useYear.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_onePrice.setVisibility(View.VISIBLE);
		}else if("personal".equals(w.getPublishType())){//个人
			imageView_saleType.setImageResource(R.mipmap.ico_style_people);
			textView_mile.setBackgroundResource(R.drawable.shape_green_personal);
			textView_useYear.setBackgroundResource(R.drawable.shape_green_personal);
			textView_onePrice.setVisibility(View.INVISIBLE);
		}else if("memberAgent".equals(w.getPublishType())){//商家
			imageView_saleType.setImageResource(R.mipmap.ico_style_shangjia);
			textView_mile.setBackgroundResource(R.drawable.shape_red_business);
			textView_useYear.setBackgroundResource(R.drawable.shape_red_business);
			textView_onePrice.setVisibility(View.INVISIBLE);
		}
		
		textView_useYear.setText(w.getRegistedDatetime() == null ?"未上牌":TimeUtil.showListRegTime(w.getRegistedDatetime()));
		textView_modelYear.setText(w.getModelYearName());
		// The formatted platform price gets the unit 万 (ten thousand) appended; the mileage below
		// gets 万公里 the same way.
		textView_price.setText(WordUtil.pointTo(w.getPriceOurPlatform()) + "万");
		textView_carModel.setText(w.getCarModelName());
		
		textView_mile.setText(WordUtil.pointTo(w.getTheMileage()) + "万公里");
		// Sets the plate label's final text, replacing the one set above: a registration date
		// becomes the formatted value followed by 年上牌, and a null date shows 没有上牌.
		if(w.getRegistedDatetime() != null){
			textView_useYear.setText(TimeUtil.showListRegTime(w.getRegistedDatetime())+"年上牌");
		}else{
			textView_useYear.setText("没有上牌");
		}
	}
	public LinearLayout getLl_carDetail() {
		return ll_carDetail;
	}
	public void setLl_carDetail(LinearLayout ll_carDetail) {
		this.ll_carDetail = ll_carDetail;
	}
	
}

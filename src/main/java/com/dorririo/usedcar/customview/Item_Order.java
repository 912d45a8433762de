/*
 * Renders one order row: the order number, the service price and a payment-state block, above a
 * summary of the ordered car. setData fills the order fields and hands the car to setCarData,
 * which fills the car fields the same way Item_MyCarBySale does. The payment state decides which
 * of the pay, paid and failed labels shows, and whether the payment time shows. The order reaches
 * the caller's delete listener through the button tag.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfo;
import com.dorririo.usedcar.webinterface.model.W_TheOrder;

public class Item_Order extends LinearLayout{
	private Context context;

	private ImageView imageView_image;
	private TextView textView_title;
	private TextView textView_onePrice;
	private TextView textView_time;
	private TextView textView_price;
	private ImageView imageView_saleType;
	private TextView textView_modelYear;
	private TextView textView_carModel;
	private TextView textView_mile;
	private TextView textView_useYear;

	private TextView textView_orderNo;
	private TextView textView_orderTime;
	private TextView textView_servicePrice;
	private TextView textView_pay;
	private TextView textView_alPay;
	private TextView textView_disPay;
	private ImageButton imageButton_delete;

	/**
	 * The layout is inflated with attachToRoot true, so every findViewById below searches this
	 * row's own children.
	 */
	public Item_Order(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_odrder, this,true);

		imageView_image=(ImageView) findViewById(R.id.imageView);
		textView_title=(TextView) findViewById(R.id.title);
		textView_onePrice=(TextView) findViewById(R.id.onePrice);
		textView_time=(TextView) findViewById(R.id.time);
		textView_price=(TextView) findViewById(R.id.price);

		imageView_saleType=(ImageView) findViewById(R.id.saleType);
		textView_modelYear=(TextView) findViewById(R.id.modelYear);
		textView_carModel=(TextView) findViewById(R.id.carModel);
		textView_mile=(TextView) findViewById(R.id.mileAge);
		textView_useYear=(TextView) findViewById(R.id.useYear);

		textView_orderNo=(TextView) findViewById(R.id.orderId);
		textView_orderTime=(TextView) findViewById(R.id.orderTime);
		textView_servicePrice=(TextView) findViewById(R.id.servicePrice);
		textView_pay=(TextView) findViewById(R.id.pay);
		textView_alPay=(TextView) findViewById(R.id.alPay);
		textView_disPay=(TextView) findViewById(R.id.disPay);
		
		imageButton_delete=(ImageButton) findViewById(R.id.delete);
	}

	/**
	 * order.getTheCar() is dereferenced in setCarData, so an order without a car throws before the
	 * payment state is shown.
	 */
	public void setData(W_TheOrder order,View.OnClickListener listener){
		textView_orderNo.setText(order.getSerialNumber());
		setCarData(order.getTheCar());
		textView_servicePrice.setText(WordUtil.pointTo(order.getThePrice())+"元");
		// Exactly one label among pay, paid and failed is made visible per known state; a state
		// matching none of the three constants leaves the visibilities as an earlier call set
		// them.
		if(order.getPayState() == S_Constant.NonPay){
			textView_pay.setVisibility(VISIBLE);
			textView_alPay.setVisibility(GONE);
			textView_disPay.setVisibility(GONE);
			textView_orderTime.setVisibility(GONE);
		}else if(order.getPayState() == S_Constant.AlPay){
			textView_alPay.setVisibility(VISIBLE);
			textView_pay.setVisibility(GONE);
			textView_orderTime.setVisibility(VISIBLE);
			textView_disPay.setVisibility(GONE);
			// The payment time is filled in only for paid orders; the other states hide the field,
			// so stale text there is never seen.
			textView_orderTime.setText(TimeUtil.showOrderTime(order.getPayDatetime()));
		}else if(order.getPayState() == S_Constant.FailPay){
			textView_alPay.setVisibility(GONE);
			textView_pay.setVisibility(GONE);
			textView_disPay.setVisibility(VISIBLE);
			textView_orderTime.setVisibility(GONE);
		}
		
		// Tagging the button with the order lets one shared listener know which order to delete.
		imageButton_delete.setTag(order);
		imageButton_delete.setOnClickListener(listener);
	}

	/**
	 * Unlike the sale row, the image is loaded without placeholder or error images; the publish
	 * type and registration rules are the same.
	 */
	private void setCarData(W_CarSaleInfo car){
		textView_title.setText(car.getCarBrandName()+" "+car.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, car.getCoverImagePath());
		textView_time.setText(TimeUtil.showPublishTimer(car.getPublishDatetime()));

		// A null or unknown publish type runs no branch, so the badge, tints and one-price label
		// keep their earlier state.
		if("platform".equals(car.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_pingtai);
			textView_mile.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_useYear.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_onePrice.setVisibility(VISIBLE);
		}else if("personal".equals(car.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_people);
			textView_mile.setBackgroundResource(R.drawable.shape_green_personal);
			textView_useYear.setBackgroundResource(R.drawable.shape_green_personal);
			textView_onePrice.setVisibility(GONE);
		}else if("memberAgent".equals(car.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_shangjia);
			textView_mile.setBackgroundResource(R.drawable.shape_red_business);
			textView_useYear.setBackgroundResource(R.drawable.shape_red_business);
			textView_onePrice.setVisibility(GONE);
		}

		textView_modelYear.setText(car.getModelYearName()+"款");
		textView_price.setText(WordUtil.pointTo(car.getPriceOurPlatform())+"万");
		textView_carModel.setText(car.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(car.getTheMileage())+"万公里");

		// A missing registration date shows the not-registered text rather than being formatted.
		if(car.getRegistedDatetime()!=null){
			textView_useYear.setText(TimeUtil.showListRegTime(car.getRegistedDatetime())+"年上牌");
		}else{
			textView_useYear.setText("未上牌");
		}
		
	}
}

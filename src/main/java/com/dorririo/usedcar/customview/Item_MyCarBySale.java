/*
 * Renders one row for a car the user has listed for sale. The constructor inflates the row layout
 * and caches its child views, and setData then fills them from a W_CarSaleInfoContent. The publish
 * type picks the badge icon, the tint of the mileage and registration labels, and whether the
 * one-price label shows. The delete flag shows a selection marker and disables the edit and sold
 * buttons. An edit tap starts Activity_MyCarEdit for a result through the stored activity, while a
 * sold tap goes to the caller's listener with the car attached as the view tag.
 */
package com.dorririo.usedcar.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.mine.Activity_MyCarEdit;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;

public class Item_MyCarBySale extends LinearLayout{
	/**
	 * Kept apart from the context so the edit screen is started for a result from this activity,
	 * and its onActivityResult receives request code 11.
	 */
	private Activity activity;
	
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
	private ImageView imageView_delete;
	private LinearLayout layout_editCar;
	private LinearLayout layout_soldCar;

	/**
	 * Inflating with attachToRoot true makes this LinearLayout the parent of the layout, so the
	 * findViewById calls below search its children.
	 */
	public Item_MyCarBySale(Context context,Activity activity) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.item_mycarbysale, this,true);
		this.activity = activity;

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

		imageView_delete=(ImageView) findViewById(R.id.delete);
		
		layout_editCar = (LinearLayout)findViewById(R.id.editCar);
		layout_soldCar = (LinearLayout)findViewById(R.id.soldCar);
	}

	/**
	 * isDelete switches the row into selection mode, and signListener is shared by rows, so it
	 * learns which car was tapped only from the sold button's tag.
	 */
	public void setData(final W_CarSaleInfoContent carInfo, final boolean isDelete, OnClickListener signListener){
		textView_title.setText(carInfo.getCarBrandName()+" "+carInfo.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, carInfo.getCoverImagePath(),
				App.finalBitmapHelper.carImage, App.finalBitmapHelper.carImage);
		textView_time.setText(TimeUtil.showPublishTimer(carInfo.getPublishDatetime()));
		
		// The constant comes first in equals, so a null publish type causes no exception; an
		// unknown or null type runs no branch and leaves the badge, tints and one-price visibility
		// as an earlier call set them.
		if("platform".equals(carInfo.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_pingtai);
			textView_mile.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_useYear.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_onePrice.setVisibility(VISIBLE);
		}else if("personal".equals(carInfo.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_people);
			textView_mile.setBackgroundResource(R.drawable.shape_green_personal);
			textView_useYear.setBackgroundResource(R.drawable.shape_green_personal);
			textView_onePrice.setVisibility(GONE);
		}else if("memberAgent".equals(carInfo.getPublishType())){
			imageView_saleType.setImageResource(R.mipmap.ico_style_shangjia);
			textView_mile.setBackgroundResource(R.drawable.shape_red_business);
			textView_useYear.setBackgroundResource(R.drawable.shape_red_business);
			textView_onePrice.setVisibility(GONE);
		}
		
		// In delete mode the edit and sold buttons are disabled so their click handlers don't
		// fire, and the marker's selected state mirrors carInfo.isSelected().
		if(isDelete){
			imageView_delete.setVisibility(VISIBLE);
			imageView_delete.setSelected(carInfo.isSelected());
			layout_editCar.setEnabled(false);
			layout_soldCar.setEnabled(false);
		}else{
			imageView_delete.setVisibility(GONE);
			layout_editCar.setEnabled(true);
			layout_soldCar.setEnabled(true);
		}

		textView_modelYear.setText(carInfo.getModelYearName()+"款");
		// The price and mileage suffixes mark the figures as counts of ten thousand (yuan and
		// kilometres), whatever format WordUtil.pointTo gives the number.
		textView_price.setText(WordUtil.pointTo(carInfo.getPriceOurPlatform())+"万");
		textView_carModel.setText(carInfo.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(carInfo.getTheMileage())+"万公里");
		
		// A car with no registration date shows the not-registered text instead of being passed to
		// TimeUtil.showListRegTime.
		if(carInfo.getRegistedDatetime()!=null){
			textView_useYear.setText(TimeUtil.showListRegTime(carInfo.getRegistedDatetime())+"年上牌");
		}else{
			textView_useYear.setText("未上牌");
		}
		
		// carInfo is final so the anonymous listener can capture it, and it is sent under the
		// extra key carInfoEdit.
		layout_editCar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivityForResult(new Intent(activity, Activity_MyCarEdit.class).putExtra("carInfoEdit", carInfo), 11);
			}
		});
		// The tag carries the car, so one listener shared by many rows can read which car was
		// marked sold.
		layout_soldCar.setTag(carInfo);
		layout_soldCar.setOnClickListener(signListener);
	}

}

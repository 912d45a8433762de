/*
 * Fills a list row for one of the user's cars that is under review or was refused, from a
 * W_CarSaleInfo. The constructor keeps the hosting Activity, which setData later uses to open the
 * edit screen. setData writes the same car fields as the other car rows, then sets normal or
 * delete mode and marks the review state. The view reflects the delete mode and the selected flag
 * only as of the last setData call, so a change to either needs a rebind.
 */
package com.dorririo.usedcar.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.mine.Activity_MyCarEdit;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfo;

public class Item_MyCarByChecking extends LinearLayout {

	private TextView textView_mile;
	private TextView textView_useYear;
	private ImageView imageView_image;
	private TextView textView_title;
	private TextView textView_onePrice;
	private TextView textView_time;
	private TextView textView_price;
	private ImageView imageView_saleType;
	private TextView textView_modelYear;
	private TextView textView_carModel;
	private ImageView imageView_delete;
	private ImageView imageView_carType;
	private RelativeLayout layout_fail;
	private LinearLayout layout_editCar;
	/**
	 * This Activity calls startActivityForResult, so the edit result returns to its
	 * onActivityResult.
	 */
	private Activity activity;

	public Item_MyCarByChecking(Context context, Activity mActivity) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_mycarbychecking,
				this, true);
		activity = mActivity;
		imageView_image = (ImageView) findViewById(R.id.imageView);
		textView_title = (TextView) findViewById(R.id.title);
		textView_onePrice = (TextView) findViewById(R.id.onePrice);
		textView_time = (TextView) findViewById(R.id.time);
		textView_price = (TextView) findViewById(R.id.price);
		imageView_saleType = (ImageView) findViewById(R.id.saleType);
		textView_modelYear = (TextView) findViewById(R.id.modelYear);
		textView_carModel = (TextView) findViewById(R.id.carModel);
		textView_mile = (TextView) findViewById(R.id.mileAge);
		textView_useYear = (TextView) findViewById(R.id.useYear);
		imageView_delete = (ImageView) findViewById(R.id.delete);
		imageView_carType = (ImageView) findViewById(R.id.carType);
		layout_fail = (RelativeLayout) findViewById(R.id.fail);
		layout_editCar = (LinearLayout) findViewById(R.id.editCar);

	}

	/**
	 * w is final because the edit click handler captures it.
	 */
	public void setData(final W_CarSaleInfo w, boolean isDelete) {
		textView_title.setText(w.getCarBrandName() + " "
				+ w.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, w.getCoverImagePath(),
				App.finalBitmapHelper.carImage,
				App.finalBitmapHelper.carImage);
		textView_time.setText(TimeUtil.showPublishTimer(w.getPublishDatetime()));
		// The publish type sets the badge, the tag backgrounds and the one-price visibility in the
		// same way as the other car rows. A null or unmatched type changes none of them.
		if ("platform".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_pingtai);
			textView_mile
					.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_useYear
					.setBackgroundResource(R.drawable.shape_blue_platform);
			textView_onePrice.setVisibility(View.VISIBLE);
		} else if ("personal".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_people);
			textView_mile
					.setBackgroundResource(R.drawable.shape_green_personal);
			textView_useYear
					.setBackgroundResource(R.drawable.shape_green_personal);
			textView_onePrice.setVisibility(View.GONE);
		} else if ("memberAgent".equals(w.getPublishType())) {
			imageView_saleType.setImageResource(R.mipmap.ico_style_shangjia);
			textView_mile.setBackgroundResource(R.drawable.shape_red_business);
			textView_useYear.setBackgroundResource(R.drawable.shape_red_business);
			textView_onePrice.setVisibility(View.GONE);
		}

		// Normal mode hides the delete mark and enables the edit area. Delete mode shows the mark
		// with its selected state taken from w.isSelected(), and disables the edit area so that
		// taps there do not open the editor.
		if (isDelete == false) {
			imageView_delete.setVisibility(View.GONE);
			layout_editCar.setEnabled(true);
		} else {
			imageView_delete.setVisibility(View.VISIBLE);
			imageView_delete.setSelected(w.isSelected());
			layout_editCar.setEnabled(false);
		}
		// Checking shows the review icon and hides the failure panel. Refuse shows the failed icon
		// and the panel. Any other state changes neither.
		if (w.getTheState()==S_Constant.Checking) {
			imageView_carType.setImageResource(R.mipmap.ico_mycar_check);
			layout_fail.setVisibility(View.GONE);
		}else if(w.getTheState()==S_Constant.Refuse){
			imageView_carType.setImageResource(R.mipmap.ico_mycar_checkfail);
			layout_fail.setVisibility(View.VISIBLE);
		}

		textView_modelYear.setText(w.getModelYearName()+"款");
		textView_price.setText(WordUtil.pointTo(w.getPriceOurPlatform())+"万");
		textView_carModel.setText(w.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(w.getTheMileage())+"万公里");
		// A null registration date shows 未上牌; otherwise the year is followed by 年上牌.
		if (w.getRegistedDatetime()!=null) {
			textView_useYear.setText(TimeUtil.showListRegTime(w.getRegistedDatetime())+"年上牌");
		}else{
			textView_useYear.setText("未上牌");
		}
		
		// The handler is replaced on every bind, so it always captures the car being shown now.
		layout_editCar.setOnClickListener(new OnClickListener() {
			    
			@Override
			public void onClick(View v) {
				// The car travels under the extra key carInfoEdit, and its result comes back to
				// the Activity with request code 11.
				activity.startActivityForResult(new Intent(activity, Activity_MyCarEdit.class).putExtra("carInfoEdit", w), 11);
			}
		});
		
	}

}

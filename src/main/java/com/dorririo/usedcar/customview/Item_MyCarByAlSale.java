/*
 * Fills a list row for one of the user's sold cars from a W_CarSaleInfo, using the
 * item_mycarbyalsale layout. The constructor inflates the layout into this view and caches its
 * children. setData writes the title, cover, publish time, publish-type badge and tag colors,
 * model year, price, mileage and registration text. Unlike Item_Buy, this row has no sold or
 * recommend markers to toggle.
 */
package com.dorririo.usedcar.customview;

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

public class Item_MyCarByAlSale extends LinearLayout{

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
	
	public Item_MyCarByAlSale(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_mycarbyalsale, this, true);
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
		
	}

	public void setData(W_CarSaleInfo w) {
		// The title is the brand and series names joined by a single space.
		textView_title.setText(w.getCarBrandName() + " "
				+ w.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, w.getCoverImagePath(),
				App.finalBitmapHelper.carImage,
				App.finalBitmapHelper.carImage);
		textView_time.setText(TimeUtil.showPublishTimer(w.getPublishDatetime()));
		// The publish type decides the badge, the tag backgrounds and whether the one-price label
		// shows. Platform shows one-price, and personal and memberAgent hide it. An unmatched or
		// null type leaves all three unchanged, and putting the literal first keeps a null type
		// from throwing.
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
		textView_modelYear.setText(w.getModelYearName()+"款");
		// WordUtil.pointTo formats the raw price and mileage before the 万 and 万公里 units are
		// appended.
		textView_price.setText(WordUtil.pointTo(w.getPriceOurPlatform())+"万");
		textView_carModel.setText(w.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(w.getTheMileage())+"万公里");
		// The registration text falls back to 未上牌 when the date is null; otherwise TimeUtil turns
		// the date into a year followed by 年上牌.
		if (w.getRegistedDatetime()!=null) {
			textView_useYear.setText(TimeUtil.showListRegTime(w.getRegistedDatetime())+"年上牌");
		}else{
			textView_useYear.setText("未上牌");
		}
	}

}

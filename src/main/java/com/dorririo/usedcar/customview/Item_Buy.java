/*
 * Renders one car-for-sale list entry from a W_CarSaleInfoContent. The constructor inflates the
 * row layout into this view and caches its children. setData then fills them: text, cover image,
 * publish-type styling, and sold and recommended markers. Dates pass through TimeUtil and numbers
 * through WordUtil before a unit suffix is appended.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;

public class Item_Buy extends LinearLayout {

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
	private ImageView imageView_recommend;
	private RelativeLayout layout_alSale;

	public Item_Buy(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_buycar, this, true);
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
		imageView_recommend = (ImageView) findViewById(R.id.recommend);
		layout_alSale = (RelativeLayout) findViewById(R.id.alSale);
		
	}

	public void setData(W_CarSaleInfoContent w) {
		// The title is the brand and series names joined by one space.
		textView_title.setText(w.getCarBrandName() + " "
				+ w.getCarSerialName());
		App.finalBitmapHelper.display(imageView_image, w.getCoverImagePath(),
				App.finalBitmapHelper.carImage,
				App.finalBitmapHelper.carImage);
		textView_time.setText(TimeUtil.showPublishTimer(w.getPublishDatetime()));
		// The publish type chooses the badge, the shared background of the mileage and
		// registration tags, and whether the one-price label shows. Platform shows it, and
		// personal and memberAgent hide it. Any other type changes none of these views. The
		// literal is the receiver of equals, so a null type falls through without throwing.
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
		// A null registration date shows 未上牌; otherwise the year from TimeUtil is followed by 年上牌.
		textView_useYear.setText(w.getRegistedDatetime()==null?"未上牌":TimeUtil.showListRegTime(w.getRegistedDatetime())+"年上牌");
		textView_modelYear.setText(w.getModelYearName()+"款");
		// WordUtil.pointTo formats the raw price and mileage before the 万 and 万公里 units are added.
		textView_price.setText(WordUtil.pointTo(w.getPriceOurPlatform())+"万");
		textView_carModel.setText(w.getCarModelName());
		textView_mile.setText(WordUtil.pointTo(w.getTheMileage())+"万公里");
		// The sold overlay shows only when the state equals S_Constant.Already. Both branches set
		// the visibility, so no earlier value carries over.
		if (w.getTheState() == S_Constant.Already) {
			layout_alSale.setVisibility(View.VISIBLE);
		}else{
			layout_alSale.setVisibility(View.GONE);
		}
		// The null test comes first so that the comparison with 0 never unboxes a null. A missing
		// or zero value hides the recommend mark.
		if (w.getRecomendValue()==null||w.getRecomendValue()==0) {
			imageView_recommend.setVisibility(View.GONE);
		}else{
			imageView_recommend.setVisibility(View.VISIBLE);
		}
	}

}

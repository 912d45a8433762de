/*
 * Collects the inputs for a car valuation and opens the result page in the in-app web screen. On
 * creation it fetches every province and city from the server and fills provinces and cityMap,
 * which the province and city pickers then read. The model picked in another screen sets the
 * brand, series and model ids and the list of allowed registration years. The pickers enforce an
 * order: a year can be picked only after a model, and a month only after a year, so goToPrice
 * needs to check just city, month and mileage.
 */
package com.dorririo.usedcar.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.Activity_Web;
import com.dorririo.usedcar.customview.Dialog_NumberPicker;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.utils.CityUtil;
import com.dorririo.usedcar.utils.WheelViewUtil;
import com.dorririo.usedcar.view.View_GetCarPrice;
import com.dorririo.usedcar.webinterface.HGetAllCity;
import com.dorririo.usedcar.webinterface.model.H_Base_City;
import com.dorririo.usedcar.webinterface.model.H_Base_Model;
import com.dorririo.usedcar.webinterface.model.H_GetAllCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 估价
 */
public class Activity_GetCarPrice extends Activity_Base implements View.OnClickListener {

	private View_GetCarPrice view_getCarPrice;

	/**
	 * Distinct provinces from the city list; filled from a HashSet, so their order is not the
	 * server's order.
	 */
	private List<M_Screen> provinces;
	/**
	 * Province id to that province's cities, built once per province in initCheCity.
	 */
	private Map<Integer, List<M_Screen>> cityMap;
	private Integer currentProvince = 0;
	private Integer currentCity = 0;
	/**
	 * years holds registration years as text, newest first, and is rebuilt on each model pick;
	 * months holds twelve labels whose index plus one is the month number.
	 */
	private List<String> years, months;

	/**
	 * -1 marks that no model has been chosen yet; the year picker refuses to open while modelId is
	 * -1.
	 */
	private Integer brandId = -1;
	private Integer serialId = -1;

	private Integer modelId = -1;
	private final static int request_che = 10;

	/**
	 * 0 means not picked; the month picker checks year and goToPrice checks month.
	 */
	private Integer year = 0;
	private Integer month = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_getCarPrice = new View_GetCarPrice(context);
		setContentView(view_getCarPrice.getView());
		initVariable();
		setListener();
	}

	/*
	 * 页面变量的初始化
	 */
	private void initVariable() {
		cityMap = new HashMap<Integer, List<M_Screen>>();
		years = new ArrayList<String>();
		months = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			months.add(i + "月");
		}
		provinces = new ArrayList<M_Screen>();
		// The dialog stays up until the city list arrives; onSuccess dismisses it before parsing.
		progressDialog.show("请稍候……");
		new HGetAllCity(new UsedCarAjaxCallBack(context) {
			@Override
			public void onSuccess(String jsonStr) {
				progressDialog.dismiss();
				H_GetAllCity h = HGetAllCity.getSuccessResult(jsonStr);
				initCheCity(h);
			}
		}).post();
	}

	private void initCheCity(H_GetAllCity h) {
		// Starts from the province and city reported by the server, so the screen opens with a
		// default location.
		currentProvince = h.getProv_id();
		currentCity = h.getCity_id();
		// Each list entry is a city carrying its province; the set grows only the first time a
		// province is seen (by M_Screen equality), and only then is its city list built by
		// rescanning the whole list. For example entries P1/C1, P1/C2, P2/C3 grow the set at the
		// first and third entries, giving {P1: [C1, C2], P2: [C3]}.
		Set<M_Screen> set = new HashSet<M_Screen>();
		int size = 0;
		for (H_Base_City province : h.getCity_list()) {
			set.add(new M_Screen(province.getProv_id(), province.getProv_name()));
			if (set.size() > size) {
				List<M_Screen> list = new ArrayList<M_Screen>();
				for (H_Base_City city : h.getCity_list()) {
					if (province.getProv_id() == city.getProv_id()) {
						list.add(new M_Screen(city.getCity_id(), city.getCity_name()));
					}
				}
				cityMap.put(province.getProv_id(), list);
				size = set.size();
			}
			// Fills both labels from the entry matching the default city.
			if (province.getCity_id() == currentCity) {
				view_getCarPrice.getTextView_province().setText(province.getProv_name());
				view_getCarPrice.getTextView_city().setText(province.getCity_name());
			}
		}
		provinces.addAll(set);
	}

	private void setListener() {
		view_getCarPrice.getTextView_province().setOnClickListener(this);
		view_getCarPrice.getTextView_city().setOnClickListener(this);
		view_getCarPrice.getTextView_che300().setOnClickListener(this);
		view_getCarPrice.getTextView_year().setOnClickListener(this);
		view_getCarPrice.getTextView_month().setOnClickListener(this);
		view_getCarPrice.getButton_start().setOnClickListener(this);
		view_getCarPrice.getLayout_title().getLeftBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province: // 省份
			CityUtil.loadCityUtil(context, provinces, new Dialog_NumberPicker.OnNumPickerResultCallBack() {
				@Override
				public void setResult(int value) {
					// Changing province clears the city label and id, forcing a new city pick.
					view_getCarPrice.getTextView_province().setText(provinces.get(value).getName());
					view_getCarPrice.getTextView_city().setText("市");
					currentProvince = provinces.get(value).getId();
					currentCity = 0;
				}
			});

			break;
		case R.id.city: // 城市
			// The list shown is the one stored for the province picked last, so it follows any
			// province change.
			CityUtil.loadCityUtil(context, cityMap.get(currentProvince), new Dialog_NumberPicker.OnNumPickerResultCallBack() {
				@Override
				public void setResult(int value) {
					view_getCarPrice.getTextView_city().setText(cityMap.get(currentProvince).get(value).getName());
					currentCity = cityMap.get(currentProvince).get(value).getId();
				}
			});
			break;
		case R.id.che300: // 车型
			startActivityForResult(new Intent(context, Activity_CarBrandThird.class), request_che);
			break;
		case R.id.year: // 上牌年份
			if (modelId == -1) {
				Toast.makeText(context, "请选择车型", Toast.LENGTH_SHORT).show();
				return;
			}
			// Snapshot of the years set by the last model pick; the callback index is read back
			// from the same list.
			final String[] strs = years.toArray(new String[years.size()]);
			WheelViewUtil.showWheelView(context, strs, new Dialog_NumberPicker.OnNumPickerResultCallBack() {
				@Override
				public void setResult(int value) {
					year = Integer.parseInt(years.get(value));
					view_getCarPrice.getTextView_year().setText(year + "" + "");
				}
			});
			break;
		case R.id.month:
			if (year == 0) {
				Toast.makeText(context, "上牌年份没有选择", Toast.LENGTH_SHORT).show();
				return;
			}
			final String[] monthstrs = months.toArray(new String[months.size()]);
			WheelViewUtil.showWheelView(context, monthstrs, new Dialog_NumberPicker.OnNumPickerResultCallBack() {
				@Override
				public void setResult(int value) {
					// Picker indexes start at 0, so index 0 ("1月") gives month 1.
					month = value + 1;
					view_getCarPrice.getTextView_month().setText(month + "" + "");
				}
			});
			break;
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.start: // 开始估价
			goToPrice();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the model screen updates anything; a cancelled return
		// keeps the earlier model.
		if (resultCode == RESULT_OK && requestCode == request_che) {
			H_Base_Model h = (H_Base_Model) data.getSerializableExtra("thirdResult");
			view_getCarPrice.getTextView_che300().setText(h.getModel_name());
			modelId = h.getModel_id();
			serialId = h.getSerialId();
			brandId = h.getBrandId();
			years.clear();
			// Fills years from the model's maximum registration year down to its minimum,
			// inclusive: a maximum of M and a minimum of M-2 yield M, M-1, M-2.
			for (int i = h.getMax_reg_year(); i >= h.getMin_reg_year(); i--) {
				years.add(i + "");
			}
		}
	}

	/**
	 * 估价
	 */
	public void goToPrice() {
		// A new province resets the city to 0 until one is picked.
		if (currentCity == 0) {
			Toast.makeText(context, "没有选择城市", Toast.LENGTH_SHORT).show();
		} else if (month == 0) {
			Toast.makeText(context, "没有选择上牌月份", Toast.LENGTH_SHORT).show();
		} else {
			// Built without zero padding, so month 3 gives the year followed by "-3".
			String regDate = year + "-" + month;
			if (view_getCarPrice.getEditText_mileAge().getText().toString().equals("")) {
				Toast.makeText(context, "请填写里程", Toast.LENGTH_SHORT).show();
			} else {
				// Mileage is parsed as a decimal and truncated by intValue, so "3.7" goes into the
				// URL as 3.
				Double mile = Double.parseDouble(view_getCarPrice.getEditText_mileAge().getText().toString());
				// Path segments are province, city, brand, series, model, registration date and
				// mileage, in that order.
				String url = "http://dingjia.che300.com/app/evalResult/" + currentProvince + "/" + currentCity + "/"
						+ brandId + "/" + serialId + "/" + modelId + "/" + regDate + "/" + mile.intValue()
						+ "?source=chelun&download=1";
				System.out.println("url--------" + url);
				startActivity(new Intent(context, Activity_Web.class).putExtra("url", url).putExtra("webTitle", "车况分析"));
			}
		}
	}

}

/*
 * Lets the user pick a car brand, then one of its series, then a registration year on three linked
 * wheels, and opens the search result screen with that choice. Brand and series lists are built
 * once from locally stored brand data. Year lists are read from stored preferences and replaced
 * when a server request returns a newer list, which is also stored. Scroll and change callbacks
 * keep brandIndex, serialIndex and modelYearIndex in step with the wheels and refill the lower
 * wheels when an upper one moves. Entry 0 of each list is an "all" placeholder with a null id, and
 * the reset labels and confirm button show or hide by whether an index is past 0.
 */
package com.dorririo.usedcar.activity.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.utils.CarBrandListUtil;
import com.dorririo.usedcar.utils.ioutils.CarBrandRelateListSharedPreferenceUtil;
import com.dorririo.usedcar.view.View_CarBrandWheel;
import com.dorririo.usedcar.webinterface.TCarSerialRegistedDatetimeListAll;
import com.dorririo.usedcar.webinterface.model.W_Base_RegistTime;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.usedcar.webinterface.model.W_CarFirm;
import com.dorririo.usedcar.webinterface.model.W_CarSerial;
import com.dorririo.usedcar.webinterface.model.W_CarSerialRegistedDatetimeListAll;
import com.dorririo.util.DensityUtil;
import com.dorririo.util.wheelview.OnWheelChangedListener;
import com.dorririo.util.wheelview.OnWheelClickedListener;
import com.dorririo.util.wheelview.OnWheelScrollListener;
import com.dorririo.util.wheelview.WheelView;
import com.dorririo.util.wheelview.adapter.AbstractWheelTextAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：车型选择activity
 */
public class Activity_CarBrandWheel extends Activity_Base implements View.OnClickListener, OnWheelChangedListener, 
	OnWheelScrollListener {

	private View_CarBrandWheel view_carBrandWheel;
	// 数据源
	private List<W_CarBrand> carBrandList;
	/**
	 * Brand entries as shown on the brand wheel, so a wheel index reads straight from it; entry 0
	 * is the "all brands" placeholder.
	 */
	private List<M_Screen> carBrands;
	/**
	 * Icon paths aligned by index with carBrands; entry 0 is an empty path for the placeholder.
	 */
	private List<String> carIcons; 
	/**
	 * One series list per brand wheel index; the list at index 0 is empty, so choosing "all
	 * brands" leaves the series wheel with no items.
	 */
	private List<List<M_Screen>> carSerial;
	/**
	 * Series id to year list; entry 0 of each list is a "上牌年份" header with a null id, so a real
	 * year always sits at index 1 or above.
	 */
	private Map<Integer, List<M_Screen>> regYears;
	private WheelBrandAdapter brandAdapter;
	// 选中位置
	private Integer brandIndex = 0; 
	/**
	 * The three indices change only in the scroll callbacks and the reset clicks, not in
	 * onChanged.
	 */
	private Integer serialIndex = 0; 
	private Integer modelYearIndex = 0;
	/**
	 * False while the brand wheel is being dragged or after a delayed redraw; the brand adapter
	 * schedules a redraw only while this is true.
	 */
	private boolean isBrandScolled = true;
	private WheelViewFreshHandler wheelViewFreshHandler;
	private static final int WHAT_WHEELVIEWFRESH = 1;
	/**
	 * Delay in milliseconds before the brand wheel is redrawn; a new request within this time
	 * replaces the pending one.
	 */
	private static final int DELAY_WHEELVIEWFRESH = 100;

	/**
	 * The wheel view must exist before initVariable, because initVariable sets adapters and item
	 * heights on its wheels.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view_carBrandWheel = new View_CarBrandWheel(context);
		setContentView(view_carBrandWheel.getView());
		initVariable();
		setListener();
	}

	private void initVariable() {
		// Created before the brand adapter is attached, since the adapter's getItem posts messages
		// to it.
		wheelViewFreshHandler = new WheelViewFreshHandler(this);
	
		// 读取品牌和车系
		carBrandList = new ArrayList<W_CarBrand>();
		carBrandList.addAll(CarBrandListUtil.readCurCarBrand(context));
		
		carBrands = new ArrayList<M_Screen>();
		carIcons = new ArrayList<String>();
		carSerial = new ArrayList<List<M_Screen>>();
		regYears = new HashMap<Integer, List<M_Screen>>();
		// The placeholders keep all three lists aligned with wheel positions: wheel index i for i
		// > 0 is carBrandList.get(i - 1), e.g. index 3 is the third stored brand.
		carBrands.add(new M_Screen(null, "全部品牌"));
		carIcons.add("");
		carSerial.add(new ArrayList<M_Screen>());
		for (W_CarBrand w_brand : carBrandList) {
			carBrands.add(new M_Screen(w_brand.getTableId(), w_brand.getTheName()));
			carIcons.add(w_brand.getImagePath());

			// Series of every firm under the brand are flattened into one list after the "all
			// series" entry, so firm grouping is not shown.
			List<M_Screen> list_serial = new ArrayList<M_Screen>();
			list_serial.add(new M_Screen(null, "全部车系"));
			for (W_CarFirm w_carFirm : w_brand.getCarFirmList()) {
				for (W_CarSerial w_carSerial : w_carFirm.getCarSerialList()) {
					list_serial.add(new M_Screen(w_carSerial.getTableId(), w_carSerial.getTheName()));
				}
			}
			carSerial.add(list_serial);
		}
		
		brandAdapter = new WheelBrandAdapter(context);
		view_carBrandWheel.getWheel_Brand().setViewAdapter(brandAdapter);
		view_carBrandWheel.getWheel_Brand().setCurrentItem(0);
		// 重置wheelView的item大小
		view_carBrandWheel.getWheel_Brand().setItemHeight(DensityUtil.dip2px(this, 50));
		view_carBrandWheel.getWheel_Serial().setItemHeight(DensityUtil.dip2px(this, 50));
		view_carBrandWheel.getWheel_ModelYear().setItemHeight(DensityUtil.dip2px(this, 50));
		
		// 读取本地年份
		List<W_Base_RegistTime> registTimeList = CarBrandRelateListSharedPreferenceUtil.readRegisterList(context);
		// Stored years are used until the server answers; with nothing stored regYears stays
		// empty, and onScrollingFinished then leaves the year wheel unfilled.
		if (registTimeList != null && registTimeList.size() > 0) {
			for (W_Base_RegistTime registTime : registTimeList) {
				List<M_Screen> list = new ArrayList<M_Screen>();
				list.add(new M_Screen(null, "上牌年份"));
				for (String time : registTime.getRegistedDatetime()) {
					list.add(new M_Screen(null, time));
				}
				regYears.put(registTime.getTableId(), list);
			}
		}

		// 获取最新的上牌年份并缓存
		progressDialog.show("请稍候……");
		// Sends the stored version; only a non-empty returned list replaces the stored version,
		// the stored list and regYears, otherwise the local data stays.
		new TCarSerialRegistedDatetimeListAll(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				W_CarSerialRegistedDatetimeListAll w = TCarSerialRegistedDatetimeListAll.getSuccessResult(jsonStr);
				if (w.getCarSerialRDList() != null && w.getCarSerialRDList().size() > 0) {
					CarBrandRelateListSharedPreferenceUtil.keepRegisterVersion(Activity_CarBrandWheel.this.context, w.getRegistedDatetimeVersion());
					CarBrandRelateListSharedPreferenceUtil.keepRegisterList(Activity_CarBrandWheel.this.context, w.getCarSerialRDList());

					// Cleared first so series that are missing from the new list do not keep their
					// old years.
					regYears.clear();
					for (W_Base_RegistTime registTime : w.getCarSerialRDList()) {
						List<M_Screen> list = new ArrayList<M_Screen>();
						list.add(new M_Screen(null, "上牌年份"));
						for (String time : registTime.getRegistedDatetime()) {
							list.add(new M_Screen(null, time));
						}
						regYears.put(registTime.getTableId(), list);
					}
				}
			}

			@Override
			public void onEnd() {
				super.onEnd();
				// Dismissed in onEnd so the dialog closes on both success and failure.
				Activity_CarBrandWheel.this.progressDialog.dismiss();
			}
		}, CarBrandRelateListSharedPreferenceUtil.readRegisterVersion(context)).post();
	}

	private void setListener() {
		view_carBrandWheel.getWheel_Brand().addChangingListener(this);
		view_carBrandWheel.getWheel_Serial().addChangingListener(this);
		view_carBrandWheel.getWheel_ModelYear().addChangingListener(this);
		view_carBrandWheel.getWheel_Brand().addScrollingListener(this);
		view_carBrandWheel.getWheel_Serial().addScrollingListener(this);
		view_carBrandWheel.getWheel_ModelYear().addScrollingListener(this);
		
		view_carBrandWheel.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_carBrandWheel.getButton_sure().setOnClickListener(this);
		view_carBrandWheel.getTextView_allBrand().setOnClickListener(this);
		view_carBrandWheel.getTextView_allSerial().setOnClickListener(this);
		view_carBrandWheel.getTextView_allModelYear().setOnClickListener(this);
		
		// 为wheelView添加点击滚动事件
		view_carBrandWheel.getWheel_Brand().addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Scrolls by the clicked item's offset from the current one, e.g. clicking item 5
				// while 2 is current scrolls 3 items down; scroll callbacks then update the
				// indices.
				view_carBrandWheel.getWheel_Brand().scroll(itemIndex - view_carBrandWheel.getWheel_Brand().getCurrentItem(), 500);
			}
		});	
		view_carBrandWheel.getWheel_Serial().addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				view_carBrandWheel.getWheel_Serial().scroll(itemIndex - view_carBrandWheel.getWheel_Serial().getCurrentItem(), 500);
			}
		});	
		view_carBrandWheel.getWheel_ModelYear().addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				view_carBrandWheel.getWheel_ModelYear().scroll(itemIndex - view_carBrandWheel.getWheel_ModelYear().getCurrentItem(), 500);
			}
		});
	}

	/**
	 * 更新轮滚
	 * @param wheelView 更新的轮滚视图
	 * @param datas 数据
	 * @param tipView 用于判断当前选中项以高亮显示的轮滚视图
	 */
	private void updateWheel(WheelView wheelView, List<M_Screen> datas, WheelView tipView) {
		// A new adapter each time; passing the wheel itself as tipView makes the highlight follow
		// that wheel's own current item.
		WheelSerialAdapter adapter = new WheelSerialAdapter(this, datas, tipView);
		wheelView.setViewAdapter(adapter);
		// Returns the refilled wheel to its placeholder entry, so callers reset their index to 0
		// to match.
		wheelView.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定
		case R.id.sure:
			// Only a real brand opens the search; a series and year are added only when the series
			// is not the placeholder.
			M_CarSearch m = new M_CarSearch();
			StringBuffer title = new StringBuffer();
			// 全部品牌
			if (carBrands.get(brandIndex).getId() == null) {
				Toast.makeText(context, "请选择品牌等", Toast.LENGTH_SHORT).show();
			} else {
				m.setCarBrandId(carBrands.get(brandIndex).getId());
				title.append(carBrands.get(brandIndex).getName()+" ");
				// 全部车系
				if (carSerial.get(brandIndex).get(serialIndex).getId() != null) {
					m.setCarSerialId(carSerial.get(brandIndex).get(serialIndex).getId());
					// Takes the entry at modelYearIndex from the chosen series' year list; at
					// index 0 that is the header text.
					String name = regYears.get(m.getCarSerialId()).get(modelYearIndex).getName();
					m.setRegistedYear(name);
					title.append(carSerial.get(brandIndex).get(serialIndex).getName());
				}
				// Title is the brand name, a space, then the series name when one is chosen, e.g.
				// "BrandA Series1".
				m.setTitle(title.toString());
				startActivity(new Intent(context, Activity_SearchCarResult.class).putExtra("carSearch", m));
			}
			break;
		case R.id.allBrand:
			// Resets the brand wheel and index, refills the series wheel with the empty list at
			// index 0, empties the year wheel and hides the lower reset labels.
			view_carBrandWheel.getWheel_Brand().setCurrentItem(0);
			brandIndex = 0;
			updateWheel(view_carBrandWheel.getWheel_Serial(), carSerial.get(brandIndex), view_carBrandWheel.getWheel_Serial());
			updateWheel(view_carBrandWheel.getWheel_ModelYear(), new ArrayList<M_Screen>(), view_carBrandWheel.getWheel_ModelYear());
			view_carBrandWheel.getTextView_allSerial().setVisibility(View.INVISIBLE);
			view_carBrandWheel.getTextView_allModelYear().setVisibility(View.INVISIBLE);
			break;
		case R.id.allSerial:
			// The series wheel keeps its list; only the year wheel is emptied.
			view_carBrandWheel.getWheel_Serial().setCurrentItem(0);
			serialIndex = 0;
			updateWheel(view_carBrandWheel.getWheel_ModelYear(), new ArrayList<M_Screen>(), view_carBrandWheel.getWheel_ModelYear());
			view_carBrandWheel.getTextView_allModelYear().setVisibility(View.INVISIBLE);
			break;
		case R.id.allModelYear:
			view_carBrandWheel.getWheel_ModelYear().setCurrentItem(0);
			modelYearIndex = 0;
			// No year is chosen now, so the confirm button goes, as in onScrollingFinished.
			view_carBrandWheel.getLayout_sure().setVisibility(View.GONE);
			break;
		// 返回
		case R.id.title_leftBtn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Only toggles reset labels and asks the changed wheel to redraw so the adapter recolours its
	 * current item; the index fields are left to the scroll callbacks.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.brandWheel:
			// The reset label is visible for any index past the "all" entry at 0.
			if (newValue > 0) {
				view_carBrandWheel.getTextView_allBrand().setVisibility(View.VISIBLE);
			} else {
				view_carBrandWheel.getTextView_allBrand().setVisibility(View.INVISIBLE);
			}
			// When the brand moves and no year is chosen, the year reset label is hidden as well.
			if (modelYearIndex == 0) {
				view_carBrandWheel.getTextView_allModelYear().setVisibility(View.INVISIBLE);
			}
			view_carBrandWheel.getWheel_Brand().invalidateWheel(false);
			break;
		case R.id.serialWheel:
			if (newValue > 0) {
				view_carBrandWheel.getTextView_allSerial().setVisibility(View.VISIBLE);
			} else {
				view_carBrandWheel.getTextView_allSerial().setVisibility(View.INVISIBLE);
			}
			view_carBrandWheel.getWheel_Serial().invalidateWheel(false);
			break;
		case R.id.modelYear:
			if (newValue > 0) {
				view_carBrandWheel.getTextView_allModelYear().setVisibility(View.VISIBLE);
			} else {
				view_carBrandWheel.getTextView_allModelYear().setVisibility(View.INVISIBLE);
			}
			view_carBrandWheel.getWheel_ModelYear().invalidateWheel(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the brand wheel reacts: the lower wheels are refilled from the item current when
	 * dragging starts, and refilled again in onScrollingFinished with the final item.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
		switch (wheel.getId()) {
		case R.id.brandWheel:
			// 之前滑动
			isBrandScolled = false;

			brandIndex = wheel.getCurrentItem();
			updateWheel(view_carBrandWheel.getWheel_Serial(), carSerial.get(brandIndex), view_carBrandWheel.getWheel_Serial());
			updateWheel(view_carBrandWheel.getWheel_ModelYear(), new ArrayList<M_Screen>(), view_carBrandWheel.getWheel_ModelYear());
			
			// Matches the indices to the lower wheels that were just reset to item 0.
			serialIndex = 0;
			modelYearIndex = 0;
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		switch (wheel.getId()) {
		case R.id.brandWheel:
			// 之后滑动
			isBrandScolled = true;

			// Refills only the series wheel for the final brand; the year wheel stays empty from
			// onScrollingStarted.
			brandIndex = wheel.getCurrentItem();
			updateWheel(view_carBrandWheel.getWheel_Serial(), carSerial.get(brandIndex), view_carBrandWheel.getWheel_Serial());
			break;
		case R.id.serialWheel:
			serialIndex = wheel.getCurrentItem();
			// Without any year data, or with "all brands" chosen, the year wheel is left as it is.
			if (regYears.size() == 0 || brandIndex == 0) {
				break;
			}
			
			// "All series", or a series the year data has no entry for, gets an empty year wheel.
			if (carSerial.get(brandIndex).get(serialIndex).getId() == null || !regYears.containsKey(carSerial.get(brandIndex).get(serialIndex).getId())) {
				updateWheel(view_carBrandWheel.getWheel_ModelYear(), new ArrayList<M_Screen>(), view_carBrandWheel.getWheel_ModelYear());
			} else {
				updateWheel(view_carBrandWheel.getWheel_ModelYear(), regYears.get(carSerial.get(brandIndex).get(serialIndex).getId()), view_carBrandWheel.getWheel_ModelYear());
			}
			// The year wheel was just reset to item 0, so the index follows.
			modelYearIndex = 0;
			break;
		case R.id.modelYear:
			modelYearIndex = wheel.getCurrentItem();
			break;
		default:
			break;
		}

		// 显示确定按钮
		if (modelYearIndex > 0) {
			view_carBrandWheel.getLayout_sure().setVisibility(View.VISIBLE);
		} else {
			view_carBrandWheel.getLayout_sure().setVisibility(View.GONE);
		}
	}

	/**
	 * WeakHandler<Activity_CarBrandWheel>
	 */
	static class WheelViewFreshHandler extends Handler {
		/**
		 * Held weakly so a pending delayed message does not keep a finished activity in memory.
		 */
		private WeakReference<Activity_CarBrandWheel> activity;
		
		public WheelViewFreshHandler(Activity_CarBrandWheel activity) {
			this.activity = new WeakReference<Activity_CarBrandWheel>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Activity_CarBrandWheel target = activity.get();
			// The activity has been collected, so there is nothing to redraw.
			if (target == null) {
				return;
			}
			// Cleared before the redraw so the getItem calls it causes do not schedule yet another
			// redraw.
			target.isBrandScolled = false;
			target.view_carBrandWheel.getWheel_Brand().invalidateWheel(true);
		}
	}
	
	/************************************************************************************************
	 * 车系Adapter
	 ************************************************************************************************/
	private class WheelSerialAdapter extends AbstractWheelTextAdapter {
		/**
		 * Used as passed, not copied, so year lists are shared with regYears.
		 */
		private List<M_Screen> list;
		private WheelView wheelView;

		protected WheelSerialAdapter(Context context, List<M_Screen> list, WheelView wheelView) {
			super(context, R.layout.wheel_item_next, 0);
			setItemTextResource(R.id.brandName);
			this.list = list;
			this.wheelView = wheelView;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index).getName();
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);

			TextView name = (TextView) view.findViewById(R.id.brandName);
		
			// The item at the wheel's current position is drawn in the main blue, every other item
			// in black.
			if (index == wheelView.getCurrentItem()) {
				name.setTextColor(getResources().getColor(R.color.main_blue));
			} else {
				name.setTextColor(Color.BLACK);
			}

			return view;
		}
	}
	
	/************************************************************************************************
	 * 品牌Adapter
	 ************************************************************************************************/
	private class WheelBrandAdapter extends AbstractWheelTextAdapter {

		protected WheelBrandAdapter(Context context) {
			super(context, R.layout.wheel_item, 0);
			setItemTextResource(R.id.brandName);
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Reads carBrands directly, so the brand adapter always reflects the activity's list.
			return carBrands.get(index).getName();
		}

		@Override
		public int getItemsCount() {
			return carBrands.size();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);

			ImageView img = (ImageView) view.findViewById(R.id.brandIcon);

			// The "all brands" placeholder at index 0 has no icon, so its image view is hidden.
			if (index == 0) {
				img.setVisibility(View.GONE);
			} else {
				img.setVisibility(View.VISIBLE);
			}
			
			TextView brandName = (TextView) view.findViewById(R.id.brandName);
		
			if (index == view_carBrandWheel.getWheel_Brand().getCurrentItem()) {
				brandName.setTextColor(getResources().getColor(R.color.main_blue));
			} else {
				brandName.setTextColor(Color.BLACK);
			}

			// setImage
			img.setImageBitmap(null);
			App.finalBitmapHelper.display(img, carIcons.get(index));

			// handlerMessage FreshView
			if (isBrandScolled && !view_carBrandWheel.getWheel_Brand().isScrollingPerformed()) {
				wheelViewFreshHandler.removeMessages(WHAT_WHEELVIEWFRESH);
				wheelViewFreshHandler.sendEmptyMessageDelayed(WHAT_WHEELVIEWFRESH, DELAY_WHEELVIEWFRESH);
			}

			return view;
		}
	} 
}

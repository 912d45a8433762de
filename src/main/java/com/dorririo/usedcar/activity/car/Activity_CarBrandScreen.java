/*
 * Lets the user pick a car brand as a screening filter, or pick "all" to return without a brand.
 * It follows the same flow as the brand list elsewhere: onCreate builds the view, initVariable
 * loads the brands and attaches the adapters, and setListener wires up the clicks and the drawer.
 * Tapping a brand in either list reaches setFragment, which starts a Fragment_CarSerialToScreen
 * through the shared FragmentRideAdapter inside the drawer. That fragment closes itself through
 * the close listener, which removes it and shuts the drawer. The "all" button ends the activity
 * with RESULT_OK and an "all" extra.
 */
package com.dorririo.usedcar.activity.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.adapter.BrandListBaseAdapter;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.customview.Item_HotBrand;
import com.dorririo.usedcar.fragment.Fragment_CarSerialToScreen;
import com.dorririo.usedcar.helper.FragmentCloseListener;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.utils.CarBrandListUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_CarBrandScreen;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Activity_CarBrandScreen extends FragmentActivity_Base implements AdapterView.OnItemClickListener, View.OnClickListener {

	private View_CarBrandScreen view_carBrandScreen;

	/**
	 * Puts fragments into the fl_nextLayout container; setFragment and the close listener share
	 * this one instance.
	 */
	private FragmentRideAdapter adapter;

	/**
	 * 汉字转换位汉语拼音首字母的类
	 */
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * 存储所有汽车品牌的对象
	 */
	private List<W_CarBrand> carBrandList;

	/**
	 * 存储所有汽车品牌的显示名称（中文名）及拼音（字符串）的对应关系
	 */
	private Map<String, W_CarBrand> brandPinyin;

	/**
	 * 存储热门汽车品牌
	 */
	private List<W_CarBrand> carBrandHotList;

	private BrandListBaseAdapter mBrandListBaseAdapter;

	private HotBrandAdapter hotAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view_carBrandScreen = new View_CarBrandScreen(context);
		setContentView(view_carBrandScreen.getView());

		initVariable();
		setListener();
	}

	/**
	 * initVariable:(初始化变量). <br/>
	 */
	private void initVariable() {
		adapter = new FragmentRideAdapter(Activity_CarBrandScreen.this, view_carBrandScreen.getFl_nextLayout().getId());

		carBrandList = new ArrayList<>();
		// A TreeMap keeps the pinyin keys in sorted order; a repeated pinyin key replaces the
		// earlier brand.
		brandPinyin = new TreeMap<>();
		carBrandHotList = new ArrayList<>();

		hotAdapter = new HotBrandAdapter();
		view_carBrandScreen.getListView_hotBrand().setAdapter(hotAdapter);

		// Returning false consumes no touch, so the drawer still handles events as it normally
		// would.
		view_carBrandScreen.getDrawerlayout().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Twenty-six one-letter strings, "A" through "Z", for the side index.
		String[] indices = new String[26];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = "" + (char) (i + 'A');
		}

		carBrandList.addAll(CarBrandListUtil.readCurCarBrand(context));

		for (W_CarBrand w : carBrandList) {
			try {
				// The whole name is converted to pinyin with an empty separator; a name that fails
				// conversion is logged and skipped.
				brandPinyin.put(PinyinHelper.toHanyuPinyinString(w.getTheName(), format, ""), w);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}

		view_carBrandScreen.getQrt_brand().setLetters(indices);

		// Replaces carBrandHotList after hotAdapter is attached; HotBrandAdapter reads the field
		// on every call, so it uses the list loaded here.
		initHotBrand();

		// 初始化适配器
		mBrandListBaseAdapter = new BrandListBaseAdapter(Activity_CarBrandScreen.this, carBrandList);

		//加载适配器
		view_carBrandScreen.getSlhl_brand().setAdapter(mBrandListBaseAdapter);

		// A null listener gives header taps no action.
		view_carBrandScreen.getSlhl_brand().setOnHeaderClickListener(null);

		view_carBrandScreen.getQrt_brand().setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);

	}

	/**
	 * initHotBrand:(初始化热门品牌). <br/>
	 */
	private void initHotBrand() {
		carBrandHotList = CarBrandListUtil.readCurCarBrandHot(context);
		view_carBrandScreen.getListView_hotBrand().setOnItemClickListener(this);
	}

	/**
	 * setListener:(设置监听). <br/>
	 */
	private void setListener() {
		view_carBrandScreen.getLayout_title().getLeftBtn().setOnClickListener(this);
		// The "all" text is handled in onClick under R.id.all.
		view_carBrandScreen.getTextView_all().setOnClickListener(this);
		view_carBrandScreen.getSlhl_brand().setOnItemClickListener(this);
		view_carBrandScreen.getDrawerlayout().setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// The no-button is visible only while the drawer is open and is hidden again once
				// it closes.
				view_carBrandScreen.getNoBtn().setVisibility(View.VISIBLE);

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				view_carBrandScreen.getNoBtn().setVisibility(View.GONE);

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.all:
				// Sends the launching intent back with an "all" extra, so the caller can tell a
				// "no brand filter" choice from a cancel, which finishes without setting a result.
				setResult(RESULT_OK, getIntent().putExtra("all", "品牌"));
				finish();
				break;
			case R.id.title_leftBtn:
				finish();
				break;
		}

	}

	/**
	 * 点击右侧导航索引的对象
	 */
	QuickLocationRightTool.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new QuickLocationRightTool.OnTouchingLetterChangedListener() {

		@Override
		public void onTouchingLetterChanged(String word) {

			// An empty list leaves nothing to scroll to.
			if (mBrandListBaseAdapter.getCount() == 0) {
				return;
			}
			int index = 0;
			for (int i = 0; i < mBrandListBaseAdapter.getCount(); i++) {

				// "A" goes straight to the top without checking any names.
				if ("A".equals(word)) {
					index = 0;
					break;
				}

				// For "#", index tracks i and stops at the first name starting with neither a CJK
				// character nor something WordUtil.isWord accepts; if no name matches, it ends on
				// the last item.
				if ("#".equals(word)) {
					index = i;
					String str = ((String) mBrandListBaseAdapter.getItem(i)).toUpperCase().substring(0, 1);

					if (!str.matches("[\\u4E00-\\u9FA5]") && !WordUtil.isWord(str)) {
						break;
					}
				} else {
					String name = ((String) mBrandListBaseAdapter.getItem(i)).toUpperCase();
					String str = name.substring(0, 1);
					// A leading Chinese character is mapped to the uppercase initial of its first
					// pinyin reading, so polyphonic characters take their first listed reading.
					if (str.matches("[\\u4E00-\\u9FA5]")) {
						char[] chars = str.trim().toCharArray();
						try {
							String s = PinyinHelper.toHanyuPinyinStringArray(chars[0], format)[0];
							str = s.substring(0, 1).toUpperCase();
						} catch (BadHanyuPinyinOutputFormatCombination e) {
							e.printStackTrace();
						}
					}

					// Assuming the list is sorted by initial, index ends as the number of items
					// before the first one at or past the touched letter. For "Audi", "Benz",
					// "Cadillac" and a touch on "C", index becomes 2 and the list jumps to
					// "Cadillac".
					if (WordUtil.character2ASCII(str) >= WordUtil.character2ASCII(word)) {
						break;
					}
					index++;
				}

			}

			// The header count is added so the target position skips the list's header rows.
			view_carBrandScreen.getSlhl_brand().setSelectionFromTop(view_carBrandScreen.getSlhl_brand().getHeaderViewsCount() + index, 0);

		}
	};

	FragmentCloseListener listener = new FragmentCloseListener() {

		@Override
		public void setCloseDown(Fragment mFragment) {
			// Called by the fragment when it closes: it is removed through the ride adapter and
			// the drawer is closed.
			adapter.finishFragment(mFragment);
			view_carBrandScreen.getDrawerlayout().closeDrawer(view_carBrandScreen.getFl_nextLayout());
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists use this handler; the parent's id picks which list the position refers to.
		if (parent.getId() == R.id.hotBrand) {
			setFragment(carBrandHotList.get(position));
		} else {
			setFragment(carBrandList.get(position));
		}

	}

	/**
	 * The bundle carries the raw brand as "carBrand" and an M_ScreenBrand of table id and name as
	 * "carBrandResult". The fragment is started first, then the drawer is opened to show it.
	 */
	private void setFragment(W_CarBrand carBrandTemp) {
		Fragment_CarSerialToScreen fragment = new Fragment_CarSerialToScreen();
		fragment.setRideAdapter(adapter);
		fragment.setCloseListener(listener);
		Bundle b = new Bundle();
		b.putSerializable("carBrand", carBrandTemp);
		M_ScreenBrand m_ScreenBrand = new M_ScreenBrand();
		m_ScreenBrand.setBrand(new M_Screen(carBrandTemp.getTableId(), carBrandTemp.getTheName()));
		b.putSerializable("carBrandResult", m_ScreenBrand);
		fragment.setArguments(b);
		adapter.startFragmentFirst(fragment);
		view_carBrandScreen.getDrawerlayout().openDrawer(view_carBrandScreen.getFl_nextLayout());
	}

	/**
	 * Only getCount and getView carry data; getItem gives null and getItemId gives 0, so clicks
	 * index carBrandHotList directly.
	 */
	class HotBrandAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carBrandHotList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item_HotBrand item = null;
			// Recycles convertView when given one, assuming any recycled row is an Item_HotBrand.
			if (null == convertView) {
				item = new Item_HotBrand(context);

			} else {
				item = (Item_HotBrand) convertView;
			}
			item.setData(carBrandHotList.get(position));
			return item;
		}

	}
}

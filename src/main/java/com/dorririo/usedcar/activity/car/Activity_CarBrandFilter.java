/*
 * Shows the car brands as an alphabetised list with a hot-brand list and an A–Z side index;
 * tapping a brand opens a series-picker fragment in a drawer. onCreate builds the view, then
 * initVariable loads the brand data and attaches the adapters, then setListener wires up clicks
 * and the drawer. A tap on either list goes through onItemClick to setFragment, which pushes a
 * Fragment_CarSerialToPublish through the shared FragmentRideAdapter and opens the drawer. The
 * fragment closes itself through the close listener, which removes it and shuts the drawer again.
 */
package com.dorririo.usedcar.activity.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.adapter.BrandListBaseAdapter;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.customview.Item_HotBrand;
import com.dorririo.usedcar.fragment.Fragment_CarSerialToPublish;
import com.dorririo.usedcar.helper.FragmentCloseListener;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.utils.CarBrandListUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_CarBrandFilter;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Activity_CarBrandFilter extends FragmentActivity_Base implements AdapterView.OnItemClickListener, View.OnClickListener {

	private View_CarBrandFilter view_carBrandFilter;

	/**
	 * Hosts the drawer's fragments inside fl_nextLayout; setFragment and the close listener share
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

		view_carBrandFilter = new View_CarBrandFilter(context);
		setContentView(view_carBrandFilter.getView());

		initVariable();
		setListener();
	}

	/**
	 * initVariable:(初始化变量). <br/>
	 */
	private void initVariable() {
		adapter = new FragmentRideAdapter(Activity_CarBrandFilter.this, view_carBrandFilter.getFl_nextLayout().getId());

		carBrandList = new ArrayList<>();
		// A TreeMap keeps the pinyin keys sorted; two brands with the same pinyin share one key,
		// so the later one replaces the earlier.
		brandPinyin = new TreeMap<>();
		carBrandHotList = new ArrayList<>();

		hotAdapter = new HotBrandAdapter();
		view_carBrandFilter.getListView_HotBrand().setAdapter(hotAdapter);

		// Builds the letters "A" to "Z" for the side index: (char)(0 + 'A') is "A" and (char)(25 +
		// 'A') is "Z".
		String[] indices = new String[26];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = "" + (char) (i + 'A');
		}

		view_carBrandFilter.getQrt_brand().setLetters(indices);
		// The list must be filled before the pinyin map and BrandListBaseAdapter are built from
		// it.
		carBrandList.addAll(CarBrandListUtil.readCurCarBrand(context));

		for (W_CarBrand w : carBrandList) {
			try {
				// Keys are the whole name in pinyin, joined with no separator; a name that fails
				// conversion is logged and left out of the map.
				brandPinyin.put(PinyinHelper.toHanyuPinyinString(w.getTheName(), format, ""), w);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}

		// 初始化适配器
		mBrandListBaseAdapter = new BrandListBaseAdapter(Activity_CarBrandFilter.this, carBrandList);

		// This replaces carBrandHotList after hotAdapter was attached; the adapter still sees the
		// new list because it reads the field on each call.
		initHotBrand();

		//加载适配器
		view_carBrandFilter.getSlhl_brand().setAdapter(mBrandListBaseAdapter);
		// Passing null sets no action for header taps.
		view_carBrandFilter.getSlhl_brand().setOnHeaderClickListener(null);

		view_carBrandFilter.getQrt_brand().setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);

	}

	/**
	 * 点击右侧导航索引的对象
	 */
	QuickLocationRightTool.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new QuickLocationRightTool.OnTouchingLetterChangedListener() {

		@Override
		public void onTouchingLetterChanged(String word) {

			// With no items there is nothing to scroll to, and the loop below would not run.
			if (mBrandListBaseAdapter.getCount() == 0) {
				return;
			}
			int index = 0;
			for (int i = 0; i < mBrandListBaseAdapter.getCount(); i++) {

				// "A" always scrolls to the first item, without checking names.
				if ("A".equals(word)) {
					index = 0;
					break;
				}

				// For "#", index follows i and stops at the first name whose first character is
				// neither CJK nor accepted by WordUtil.isWord; if there is none, it ends on the
				// last item.
				if ("#".equals(word)) {
					index = i;
					// The cast requires the adapter's items to be Strings.
					String str = ((String) mBrandListBaseAdapter.getItem(i)).toUpperCase().substring(0, 1);

					if (!str.matches("[\\u4E00-\\u9FA5]") && !WordUtil.isWord(str)) {
						break;
					}
				} else {
					String name = ((String) mBrandListBaseAdapter.getItem(i)).toUpperCase();
					String str = name.substring(0, 1);
					// A Chinese first character is replaced by the uppercase first letter of its
					// first pinyin reading, so "宝马" is compared as "B".
					if (str.matches("[\\u4E00-\\u9FA5]")) {
						char[] chars = str.trim().toCharArray();
						try {
							String s = PinyinHelper.toHanyuPinyinStringArray(chars[0], format)[0];
							str = s.substring(0, 1).toUpperCase();
						} catch (BadHanyuPinyinOutputFormatCombination e) {
							e.printStackTrace();
						}
					}

					// index counts the leading items whose initial is below the touched letter,
					// which assumes the list is sorted by initial. For items "Audi", "BMW" and a
					// touch on "B": "A" < "B" gives index 1, then "B" >= "B" stops the loop, so
					// the list jumps to "BMW".
					if (WordUtil.character2ASCII(str) >= WordUtil.character2ASCII(word)) {
						break;
					}
					index++;
				}

			}

			// Adding the header view count keeps the jump from landing on a header row.
			view_carBrandFilter.getSlhl_brand().setSelectionFromTop(view_carBrandFilter.getSlhl_brand().getHeaderViewsCount() + index, 0);

		}
	};

	/**
	 * setListener:(设置监听). <br/>
	 */
	private void setListener() {
		view_carBrandFilter.getLayout_title().getLeftBtn().setOnClickListener(this);

		view_carBrandFilter.getSlhl_brand().setOnItemClickListener(this);
		view_carBrandFilter.getSlhl_brand().setOnItemClickListener(this);
		view_carBrandFilter.getDrawerlayout().setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// The no-button is shown only while the drawer is open.
				view_carBrandFilter.getNoBtn().setVisibility(View.VISIBLE);

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				view_carBrandFilter.getNoBtn().setVisibility(View.GONE);

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});

	}

	/**
	 * initHotBrand:(初始化热门品牌). <br/>
	 */
	private void initHotBrand() {
		carBrandHotList = CarBrandListUtil.readCurCarBrandHot(context);
		view_carBrandFilter.getListView_HotBrand().setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_leftBtn:
				finish();
				break;
		}

	}

	/**
	 * The fragment calls this to close itself: it is removed through the ride adapter and the
	 * drawer is closed.
	 */
	FragmentCloseListener listener = new FragmentCloseListener() {

		@Override
		public void setCloseDown(Fragment mFragment) {
			adapter.finishFragment(mFragment);
			view_carBrandFilter.getDrawerlayout().closeDrawer(view_carBrandFilter.getFl_nextLayout());
		}
	};

	/**
	 * Passes the brand to the fragment as "carBrand", and as an M_ScreenBrand built from its table
	 * id and name as "carBrandResult". The fragment is started before the drawer is opened.
	 */
	private void setFragment(W_CarBrand carBrandTemp) {
		Fragment_CarSerialToPublish fragment = new Fragment_CarSerialToPublish();
		fragment.setRideAdapter(adapter);
		fragment.setCloseListener(listener);
		Bundle b = new Bundle();
		b.putSerializable("carBrand", carBrandTemp);
		M_ScreenBrand normal = new M_ScreenBrand();
		normal.setBrand(new M_Screen(carBrandTemp.getTableId(), carBrandTemp.getTheName()));
		b.putSerializable("carBrandResult", normal);
		fragment.setArguments(b);
		adapter.startFragmentFirst(fragment);
		view_carBrandFilter.getDrawerlayout().openDrawer(view_carBrandFilter.getFl_nextLayout());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The hot-brand list and the main list share this handler, so the parent's id decides
		// which list the position indexes.
		if (parent.getId() == R.id.hotBrand) {
			setFragment(carBrandHotList.get(position));
		} else {
			setFragment(carBrandList.get(position));
		}

	}

	/**
	 * getItem and getItemId return placeholders; clicks read carBrandHotList by position instead.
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
			// Reuses convertView when there is one; the cast requires every recycled row to be an
			// Item_HotBrand.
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

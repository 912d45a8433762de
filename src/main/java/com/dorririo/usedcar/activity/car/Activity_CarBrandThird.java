/*
 * Shows a car brand list fetched from the server, grouped under sticky letter headers, with a
 * right-hand A to Z bar that scrolls the list and a drawer that holds a detail fragment for the
 * tapped brand. onCreate builds the view, then initVariable sets up adapters and posts the brand
 * request. Its success callback fills brandList and calls initView, which derives section start
 * positions and letters that the inner adapter reads for headers and indexing. A row tap hands the
 * brand to a new Fragment_CarSerialToThird in the drawer, and the close listener given to it
 * removes it and closes the drawer.
 */
package com.dorririo.usedcar.activity.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.fragment.Fragment_CarSerialToThird;
import com.dorririo.usedcar.helper.FragmentCloseListener;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_CarBrandThird;
import com.dorririo.usedcar.webinterface.HGetCarBrandList;
import com.dorririo.usedcar.webinterface.model.H_Base_Brand;
import com.dorririo.usedcar.webinterface.model.H_GetCarBrandList;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Activity_CarBrandThird extends FragmentActivity_Base implements
		android.widget.AdapterView.OnItemClickListener {

	private View_CarBrandThird view_carBrandThird;
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	private List<H_Base_Brand> brandList;
	/**
	 * Keyed by each brand name's pinyin, so the TreeMap keeps brands in pinyin order; two names
	 * with the same pinyin keep only the later brand.
	 */
	private Map<String, H_Base_Brand> brandPinyin;
	/**
	 * Manages the fragments shown in the drawer's next-fragment container, whose id is bound at
	 * creation.
	 */
	private FragmentRideAdapter fragmentAdapter;
	private ThirdBrandAdapter brandAdapter;
	/**
	 * List positions where each letter section starts, ascending with the first always 0; filled
	 * only once brands have arrived.
	 */
	private int[] mSectionIndices;
	/**
	 * Letter for each entry of mSectionIndices at the same index, used as header text, header id
	 * and SectionIndexer sections.
	 */
	private Character[] mSectionLetters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_carBrandThird = new View_CarBrandThird(context);
		setContentView(view_carBrandThird.getView());
		// Must run after setContentView, since initVariable reads child views of
		// view_carBrandThird.
		initVariable();
		setListener();
	}

	private void initVariable() {
		brandList = new ArrayList<H_Base_Brand>();
		brandPinyin = new TreeMap<String, H_Base_Brand>();
		fragmentAdapter = new FragmentRideAdapter(this, view_carBrandThird
				.getNextFragment().getId());
		brandAdapter = new ThirdBrandAdapter();
		view_carBrandThird.getListView_Brand().setAdapter(brandAdapter);
		// The request is asynchronous, so the list stays empty until onSuccess adds the server's
		// brands.
		new HGetCarBrandList(new UsedCarAjaxCallBack(context) {
			@Override
			public void onSuccess(String t) {
				H_GetCarBrandList h = HGetCarBrandList.getSuccessResult(t);
				brandList.addAll(h.getBrand_list());
				// initView reads brandList.get(0), so it is skipped for an empty result and no
				// sections are built.
				if (brandList.size() > 0)
					initView();
			};
		}).post();

		view_carBrandThird.getDrawerLayout().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves every touch unconsumed, so the drawer and its
						// children still handle it.
						return false;
					}
				});
		String[] indices = new String[26];
		// Code 65 is 'A', so i runs from 'A' at 0 to 'Z' at 25.
		for (int i = 0; i < 26; i++)
			indices[i] = "" + (char) (65 + i);
		view_carBrandThird.getQrt_brand().setLetters(indices);
		// Converts each brand name to pinyin with an empty separator; a name that cannot be
		// converted is logged and left out of the map.
		for (H_Base_Brand w : brandList) {
			try {
				brandPinyin.put(
						PinyinHelper
								.toHanyuPinyinString(w.getBrand_name(), format,
										""), w);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		view_carBrandThird.getQrt_brand().setOnTouchingLetterChangedListener(
				onTouchingLetterChangedListener);
	}

	private void initView() {
		// Section indices must be built before letters, because getSectionLetters reads
		// mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		brandAdapter.notifyDataSetChanged();
	}

	private void setListener() {
		view_carBrandThird.getLayout_title().getLeftBtn()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		view_carBrandThird.getListView_Brand().setOnItemClickListener(this);
	}

	/**
	 * Passed to each drawer fragment so it can remove itself through fragmentAdapter and close the
	 * drawer.
	 */
	FragmentCloseListener listener = new FragmentCloseListener() {
		@Override
		public void setCloseDown(Fragment fragment) {
			fragmentAdapter.finishFragment(fragment);
			view_carBrandThird.getDrawerLayout().closeDrawer(
					view_carBrandThird.getNextFragment());
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Fragment_CarSerialToThird fragment = new Fragment_CarSerialToThird();
		fragment.setCloseListener(listener);
		fragment.setRideAdapter(fragmentAdapter);
		Bundle b = new Bundle();
		// The fragment reads the tapped brand from its arguments under the "brandThird" key.
		b.putSerializable("brandThird", brandList.get(position));
		fragment.setArguments(b);
		fragmentAdapter.startFragmentFirst(fragment);
		view_carBrandThird.getDrawerLayout().openDrawer(
				view_carBrandThird.getNextFragment());
	}

	/**
	 * Sticky headers and section lookups both come from mSectionIndices and mSectionLetters, so
	 * neither is usable before initView has run.
	 */
	class ThirdBrandAdapter extends BaseAdapter implements
			StickyListHeadersAdapter, SectionIndexer {

		@Override
		public View getHeaderView(int position, View convertView,
				ViewGroup parent) {
			HeaderViewHolder holder;
			if (convertView == null) {
				holder = new HeaderViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.stickylist_header, parent, false);
				holder.text = (TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			// set header text as the upper-cased section letter
			CharSequence headerChar = "" + Character
					.toUpperCase(mSectionLetters[getSectionForPosition(position)]);
			holder.text.setText(headerChar);
			return convertView;
		}

		/**
		 * Rows in the same section get the same id and so share one header.
		 */
		@Override
		public long getHeaderId(int position) {
			// return the section letter as ID because this is
			// what headers are based upon
			return Character
					.toUpperCase(mSectionLetters[getSectionForPosition(position)]);
		}

		@Override
		public int getCount() {
			return brandList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the brand's initial rather than the brand; the letter listener casts it to
			// String.
			return brandList.get(position).getInitial();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.stickylist_item_layout, parent, false);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(brandList.get(position).getBrand_name());
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return mSectionLetters;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// Clamps out-of-range section numbers to the first or last section instead of
			// throwing.
			if (mSectionIndices.length == 0) {
				return 0;
			}

			if (sectionIndex >= mSectionIndices.length) {
				sectionIndex = mSectionIndices.length - 1;
			} else if (sectionIndex < 0) {
				sectionIndex = 0;
			}
			return mSectionIndices[sectionIndex];
		}

		/**
		 * Finds the first section start greater than position and returns the section before it;
		 * with starts [0, 2, 3], position 2 gives 1 and position 4 falls through to the last
		 * section, 2.
		 */
		@Override
		public int getSectionForPosition(int position) {
			for (int i = 0; i < mSectionIndices.length; i++) {
				if (position < mSectionIndices[i]) {
					return i - 1;
				}
			}
			return mSectionIndices.length - 1;
		}
	}

	QuickLocationRightTool.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new QuickLocationRightTool.OnTouchingLetterChangedListener() {
		@Override
		public void onTouchingLetterChanged(String s) {
			if (brandAdapter.getCount() == 0)
				return;
			int num = 0;
			for (int i = 0; i < brandAdapter.getCount(); i++) {
				// "A" always jumps to the top of the list.
				if ("A".equals(s)) {
					num = 0;
					break;
				}
				// For "#", num tracks the current row and the loop stops at the first initial that
				// is neither in the CJK ideograph range nor accepted by WordUtil.isWord; if none
				// qualifies, num ends at the last row.
				if ("#".equals(s)) {
					num = i;
					String str = ((String) brandAdapter.getItem(i))
							.toUpperCase().substring(0, 1);
					if (!str.matches("[\\u4E00-\\u9FA5]")&&!WordUtil.isWord(str))
						break;
				} else {
					String str = ((String) brandAdapter.getItem(i))
							.toUpperCase().substring(0, 1);
					// A Chinese initial is replaced by the upper-cased first letter of its first
					// pinyin reading so it compares with the touched Latin letter.
					if (str.matches("[\\u4E00-\\u9FA5]")) {
						char[] chars = str.trim().toCharArray();
						try {
							str = PinyinHelper.toHanyuPinyinStringArray(chars[0],
									format)[0].substring(0, 1).toUpperCase();
						} catch (BadHanyuPinyinOutputFormatCombination e) {
							e.printStackTrace();
						}
					}
					// Stops at the first row whose initial is at or after the touched letter, so
					// num counts earlier rows; with initials A, A, B, C and "B", num is 2.
					if (WordUtil.character2ASCII(str) >= WordUtil
							.character2ASCII(s)) {
						break;
					}
					num++;
				}
			}

			// Adds the list's header view count because list positions include header views.
			view_carBrandThird
					.getListView_Brand()
					.setSelectionFromTop(
							num
									+ view_carBrandThird.getListView_Brand()
											.getHeaderViewsCount(), 0);
		}
	};

	/**
	 * create SectionIndices
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		// Needs a non-empty brandList; initials above 255 are taken as Chinese and mapped to the
		// first letter of their pinyin.
		char lastFirstChar = brandList.get(0).getInitial().charAt(0);
		if (lastFirstChar > 255)
			lastFirstChar = PinyinHelper.toHanyuPinyinStringArray(lastFirstChar)[0]
					.charAt(0);
		sectionIndices.add(0);
		for (int i = 1; i < brandList.size(); i++) {
			char letter = brandList.get(i).getInitial().charAt(0);
			if (letter > 255)
				letter = PinyinHelper.toHanyuPinyinStringArray(letter)[0].charAt(0);
			// A new section starts only where the letter differs from the previous row, so
			// initials A, A, B, C give starts [0, 2, 3]; a letter that reappears after another
			// opens a second section.
			if (letter != lastFirstChar) {
				lastFirstChar = letter;
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	private Character[] getSectionLetters() {
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			// Applies the same pinyin mapping as getSectionIndices so each letter matches the
			// section it labels.
			char letter = brandList.get(mSectionIndices[i]).getInitial().charAt(0);
			if (letter > 255)
				letter = PinyinHelper.toHanyuPinyinStringArray(letter)[0].charAt(0);
			letters[i] = letter;
		}
		return letters;
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView text;
	}
}

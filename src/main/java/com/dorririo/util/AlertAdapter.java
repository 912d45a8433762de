/*
 * Supplies the rows of a list-style alert: the caller's items in order, then, when an exit label
 * is given, a blank spacer row and a cancel row. The map records which positions hold these
 * special rows. For each row, getView asks getBackground for a drawable that is rounded on the
 * top, bottom, both or neither, depending on whether the neighbouring rows are special, and it
 * shrinks spacer rows to a thin gap. Cancel rows are drawn in blue and all others in black.
 */
package com.dorririo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
class AlertAdapter extends BaseAdapter {
	public static final int TYPE_BUTTON = 0;
	public static final int TYPE_TITLE = 1;
	public static final int TYPE_EXIT = 2;
	public static final int TYPE_CANCEL = 3;
	public static final int TYPE_SPACE = 4;

	private boolean isTitle =  false;
	/** 位置到特殊条目类型的映射 **/
	private Map<Integer, Integer> map = new HashMap<Integer, Integer>();

	private List<String> items = new ArrayList<String>();;
	/** Activity上下文 **/
	private Context context;

	/**
	 * Map keys are read from items.size() before each add. For itemArgs {"A","B"} and exitItem
	 * "Exit", the list becomes A, B, "", Exit with map {2: TYPE_SPACE, 3: TYPE_CANCEL}. A null or
	 * empty exitItem adds neither row.
	 */
	public AlertAdapter(Context context, String[] itemArgs, String exitItem) {
		if (itemArgs != null && itemArgs.length != 0) {
	
			Collections.addAll(items, itemArgs);
		}
		this.context = context;

		if (exitItem != null && !exitItem.equals("")) {
			map.put(items.size(), TYPE_SPACE);
			items.add(""); // 分割线
			map.put(items.size(), TYPE_CANCEL);
			items.add(exitItem);
		}

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Position 0 is disabled only when isTitle is true; otherwise the BaseAdapter default applies.
	 */
	public boolean isEnabled(int position) {
		if (position == 0 && isTitle)
			return false;
		else
			return super.isEnabled(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String textString = (String) getItem(position);
		// Recycled views arrive here already styled for another row, so every size, padding and
		// colour below is set again on each call, not only on creation.
		if (convertView == null) {
			convertView = new TextView(context);
			((TextView) convertView).setGravity(Gravity.CENTER);

			((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20); 
		}
		int bg = getBackground(position);
		convertView.setBackgroundResource(bg);
		// Spacer rows get 5dip text and no padding, so they show only a thin gap. All other rows
		// get 20dip text and 10dip padding on every side, converted to pixels.
		if (bg == R.drawable.transparent) {
			((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5); 
			convertView.setPadding(0, 0, 0, 0);
		} else {
			((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20); 
			convertView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
					DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
		}
		// map.get is null for plain rows, so it is checked before the comparison to keep the
		// Integer from being unboxed as null.
		if (map.get(position) != null && map.get(position) == TYPE_CANCEL)
			((TextView) convertView).setTextColor(Color.rgb(34, 113, 232));
		else {
			((TextView) convertView).setTextColor(Color.GRAY);
			((TextView) convertView).setTextColor(Color.BLACK);
		}

		((TextView) convertView).setText(textString);
		return convertView;
	}

	private boolean isEmpty(int position) {
		return map.get(position) == null;
	}

	/**
	 * Plain rows get top, middle, bottom or single-row backgrounds from whether each neighbour is
	 * plain. A lone item at 0 gets selector_list_circle.
	 */
	private int getBackground(int positon) {
		// Special rows ignore their neighbours: spacers are transparent and any other mapped row
		// stands alone.
		if (map.get(positon) != null) {
			if (map.get(positon) == TYPE_SPACE) {
				return R.drawable.transparent;
			} else
				return R.drawable.selector_list_circle;
		} else if (positon == 0) {
			return positon + 1 < items.size() && isEmpty(positon + 1) ? R.drawable.selector_list_top : R.drawable.selector_list_circle;
		} else if (positon == items.size() - 1) {
			return isEmpty(positon - 1) ? R.drawable.selector_list_bottom : R.drawable.selector_list_circle;
		} else {
			// With items A, B, "", Exit, position 1 has a plain row above and the spacer below. It
			// therefore gets selector_list_bottom, while position 0 gets selector_list_top.
			if (isEmpty(positon - 1)) {
				return isEmpty(positon + 1) ? R.drawable.selector_list : R.drawable.selector_list_bottom;
			} else
				return isEmpty(positon + 1) ? R.drawable.selector_list_top : R.drawable.selector_list_circle;
		}
	}

}

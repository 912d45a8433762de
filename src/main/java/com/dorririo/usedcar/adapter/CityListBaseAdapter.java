/*
 * Copies each city into the inherited parallel lists, one row per city. The first letter is
 * upper-cased, so lower- and upper-case letters share one header.
 */
package com.dorririo.usedcar.adapter;

import android.content.Context;

import com.dorririo.usedcar.webinterface.model.W_Base_City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：按首字母分组，getItem 返回城市名称（行序同传入的列表）
 */
public class CityListBaseAdapter extends StickyNameAdapter {

	public CityListBaseAdapter(Context context, List<W_Base_City> list) {
		super(context, new ArrayList<String>(), new ArrayList<String>());
		for (W_Base_City w : list) {
			names.add(w.getTheName());
			heads.add(w.getFirstLetter().toUpperCase());
		}
	}
}

/*
 * Copies each brand into the inherited parallel lists, one row per brand. The first letter is
 * upper-cased, so lower- and upper-case letters share one header.
 */
package com.dorririo.usedcar.adapter;

import android.content.Context;

import com.dorririo.usedcar.webinterface.model.W_CarBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：按首字母分组，getItem 返回品牌名称（行序同传入的列表）
 */
public class BrandListBaseAdapter extends StickyNameAdapter {

	public BrandListBaseAdapter(Context context, List<W_CarBrand> list) {
		super(context, new ArrayList<String>(), new ArrayList<String>());
		for (W_CarBrand w : list) {
			names.add(w.getTheName());
			heads.add(w.getFirstLetter().toUpperCase());
		}
	}
}

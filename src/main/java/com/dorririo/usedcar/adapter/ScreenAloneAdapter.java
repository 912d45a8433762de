/*
 * Adapts a list of screen options to single-line rows. The row whose position equals the stored
 * selection is coloured main_blue and the rest text_main. The selection starts at 0, and
 * setSelection does not notify the list, so rows are recoloured only when they are next bound.
 */
package com.dorririo.usedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.webinterface.model.W_Base_Screen;

import java.util.List;

/**
 * 筛选弹出列表（单选）：选中的条目以主色显示
 */
public class ScreenAloneAdapter extends BaseAdapter {

	private Context context;
	private List<? extends W_Base_Screen> list;
	private int selection = 0;

	public ScreenAloneAdapter(Context context, List<? extends W_Base_Screen> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.stickylist_item_layout, parent, false);
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(list.get(position).getName());
		// The colour is set on every bind, so a recycled row never keeps the highlight from
		// another position.
		text.setTextColor(context.getResources().getColor(position == selection ? R.color.main_blue : R.color.text_main));
		return convertView;
	}
}

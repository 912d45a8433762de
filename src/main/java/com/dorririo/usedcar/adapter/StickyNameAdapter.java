/*
 * Serves two parallel lists to a sticky-header list view, reading names and heads by the same
 * index. The adapter keeps the caller's list objects rather than copies, so subclasses and
 * fragments fill or extend them in place. Either way, notifyDataSetChanged must follow before the
 * rows redraw. Rows and headers are inflated and bound through one shared helper.
 */
package com.dorririo.usedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

/**
 * Sticky list of names under group headers (initial letter, firm, series group): row i shows
 * names[i] under heads[i], getItem gives the name; rows of one group must be adjacent.
 */
public class StickyNameAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	protected Context context;
	protected List<String> names, heads;

	public StickyNameAdapter(Context context, List<String> names, List<String> heads) {
		this.context = context;
		this.names = names;
		this.heads = heads;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(R.layout.stickylist_item_layout, R.id.text, (String) getItem(position), convertView, parent);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return bind(R.layout.stickylist_header, R.id.text1, heads.get(position), convertView, parent);
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose head strings are equal share one header id, so a run of them shows one
		// header. For example, heads [A, A, B] give two headers.
		return heads.get(position).hashCode();
	}

	/**
	 * Inflates only when there is no view to recycle, then sets the text of the given TextView.
	 * Rows and headers use different layouts and text ids but the same path.
	 */
	private View bind(int layout, int textId, String text, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) convertView.findViewById(textId)).setText(text);
		return convertView;
	}
}

package com.dorririo.util.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Your adapter should implement this interface.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * 返回curPosition的父pos， 顶层索引由0开始递增
	 * @param position
	 * @return
	 */
	long getHeaderId(int position);

	/**
	 * Returns the header view for position, reusing convertView when it is not null.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);
}

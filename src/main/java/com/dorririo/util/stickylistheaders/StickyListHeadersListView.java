/*
 * setAdapter wraps a StickyListHeadersAdapter in a plain BaseAdapter. Each wrapped row combines an
 * optional header view with the adapter's own row, so the ListView sees one row per item. Data
 * observers are registered directly on the wrapped adapter, so its change notifications refresh
 * the list.
 */
package com.dorririo.util.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组列表：每组第一行的上方显示该组的 header。行位置与适配器位置一致。
 */
public class StickyListHeadersListView extends ListView {

	private OnHeaderClickListener onHeaderClickListener;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rows built before this is set have no header click handler until getView rebuilds them.
	 */
	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		onHeaderClickListener = listener;
	}

	public void setAdapter(final StickyListHeadersAdapter adapter) {
		super.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			/**
			 * Each row is a vertical LinearLayout holding the section header (first row of a
			 * section only) and the adapter's row; the tag keeps both for reuse.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				LinearLayout row = (LinearLayout) convertView;
				if (row == null) {
					row = new LinearLayout(getContext());
					row.setOrientation(LinearLayout.VERTICAL);
					// The tag holds the last header and item views in slots 0 and 1, so they go
					// back to the adapter as convert views when the row is reused.
					row.setTag(new View[2]);
				}
				View[] views = (View[]) row.getTag();
				// Children are cleared every time because a recycled row may or may not need a
				// header at its new position.
				row.removeAllViews();
				// A header shows wherever the header id differs from the previous item's. For
				// example, ids A, A, B give headers at positions 0 and 2.
				if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
					row.addView(views[0] = adapter.getHeaderView(position, views[0], row));
					if (onHeaderClickListener != null) {
						views[0].setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								onHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, adapter.getHeaderId(position));
							}
						});
					}
				}
				row.addView(views[1] = adapter.getView(position, views[1], row));
				return row;
			}
		});
	}

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId);
	}
}

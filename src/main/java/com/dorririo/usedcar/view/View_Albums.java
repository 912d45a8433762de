/*
 * Inflates the album-picker layout, keeps its list view, which gets no adapter here, and sets up
 * the title bar with a visible left button and the title 选择相册.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dorririo.usedcar.R;

public class View_Albums {

	private View container;
	private Layout_Title layout_title;
	private ListView listView_albums;

	public View_Albums(Context context) {

		container = LayoutInflater.from(context).inflate(
				R.layout.activity_albums, null);
		listView_albums = (ListView) container.findViewById(R.id.albums);

		// Created after inflation because the title views are found inside container.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("选择相册");
	}

	public View getView() {
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replaces only the root reference. listView_albums and layout_title still belong to the
	 * original layout.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public ListView getListView_albums() {
		return listView_albums;
	}

	public void setListView_albums(ListView listView_albums) {
		this.listView_albums = listView_albums;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
}

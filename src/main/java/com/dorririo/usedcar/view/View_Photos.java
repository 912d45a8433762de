/*
 * Inflates the photo layout, finds its grid by id and sets up a title bar with a visible back
 * button and a visible right-hand text reading 确定. Callers reach the grid and the title bar
 * through the getters; the grid reference points into the tree inflated in the constructor.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.dorririo.usedcar.R;

public class View_Photos {
	private View container;
	private Layout_Title layout_title;
	private GridView gridView_photos;
	
    public View_Photos(Context context){
    	// Inflated with no parent; the caller attaches the root from getView.
    	container = LayoutInflater.from(context).inflate(R.layout.activity_photos, null);
    	gridView_photos = (GridView) container.findViewById(R.id.photos);
    	layout_title = new Layout_Title(container);
    	layout_title.getLeftBtn().setVisibility(View.VISIBLE);
    	layout_title.getRightText().setVisibility(View.VISIBLE);
    	layout_title.getRightText().setText("确定");
    }
	public View getView() {
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	public void setContainer(View container) {
		this.container = container;
	}
	public GridView getGridView_photos() {
		return gridView_photos;
	}
	public void setGridView_photos(GridView gridView_photos) {
		this.gridView_photos = gridView_photos;
	}
	public Layout_Title getLayout_title() {
		return layout_title;
	}
	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
    
    
	
}

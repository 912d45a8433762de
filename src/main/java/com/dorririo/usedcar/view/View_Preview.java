/*
 * Inflates the preview layout and exposes its single ImageView through getPreview; getView and
 * getContainer return the same root, which the caller attaches because inflation passes no parent.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorririo.usedcar.R;

public class View_Preview {
	private View container;
	private ImageView preview;
	
	public View_Preview(Context context){
		this.container = LayoutInflater.from(context).inflate(R.layout.fragment_preview, null);
		preview = (ImageView) container.findViewById(R.id.preview);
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
	public ImageView getPreview() {
		return preview;
	}
	public void setPreview(ImageView preview) {
		this.preview = preview;
	}
	
}

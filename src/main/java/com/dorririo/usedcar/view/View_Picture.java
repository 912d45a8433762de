/*
 * Inflates a single-image layout and exposes its ImageView for the caller to fill, with the root
 * attached by the caller from getView. setContainer swaps the root only; image still refers to the
 * view found at construction.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorririo.usedcar.R;

public class View_Picture {
	private View container;
	private ImageView image;
	
	public View_Picture(Context context){
		this.container = LayoutInflater.from(context).inflate(R.layout.fragment_picture, null);
		image = (ImageView) container.findViewById(R.id.image);
	}
	public View getView() {
		return container;
	}
	public void setContainer(View container) {
		this.container = container;
	}
	public ImageView getImage() {
		return image;
	}
	public void setImage(ImageView image) {
		this.image = image;
	}
	
}

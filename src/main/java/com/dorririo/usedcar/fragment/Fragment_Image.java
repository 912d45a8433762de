/*
 * Shows a single image file in a View_Image. The path comes from the "picture" argument and is
 * decoded at reduced size when the view is created. setImage swaps in another file at full size.
 * The context saved in onAttach is needed before onCreateView.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorririo.usedcar.view.View_Image;

/**
 * 显示图片的fragment
 */
public class Fragment_Image extends Fragment {

	private Context context;
	private View_Image view_image;

	private String imagePath;

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_image = new View_Image(context);

		initVariable();

		return view_image.getView();
	}

	private void initVariable() {
		imagePath = getArguments().getString("picture");
		view_image.getImageView_image().setImageDrawable(null);
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// A sample size of 2 halves each side, e.g. 4000x3000 decodes to 2000x1500, a quarter of
		// the pixels.
		ops.inSampleSize = 2;
		view_image.getImageView_image().setImageBitmap(BitmapFactory.decodeFile(imagePath, ops));
	}

	public void setImage(String path) {
		// Requires onCreateView to have run first, since view_image is set there.
		view_image.getImageView_image().setImageDrawable(null);
		view_image.getImageView_image().setImageBitmap(BitmapFactory.decodeFile(path));
	}
}

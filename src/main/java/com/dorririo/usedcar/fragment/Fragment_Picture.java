/*
 * Full-screen image page: reads the URL from the "image" argument and loads it into View_Picture
 * through the app-wide bitmap helper.
 */
package com.dorririo.usedcar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.view.View_Picture;

public class Fragment_Picture extends Fragment {
	private Context context;
	private View_Picture view_picture;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		view_picture = new View_Picture(context);
		initVariable();
		
		return view_picture.getView();
	}
	
	private void initVariable() {
		// Arguments holding an "image" key must be set before the fragment is shown, because they
		// are read without a null check.
		Bundle data = getArguments();
		String imageUrl = data.getString("image");
		App.finalBitmapHelper.display(view_picture.getImage(), imageUrl);
	}
}

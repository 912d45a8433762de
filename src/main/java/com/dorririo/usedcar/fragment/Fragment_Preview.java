/*
 * Shows one preview picture named by the "picture" argument through the shared bitmap helper,
 * using adverImage as both the loading and the failure image, and passes taps on it to a listener
 * the host supplies.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.view.View_Preview;

public class Fragment_Preview extends Fragment {
	private Context context;
	private View_Preview view_preview;
	private View.OnClickListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the activity as the context so it is ready before onCreateView builds the view.
		this.context = activity;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	view_preview = new View_Preview(context);
    	this.initVariable();
        return view_preview.getView();
    }
    
    private void initVariable() {
    	Bundle bundle = this.getArguments();
    	String path = bundle.getString("picture");
    	App.finalBitmapHelper.display(view_preview.getPreview(), path, App.finalBitmapHelper.adverImage, App.finalBitmapHelper.adverImage);
    	// The listener is read once, when the view is built, so setListener must be called before
    	// onCreateView; a null listener leaves the picture without a click handler.
    	view_preview.getPreview().setOnClickListener(listener);
    }
   
    public void setListener(View.OnClickListener listener) {
    	this.listener = listener;
    }
    
}

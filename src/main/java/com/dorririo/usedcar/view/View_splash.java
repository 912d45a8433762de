/*
 * Inflates the splash layout with no parent and keeps its root plus the ViewPager found by id,
 * which the caller fills and attaches.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.dorririo.usedcar.R;

public class View_splash {

	private View container;
	private ViewPager viewPager_splash;
	


	public View_splash(Context context) {
		this.container=LayoutInflater.from(context).inflate(R.layout.activity_splash, null);
		
		this.viewPager_splash=(ViewPager) this.container.findViewById(R.id.splash);
	}

	public View getView(){
		return this.container;
	}
	
	/**
	 * Only the root is replaced; viewPager_splash still refers to the pager from the first
	 * inflation.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public ViewPager getViewPager_splash() {
		return viewPager_splash;
	}

	public void setViewPager_splash(ViewPager viewPager_splash) {
		this.viewPager_splash = viewPager_splash;
	}

}

package com.dorririo.usedcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks fragments in one container (the side drawer of the brand pickers): the first one
 * replaces whatever was there, later ones ride on top, finishing one uncovers the one below.
 */
public class FragmentRideAdapter {

	private FragmentManager fragmentManager;
	private int containerId;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentRideAdapter(FragmentActivity activity, int containerId) {
		this.fragmentManager = activity.getSupportFragmentManager();
		this.containerId = containerId;
	}

	public void startFragmentFirst(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment f : fragments)
			transaction.remove(f);
		fragments.clear();
		fragments.add(fragment);
		transaction.add(containerId, fragment).commit();
	}

	public void startFragment(Fragment fragment) {
		fragments.add(fragment);
		fragmentManager.beginTransaction().add(containerId, fragment).commit();
	}

	public void finishFragment(Fragment fragment) {
		fragments.remove(fragment);
		fragmentManager.beginTransaction().remove(fragment).commit();
	}
}

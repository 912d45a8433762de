/*
 * Shows the series of the brand passed as "brandThird", loaded from the network after the view is
 * built. The list starts empty. When the HGetCarSeriesList request succeeds, seriesList, names and
 * groups grow together and the adapter is notified. Tapping a row pushes the model fragment with
 * the brand and that series id through the ride adapter. The owner must call setRideAdapter and
 * setCloseListener before the user taps.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.adapter.StickyNameAdapter;
import com.dorririo.usedcar.helper.FragmentCloseListener;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.view.View_CarSerialToThird;
import com.dorririo.usedcar.webinterface.HGetCarSeriesList;
import com.dorririo.usedcar.webinterface.model.H_Base_Brand;
import com.dorririo.usedcar.webinterface.model.H_Base_Series;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the che300 series of one brand under their group headers. Tapping a series opens its
 * models on top.
 */
public class Fragment_CarSerialToThird extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onAttach, before onCreateView uses it for the view, the adapter and the request
	 * callback.
	 */
	private Context context;
	private View_CarSerialToThird view_carSerialToThird;
	private H_Base_Brand h_brand;
	/**
	 * Parallel to names and groups. Row i comes from seriesList.get(i).
	 */
	private List<H_Base_Series> seriesList = new ArrayList<H_Base_Series>();
	/**
	 * The adapter is built over these lists and notified after they grow, instead of being rebuilt
	 * for each reply.
	 */
	private List<String> names = new ArrayList<String>(), groups = new ArrayList<String>();
	private StickyNameAdapter adapter;
	private FragmentRideAdapter rideAdapter;
	private FragmentCloseListener closeListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_carSerialToThird = new View_CarSerialToThird(context);
		initVariable();
		setListener();
		return view_carSerialToThird.getView();
	}

	private void initVariable() {
		h_brand = (H_Base_Brand) getArguments().getSerializable("brandThird");
		view_carSerialToThird.getTextView_name().setText(h_brand.getBrand_name());
		// Created before the request is sent, so the list shows empty until the reply arrives, and
		// rows cannot be tapped before then.
		adapter = new StickyNameAdapter(context, names, groups);
		view_carSerialToThird.getListView_serial().setAdapter(adapter);
		// che300 replies are not the W_Base envelope, so onSuccess is overridden.
		new HGetCarSeriesList(new UsedCarAjaxCallBack(context) {
			@Override
			public void onSuccess(String t) {
				// Each series appends to all three lists in one pass, which keeps positions
				// aligned for onItemClick.
				for (H_Base_Series h : HGetCarSeriesList.getSuccessResult(t).getSeries_list()) {
					seriesList.add(h);
					names.add(h.getSeries_name());
					groups.add(h.getSeries_group_name());
				}
				// Notified once after the whole loop, so the list redraws a single time per reply.
				adapter.notifyDataSetChanged();
			}
		}, h_brand.getBrand_id()).post();
	}

	private void setListener() {
		view_carSerialToThird.getLayout_title().getLeftBtn()
				.setOnClickListener(this);
		view_carSerialToThird.getListView_serial().setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftBtn:
			// The owner's listener decides how this fragment is closed.
			closeListener.setCloseDown(this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Fragment_CarModelToThird fragment = new Fragment_CarModelToThird();
		fragment.setRideAdapter(rideAdapter);
		Bundle b = new Bundle();
		b.putSerializable("brandThird", h_brand);
		// Only the series id is passed. The model fragment receives the brand object plus this id.
		b.putInt("seriesId", seriesList.get(position).getSeries_id());
		fragment.setArguments(b);
		rideAdapter.startFragment(fragment);
	}

	/**
	 * Must be set before a row is tapped, because onItemClick calls startFragment on it.
	 */
	public void setRideAdapter(FragmentRideAdapter rideAdapter) {
		this.rideAdapter = rideAdapter;
	}

	public void setCloseListener(FragmentCloseListener closeListener) {
		this.closeListener = closeListener;
	}
}

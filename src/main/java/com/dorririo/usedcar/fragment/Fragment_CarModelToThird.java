/*
 * Reads the brand and series id from its arguments, requests that series' models, and fills three
 * lists kept in step: model objects for clicks, plus the names and year labels shown by a
 * StickyNameAdapter. A row click copies the series and brand ids into the chosen model and
 * finishes the host activity with it. The title's back button removes only this fragment, through
 * the FragmentRideAdapter the host must set first.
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
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.view.View_CarModelToThird;
import com.dorririo.usedcar.webinterface.HGetCarModelList;
import com.dorririo.usedcar.webinterface.model.H_Base_Brand;
import com.dorririo.usedcar.webinterface.model.H_Base_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the che300 models of one series under model-year headers. Tapping a model returns it,
 * with its series and brand ids, as "thirdResult".
 */
public class Fragment_CarModelToThird extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private View_CarModelToThird view_carModelToThird;
	private H_Base_Brand h_brand;
	private int seriesId;
	/**
	 * modelList, names and years grow together, so one row position indexes all three. The adapter
	 * reads names and years by reference.
	 */
	private List<H_Base_Model> modelList = new ArrayList<H_Base_Model>();
	private List<String> names = new ArrayList<String>(), years = new ArrayList<String>();
	private StickyNameAdapter adapter;
	private FragmentRideAdapter rideAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept from onAttach because onCreateView needs a context to build the view.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_carModelToThird = new View_CarModelToThird(context);
		initVariable();
		setListener();
		return view_carModelToThird.getView();
	}

	private void initVariable() {
		// Arguments must carry brandThird and seriesId. getInt gives 0 when seriesId is missing.
		h_brand = (H_Base_Brand) getArguments().getSerializable("brandThird");
		seriesId = getArguments().getInt("seriesId");
		adapter = new StickyNameAdapter(context, names, years);
		view_carModelToThird.getListView_model().setAdapter(adapter);
		// The reply arrives asynchronously, and the list stays empty until onSuccess runs.
		new HGetCarModelList(new UsedCarAjaxCallBack(context) {
			@Override
			public void onSuccess(String t) {
				for (H_Base_Model h : HGetCarModelList.getSuccessResult(t).getModel_list()) {
					modelList.add(h);
					names.add(h.getModel_name());
					// Each year label gets 款 appended, so year Y becomes Y款. Equal labels share
					// one sticky header, so models need to arrive grouped by year.
					years.add(h.getModel_year() + "款");
				}
				// Needed because the adapter's lists were changed in place.
				adapter.notifyDataSetChanged();
			}
		}, seriesId).post();
	}

	private void setListener() {
		view_carModelToThird.getLayout_title().getLeftBtn()
				.setOnClickListener(this);
		view_carModelToThird.getListView_model().setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftBtn:
			rideAdapter.finishFragment(this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		H_Base_Model model = modelList.get(position);
		// The model kept in modelList is changed before it is returned.
		model.setSerialId(seriesId);
		model.setBrandId(h_brand.getBrand_id());
		// The extra goes into the activity's own intent, which then serves as the result.
		getActivity().setResult(Activity.RESULT_OK,
				getActivity().getIntent().putExtra("thirdResult", model));
		// Finishing the host activity delivers thirdResult to whichever activity started it for a
		// result.
		getActivity().finish();
	}

	public void setRideAdapter(FragmentRideAdapter rideAdapter) {
		this.rideAdapter = rideAdapter;
	}
}

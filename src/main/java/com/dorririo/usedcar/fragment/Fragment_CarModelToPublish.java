/*
 * Shows the car models of one series as a flat list with sticky model-year headers, and returns
 * the single model the user taps. The series (W_CarSerial) and the result object (M_ScreenBrand)
 * both come from the fragment arguments. The adapter and onItemClick share one rule: positions run
 * through each year's models in order, so the flat index is counted by walking the nested lists. A
 * tap records the year and the model into the M_ScreenBrand, sets it as the activity's RESULT_OK
 * extra and finishes the activity. The back button instead hands the fragment to the
 * FragmentRideAdapter to close.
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
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.view.View_CarModelToPublish;
import com.dorririo.usedcar.webinterface.model.W_CarModel;
import com.dorririo.usedcar.webinterface.model.W_CarSerial;
import com.dorririo.usedcar.webinterface.model.W_ModelYear;
import com.dorririo.util.stickylistheaders.StickyListHeadersAdapter;

public class Fragment_CarModelToPublish extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is ready when
	 * the view and the adapter's inflations need it.
	 */
	private Context context;
	private View_CarModelToPublish view_carModelToPublish;
	private W_CarSerial w_carSerial;
	private ModelPublishAdapter adapter;
	/**
	 * Only assigned through setRideAdapter; onClick dereferences it, so it must be set before the
	 * back button can be tapped.
	 */
	private FragmentRideAdapter rideAdapter;
	private M_ScreenBrand m_screenBrand;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_carModelToPublish = new View_CarModelToPublish(context);
		initVariable();
		setListener();
		return view_carModelToPublish.getView();
	}

	/**
	 * The arguments must carry a W_CarSerial under "carSerial" and an M_ScreenBrand under
	 * "carBrandResult"; the latter is the object that is filled in and sent back.
	 */
	private void initVariable() {
		w_carSerial = (W_CarSerial) getArguments().getSerializable("carSerial");
		m_screenBrand = (M_ScreenBrand) getArguments().getSerializable(
				"carBrandResult");
		adapter = new ModelPublishAdapter();
		view_carModelToPublish.getListView_carModel().setAdapter(adapter);
	}

	private void setListener() {
		view_carModelToPublish.getLayout_title().getLeftBtn()
				.setOnClickListener(this);
		view_carModelToPublish.getListView_carModel().setOnItemClickListener(
				this);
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
		// n counts models across all years in display order until it reaches the tapped position.
		// For example, with years holding 2 and 3 models, position 3 is year 1, model 1. If no
		// model matches, nothing is returned and the activity stays open.
		int n = 0;
		for (W_ModelYear w_modelYear : w_carSerial.getModelYearList()) {
			for (W_CarModel w_carModel : w_modelYear.getCarModelList()) {
				if (n == position) {
					m_screenBrand.setModelYear(new M_Screen(w_modelYear
							.getTableId(), w_modelYear.getTheName()));
					m_screenBrand.getModel().add(
							new M_Screen(w_carModel.getTableId(), w_carModel
									.getTheName()));

					// The extra is added to the activity's own launching intent, and that same
					// intent is handed back as the result.
					getActivity().setResult(
							Activity.RESULT_OK,
							getActivity()
									.getIntent()
									.putExtra("carBrandResult", m_screenBrand));
					getActivity().finish();

					return;
				}
				n++;
			}
		}
	}

	public void setRideAdapter(FragmentRideAdapter rideAdapter) {
		this.rideAdapter = rideAdapter;
	}

	class ViewHolder {
		TextView text;
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ModelPublishAdapter extends BaseAdapter implements
			StickyListHeadersAdapter, SectionIndexer {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.stickylist_item_layout, parent, false);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Uses the same flat walk as onItemClick to find the row's year and model. A position
			// past the last model returns the view with no new text.
			int n = 0;
			for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
				for (int j = 0; j < w_carSerial.getModelYearList().get(i)
						.getCarModelList().size(); j++) {
					if (n == position) {
						holder.text.setText(w_carSerial.getModelYearList()
								.get(i).getTheName()
								+ "款 "
								+ w_carSerial.getModelYearList().get(i)
										.getCarModelList().get(j).getTheName());
						return convertView;
					}
					n++;
				}
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		/**
		 * The row count is the total number of models over all years, so it matches the positions
		 * counted in getView and onItemClick.
		 */
		@Override
		public int getCount() {
			int count = 0;
			for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
				count += w_carSerial.getModelYearList().get(i).getCarModelList()
						.size();
			}
			return count;
		}

		@Override
		public View getHeaderView(int position, View convertView,
				ViewGroup parent) {
			HeaderViewHolder holder;
			if (convertView == null) {
				holder = new HeaderViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.stickylist_header, parent, false);
				holder.text = (TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			holder.text.setText(w_carSerial.getModelYearList()
					.get(getSectionForPosition(position)).getTheName() + "款");
			return convertView;
		}

		/**
		 * The header id is the year index. The running total of model counts is compared against
		 * the position: with years of 2 and 3 models, positions 0–1 give 0 and positions 2–4 give
		 * 1. Out-of-range positions fall back to 0.
		 */
		@Override
		public long getHeaderId(int position) {
			int count = 0;
			for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
				count += w_carSerial.getModelYearList().get(i).getCarModelList()
						.size();
				if (position < count) {
					return i;
				}
			}
			return 0;
		}

		@Override
		public Object[] getSections() {
			return new Object[0];
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			int count = 0;
			for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
				count += w_carSerial.getModelYearList().get(i).getCarModelList()
						.size();
				if (position < count) {
					return i;
				}
			}
			return 0;
		}
	}

}

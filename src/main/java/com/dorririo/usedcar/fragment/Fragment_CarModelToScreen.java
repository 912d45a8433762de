/*
 * Lets the user pick several car models of one series, grouped by model year under sticky headers,
 * and returns them in an M_ScreenBrand. When the view is created, a selectable "全部" row is
 * inserted at the head of each year's list inside the shared W_CarSerial. clearData removes those
 * rows again before leaving through the title buttons. Taps toggle the per-model isSelected flags
 * and keep each year's "全部" row consistent with its models. The carSelect counter decides whether
 * the confirm text in the title is shown. On confirm, every selected model is copied into the
 * result, which is then set as RESULT_OK before the activity finishes.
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
import com.dorririo.usedcar.view.View_CarModelToSrceen;
import com.dorririo.usedcar.webinterface.model.W_CarModel;
import com.dorririo.usedcar.webinterface.model.W_CarSerial;
import com.dorririo.usedcar.webinterface.model.W_ModelYear;
import com.dorririo.util.stickylistheaders.StickyListHeadersAdapter;

public class Fragment_CarModelToScreen extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private View_CarModelToSrceen view_carModelToSrceen;
	private W_CarSerial w_carSerial;
	private ModelScreenAdapter adapter;
	private FragmentRideAdapter rideAdapter;
	/**
	 * Net number of model selections made by taps in this fragment; the title's right text is
	 * hidden when it is 0 and shown otherwise.
	 */
	private int carSelect = 0;
	private M_ScreenBrand m_screenBrand;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_carModelToSrceen = new View_CarModelToSrceen(context);
		initVariable();
		setListener();
		return view_carModelToSrceen.getView();
	}

	/**
	 * This mutates the W_CarSerial from the arguments. The break only leaves the inner loop, so
	 * every year still gets its "全部" row at index 0, and the right text is shown if any model
	 * arrives already selected.
	 */
	private void initVariable() {
		w_carSerial = (W_CarSerial) getArguments().getSerializable("carSerial");
		m_screenBrand = (M_ScreenBrand) getArguments().getSerializable(
				"carBrandResult");
		adapter = new ModelScreenAdapter();
		view_carModelToSrceen.getListView_carModel().setAdapter(adapter);

		for (W_ModelYear w_modelYear : w_carSerial.getModelYearList()) {
			for (W_CarModel w_carModel : w_modelYear.getCarModelList()) {
				if (w_carModel.isSelected()) {
					view_carModelToSrceen.getLayout_title().getRightText()
							.setVisibility(View.VISIBLE);
					break;
				}
			}
			// Each model year gets a leading "all" entry
			w_modelYear.getCarModelList().add(0,
					new W_CarModel(Integer.valueOf(0), "全部"));
		}
	}

	private void setListener() {
		view_carModelToSrceen.getLayout_title().getLeftBtn()
				.setOnClickListener(this);
		view_carModelToSrceen.getLayout_title().getRightText()
				.setOnClickListener(this);
		view_carModelToSrceen.getListView_carModel().setOnItemClickListener(
				this);
		view_carModelToSrceen.getTextView_carModelAll()
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_rightTxt:
			clearData();
			alFinish();
			break;
		case R.id.title_leftBtn:
			clearData();
			rideAdapter.finishFragment(this);
			break;
		// Returns the M_ScreenBrand exactly as it was received, with no models added.
		case R.id.all:
			getActivity().setResult(
					Activity.RESULT_OK,
					getActivity().getIntent().putExtra("carBrandResult",
							m_screenBrand));
			getActivity().finish();
			break;
		}
	}

	/**
	 * Runs after clearData, so the inserted "全部" rows with table id 0 are gone and only real
	 * models flagged isSelected are added to the result.
	 */
	private void alFinish() {
		for (W_ModelYear w_modelYear : w_carSerial.getModelYearList()) {
			for (W_CarModel w_carModel : w_modelYear.getCarModelList()) {
				if (w_carModel.isSelected())
					m_screenBrand.getModel().add(
							new M_Screen(w_carModel.getTableId(), w_carModel
									.getTheName()));
			}
		}

		getActivity().setResult(
				Activity.RESULT_OK,
				getActivity().getIntent().putExtra("carBrandResult",
						m_screenBrand));
		getActivity().finish();
	}

	// Removes the leading "all" entries added in initVariable
	private void clearData() {
		// Must run exactly once after initVariable; a second call would remove the first real
		// model of each year.
		for (W_ModelYear w_modelYear : w_carSerial.getModelYearList()) {
			w_modelYear.getCarModelList().remove(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set when the tapped row is a year's "全部" row, so the single-row counter update below is
		// skipped.
		boolean tgAll = false;

		int n = 0;
		for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
			for (int j = 0; j < w_carSerial.getModelYearList().get(i)
					.getCarModelList().size(); j++) {
				// The walk also counts the "全部" rows. With a year of 3 models, positions 0–3 cover
				// that year, and position 0 is its "全部" row.
				if (n == position) {
					boolean isSelected = w_carSerial.getModelYearList().get(i)
							.getCarModelList().get(j).isSelected();

					w_carSerial.getModelYearList().get(i).getCarModelList()
							.get(j).setIsSelected(!isSelected);

					// Toggling the "all" row gives every row of that year its new state. Each model
					// whose state changes moves carSelect by one; the "all" row itself, already
					// toggled above, is not counted.
					if (j == 0) {
						tgAll = true;
						for (W_CarModel w_carModel : w_carSerial
								.getModelYearList().get(i).getCarModelList()) {
							// Worked example: a year has "全部" plus models A (selected), B and C.
							// Tapping "全部" when isSelected is false sets row 0 to true. A and row
							// 0 already differ from false, while B and C match it, so carSelect
							// rises by 2 and all rows end up true.
							if (w_carModel.isSelected() == isSelected)
								carSelect += isSelected ? -1 : 1;
							w_carModel.setIsSelected(!isSelected);
						}
					} else {
						// Toggling a single model clears the year's "全部" row; the check below may
						// set it again.
						w_carSerial.getModelYearList().get(i).getCarModelList()
								.get(0).setIsSelected(false);
					}

					// Starts at index 1 to skip the "全部" row. If every model of the year is
					// selected, the "全部" row is marked selected. A year with no models also ends
					// up with its "全部" row selected.
					boolean anyUnselected = false;
					int k = 0;
					for (k = 1; k < w_carSerial.getModelYearList().get(i)
							.getCarModelList().size(); k++) {
						if (!w_carSerial.getModelYearList().get(i)
								.getCarModelList().get(k).isSelected()) {
							anyUnselected = true;
						}
					}
					if (!anyUnselected)
						w_carSerial.getModelYearList().get(i).getCarModelList()
								.get(0).setIsSelected(true);

					adapter.notifyDataSetChanged();

					// A single-model tap moves carSelect by one in the direction of the toggle.
					// The "全部" case was already counted in the loop above.
					if (!isSelected && !tgAll)
						carSelect++;
					else if (!tgAll)
						carSelect--;

					// The confirm text is visible only while the net selection count is non-zero.
					if (carSelect == 0) {
						view_carModelToSrceen.getLayout_title().getRightText()
								.setVisibility(View.INVISIBLE);
					} else {
						view_carModelToSrceen.getLayout_title().getRightText()
								.setVisibility(View.VISIBLE);
					}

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

	class ModelScreenAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_carmodeltoscreen, parent, false);
				holder.text = (TextView) convertView.findViewById(R.id.carModel);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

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

						// The row's text view takes the selected state from the model's isSelected
						// flag, including on recycled views.
						holder.text.setSelected(w_carSerial.getModelYearList()
								.get(i).getCarModelList().get(j).isSelected());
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

		@Override
		public int getCount() {
			// Includes one "全部" row per year while those rows are present, matching the positions
			// walked in getView and onItemClick.
			int count = 0;
			for (int i = 0; i < w_carSerial.getModelYearList().size(); i++) {
				count += w_carSerial.getModelYearList().get(i).getCarModelList()
						.size();
			}
			return count;
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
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
			holder.text.setText(w_carSerial.getModelYearList().get(getSectionForPosition(position)).getTheName() + "款");
			return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			// Returns the year index for the position. With years of 4 and 2 rows (each including
			// "全部"), positions 0–3 give 0 and positions 4–5 give 1.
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

/*
 * Shows the series of the brand passed in the arguments, grouped by firm, and when one is tapped
 * records it in the brand result and pushes the model list through the ride adapter. onAttach
 * stores the context. onCreateView builds the view, then initVariable fills the list from the
 * arguments and setListener wires the back button and row taps. setRideAdapter and
 * setCloseListener must be called before the user taps, since both handlers use those fields
 * directly. Rows and serialList are filled in the same loop, so a tapped position maps straight
 * back to its series.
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

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.adapter.FragmentRideAdapter;
import com.dorririo.usedcar.adapter.StickyNameAdapter;
import com.dorririo.usedcar.helper.FragmentCloseListener;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.view.View_CarSerialToPublish;
import com.dorririo.usedcar.webinterface.model.W_CarBrand;
import com.dorririo.usedcar.webinterface.model.W_CarFirm;
import com.dorririo.usedcar.webinterface.model.W_CarSerial;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the series of one brand under sticky firm headers. Tapping a series writes it into the
 * brand result and opens its models on top.
 */
public class Fragment_CarSerialToPublish extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onAttach; the lifecycle runs onAttach before onCreateView, so the context is ready
	 * when the view and adapter are built.
	 */
	private Context context;
	private View_CarSerialToPublish view_carSerialToPublish;
	private W_CarBrand w_carBrand;
	/**
	 * Selection carried through the flow; it is read from the arguments and passed on to the model
	 * fragment under the same key.
	 */
	private M_ScreenBrand m_screenBrand;
	/**
	 * Flattened in firm order, then series order. Index i is the series shown in row i.
	 */
	private List<W_CarSerial> serialList = new ArrayList<W_CarSerial>();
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
		view_carSerialToPublish = new View_CarSerialToPublish(context);
		initVariable();
		setListener();
		return view_carSerialToPublish.getView();
	}

	private void initVariable() {
		// The arguments must hold both "carBrand" and "carBrandResult"; without arguments this
		// line throws.
		w_carBrand = (W_CarBrand) getArguments().getSerializable("carBrand");
		m_screenBrand = (M_ScreenBrand) getArguments().getSerializable(
				"carBrandResult");
		App.finalBitmapHelper.display(view_carSerialToPublish.getImageView_icon(), w_carBrand.getImagePath());
		view_carSerialToPublish.getTextView_brand().setText(w_carBrand.getTheName());
		// These are parallel lists. For example, firm A with series X and Y plus firm B with
		// series Z gives names [X,Y,Z], firms [A,A,B] and serialList [X,Y,Z].
		List<String> names = new ArrayList<String>(), firms = new ArrayList<String>();
		for (W_CarFirm w_carFirm : w_carBrand.getCarFirmList()) {
			for (W_CarSerial w_carSerial : w_carFirm.getCarSerialList()) {
				serialList.add(w_carSerial);
				names.add(w_carSerial.getTheName());
				firms.add(w_carFirm.getTheName());
			}
		}
		view_carSerialToPublish.getListView_serial().setAdapter(
				new StickyNameAdapter(context, names, firms));
	}

	private void setListener() {
		view_carSerialToPublish.getLayout_title().getLeftBtn()
				.setOnClickListener(this);
		view_carSerialToPublish.getListView_serial().setOnItemClickListener(this);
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
		W_CarSerial w_carSerial = serialList.get(position);
		// The chosen series is written before the push, so the model fragment receives it inside
		// "carBrandResult".
		m_screenBrand.setSerial(new M_Screen(w_carSerial.getTableId(), w_carSerial.getTheName()));
		Fragment_CarModelToPublish fragment = new Fragment_CarModelToPublish();
		// The next fragment shares this ride adapter, so it can push further fragments on the same
		// stack.
		fragment.setRideAdapter(rideAdapter);
		Bundle b = new Bundle();
		b.putSerializable("carSerial", w_carSerial);
		b.putSerializable("carBrandResult", m_screenBrand);
		fragment.setArguments(b);
		rideAdapter.startFragment(fragment);
	}

	/**
	 * Must be set before any row is tapped, because onItemClick calls startFragment on it.
	 */
	public void setRideAdapter(FragmentRideAdapter rideAdapter) {
		this.rideAdapter = rideAdapter;
	}

	public void setCloseListener(FragmentCloseListener closeListener) {
		this.closeListener = closeListener;
	}
}

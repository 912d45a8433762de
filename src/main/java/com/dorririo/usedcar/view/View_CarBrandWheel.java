package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.wheelview.WheelView;

/**
 * Holds the three wheels and their "all" labels from the wheel layout. Unlike the other two
 * screens, it has no drawer and no width setup.
 */
public class View_CarBrandWheel {
	private View container;
	private WheelView wheel_Brand, wheel_Serial, wheel_ModelYear;
	private TextView button_sure, textView_allBrand, textView_allSerial,
			textView_allModelYear;
	private LinearLayout layout_sure;
	private Layout_Title layout_title;

	public View_CarBrandWheel(Context context) {
		// A null root drops the layout's top-level params until the view is attached to a parent.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_carbrandwheel, null);
		wheel_Brand = (WheelView) container.findViewById(R.id.brandWheel);
		wheel_Serial = (WheelView) container.findViewById(R.id.serialWheel);
		wheel_ModelYear = (WheelView) container.findViewById(R.id.modelYear);
		// The field is typed TextView, so any TextView subclass under this id passes the cast. A
		// view of another type throws ClassCastException here.
		button_sure = (TextView) container.findViewById(R.id.sure);
		layout_sure = (LinearLayout) container.findViewById(R.id.layout_sure);
		textView_allBrand = (TextView) container.findViewById(R.id.allBrand);
		textView_allSerial = (TextView) container.findViewById(R.id.allSerial);
		textView_allModelYear = (TextView) container
				.findViewById(R.id.allModelYear);
		// Layout_Title is built from the inflated container, so it must come after inflation.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("品牌导购");
	}

	/**
	 * Same view as getContainer.
	 */
	public View getView() {
		return container;
	}

	/**
	 * @return the container
	 */
	public View getContainer() {
		return container;
	}

	/**
	 * @param container
	 *            the container to set
	 */
	public void setContainer(View container) {
		// Only the reference changes; the wheels, labels and title still come from the old
		// container.
		this.container = container;
	}

	/**
	 * @return the wheel_Brand
	 */
	public WheelView getWheel_Brand() {
		return wheel_Brand;
	}

	/**
	 * @param wheel_Brand
	 *            the wheel_Brand to set
	 */
	public void setWheel_Brand(WheelView wheel_Brand) {
		// Replaces the field only; the old wheel stays in the layout.
		this.wheel_Brand = wheel_Brand;
	}

	/**
	 * @return the wheel_Serial
	 */
	public WheelView getWheel_Serial() {
		return wheel_Serial;
	}

	/**
	 * @param wheel_Serial
	 *            the wheel_Serial to set
	 */
	public void setWheel_Serial(WheelView wheel_Serial) {
		this.wheel_Serial = wheel_Serial;
	}

	/**
	 * @return the wheel_ModelYear
	 */
	public WheelView getWheel_ModelYear() {
		return wheel_ModelYear;
	}

	/**
	 * @param wheel_ModelYear
	 *            the wheel_ModelYear to set
	 */
	public void setWheel_ModelYear(WheelView wheel_ModelYear) {
		this.wheel_ModelYear = wheel_ModelYear;
	}

	/**
	 * @return the button_sure
	 */
	public TextView getButton_sure() {
		return button_sure;
	}

	/**
	 * @param button_sure
	 *            the button_sure to set
	 */
	public void setButton_sure(TextView button_sure) {
		this.button_sure = button_sure;
	}

	/**
	 * @return the layout_title
	 */
	public Layout_Title getLayout_title() {
		return layout_title;
	}

	/**
	 * @param layout_title
	 *            the layout_title to set
	 */
	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	/**
	 * @return the layout_sure
	 */
	public LinearLayout getLayout_sure() {
		return layout_sure;
	}

	/**
	 * @param layout_sure
	 *            the layout_sure to set
	 */
	public void setLayout_sure(LinearLayout layout_sure) {
		this.layout_sure = layout_sure;
	}

	/**
	 * @return the textView_allBrand
	 */
	public TextView getTextView_allBrand() {
		return textView_allBrand;
	}

	/**
	 * @param textView_allBrand
	 *            the textView_allBrand to set
	 */
	public void setTextView_allBrand(TextView textView_allBrand) {
		this.textView_allBrand = textView_allBrand;
	}

	/**
	 * @return the textView_allModelYear
	 */
	public TextView getTextView_allModelYear() {
		return textView_allModelYear;
	}

	/**
	 * @param textView_allModelYear
	 *            the textView_allModelYear to set
	 */
	public void setTextView_allModelYear(TextView textView_allModelYear) {
		this.textView_allModelYear = textView_allModelYear;
	}

	/**
	 * @return the textView_allSerial
	 */
	public TextView getTextView_allSerial() {
		return textView_allSerial;
	}

	/**
	 * @param textView_allSerial
	 *            the textView_allSerial to set
	 */
	public void setTextView_allSerial(TextView textView_allSerial) {
		this.textView_allSerial = textView_allSerial;
	}

}

/*
 * Builds a car valuation form. The constructor inflates its layout and finds TextViews for
 * province, city, che300, year and month, an EditText for mileage and a TextView that serves as
 * the start control. It then sets the title. Callers fill, read and act on these values through
 * the getters; nothing is validated or parsed here.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_GetCarPrice {

	private View container;
	
	private TextView textView_province;
	private TextView textView_city;
	private TextView textView_che300;
	private TextView textView_year;
	private TextView textView_month;
	private EditText editText_mileAge;
	private TextView button_start;
	
	private Layout_Title layout_title;
	
	public View_GetCarPrice(Context context){
		// With a null parent the root is detached until it is added elsewhere, so the layout
		// root's own layout parameters are not applied.
		container=LayoutInflater.from(context).inflate(R.layout.activity_getcarprice, null);
		textView_province=(TextView)container.findViewById(R.id.province);
		textView_city=(TextView)container.findViewById(R.id.city);
		textView_che300=(TextView)container.findViewById(R.id.che300);
		textView_year=(TextView)container.findViewById(R.id.year);
		textView_month=(TextView)container.findViewById(R.id.month);
		// Only the widget is kept; the mileage text is neither parsed nor checked in this class.
		editText_mileAge=(EditText)container.findViewById(R.id.mileAge);
		// Cast to TextView, so the start widget in the layout may be a TextView or any subclass.
		button_start=(TextView)container.findViewById(R.id.start);
		
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		// The title bar shows the left button and the heading "车辆估值" (vehicle valuation).
		layout_title.getTitleText().setText("车辆估值");
	}
	
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Only container is replaced; the seven widget fields stay bound to the old layout.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public TextView getTextView_province() {
		return textView_province;
	}

	public void setTextView_province(TextView textView_province) {
		this.textView_province = textView_province;
	}

	public TextView getTextView_city() {
		return textView_city;
	}

	public void setTextView_city(TextView textView_city) {
		this.textView_city = textView_city;
	}

	public TextView getTextView_che300() {
		return textView_che300;
	}

	public void setTextView_che300(TextView textView_che300) {
		this.textView_che300 = textView_che300;
	}

	public TextView getTextView_year() {
		return textView_year;
	}

	public void setTextView_year(TextView textView_year) {
		this.textView_year = textView_year;
	}

	public TextView getTextView_month() {
		return textView_month;
	}

	public void setTextView_month(TextView textView_month) {
		this.textView_month = textView_month;
	}

	public EditText getEditText_mileAge() {
		return editText_mileAge;
	}

	public void setEditText_mileAge(EditText editText_mileAge) {
		this.editText_mileAge = editText_mileAge;
	}

	public TextView getButton_start() {
		return button_start;
	}

	/**
	 * The parameter is a Button while the field and getter use TextView. This compiles because
	 * Button extends TextView, but only a Button can be passed in here.
	 */
	public void setButton_start(Button button_start) {
		this.button_start = button_start;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
	
	
}

/*
 * Inflates the about-us layout and keeps its version, tip and company text views. It also sets up
 * the title bar with the left button made visible and a fixed title. The caller shows the result
 * through getView and fills the texts itself.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_AboutUs {

	private View container;
	private TextView textView_version;
	private TextView textView_tip;
	private TextView textView_company;
	private Layout_Title layout_title;

	public View_AboutUs(Context context) {

		// Inflated with a null parent, so the view stays detached until the caller adds it
		// somewhere, for example as an activity's content.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_aboutus, null);
		textView_version = (TextView) container.findViewById(R.id.version);
		textView_tip = (TextView) container.findViewById(R.id.tip);
		textView_company = (TextView) container.findViewById(R.id.company);

		// Built after inflation because Layout_Title searches this same container for the title
		// ids.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("关于我们");

	}

	public View getView() {
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replaces only the stored root. The text-view fields and layout_title still point into the
	 * first inflated hierarchy.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public TextView getTextView_company() {
		return textView_company;
	}

	public void setTextView_company(TextView textView_company) {
		this.textView_company = textView_company;
	}

	public TextView getTextView_tip() {
		return textView_tip;
	}

	public void setTextView_tip(TextView textView_tip) {
		this.textView_tip = textView_tip;
	}

	public TextView getTextView_version() {
		return textView_version;
	}

	public void setTextView_version(TextView textView_version) {
		this.textView_version = textView_version;
	}
}

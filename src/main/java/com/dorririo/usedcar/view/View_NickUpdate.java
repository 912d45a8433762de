/*
 * Inflates the nickname edit screen and exposes its input field, confirm control and title bar;
 * the caller reads the entered text and handles the confirm tap. The title reads 修改用户名, and the
 * left button is made visible.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_NickUpdate {

	private View container;
	
	private EditText editText_nickName;
	
	private TextView button_sure;
	
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_NickUpdate(Context context) {
		// Inflated with no parent; the caller places getView and supplies its layout params.
		container = LayoutInflater.from(context).inflate(R.layout.activity_nickupdate, null);
		
		editText_nickName = (EditText) container.findViewById(R.id.nickname);
		
		// The confirm control is looked up as a TextView rather than a Button; any View accepts a
		// click listener, so the caller wires it through getButton_sure.
		button_sure = (TextView) container.findViewById(R.id.sure);

		// Needs the inflated container, so it is created after inflation.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("修改用户名");
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replaces the root reference without updating the input or button fields.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public EditText getEditText_nickName() {
		return editText_nickName;
	}

	public void setEditText_nickName(EditText editText_nickName) {
		this.editText_nickName = editText_nickName;
	}

	public TextView getButton_sure() {
		return button_sure;
	}

	public void setButton_sure(TextView button_sure) {
		this.button_sure = button_sure;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
	
}

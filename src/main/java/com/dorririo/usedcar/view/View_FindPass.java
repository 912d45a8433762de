/*
 * Builds a password recovery form. The constructor inflates its layout and finds the inputs for
 * phone, code, new password and repeated password. It also finds two TextViews that serve as the
 * send-code and confirm controls. It then sets the title. No input checks or listeners are set
 * here; callers get each widget from its getter.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_FindPass {

	private View container;
	
	private EditText editText_code;
	/**
	 * Typed as TextView, so the widget with id sendcode may be a TextView or any subclass such as
	 * Button without the cast failing.
	 */
	private TextView button_sendCode;
	private EditText editText_newPass;
	private EditText editText_rePass;
	private TextView button_sure;
	private EditText editText_phone;
	
	private Layout_Title layout_title;
	
	public View_FindPass(Context context){
		container=LayoutInflater.from(context).inflate(R.layout.activity_findpass, null);
		editText_code=(EditText)container.findViewById(R.id.code);
		button_sendCode=(TextView)container.findViewById(R.id.sendcode);
		// The ids newpass and renewpass are bound to editText_newPass and editText_rePass in that
		// order.
		editText_newPass=(EditText)container.findViewById(R.id.newpass);
		editText_rePass=(EditText)container.findViewById(R.id.renewpass);
		button_sure=(TextView)container.findViewById(R.id.sure);
		// The lookups depend on each other in no way, so their order does not matter; each one
		// only needs container to exist.
		editText_phone=(EditText)container.findViewById(R.id.phone);
		
		// As on the other screens here, the left title button is made visible.
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		// The heading reads "忘记密码" (forgot password).
		layout_title.getTitleText().setText("忘记密码");
	}
	
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}


	/**
	 * Only container changes; the six widget fields keep referring to views from the first
	 * inflation.
	 */
	public void setContainer(View container) {
		this.container = container;
	}


	public EditText getEditText_code() {
		return editText_code;
	}


	public void setEditText_code(EditText editText_code) {
		this.editText_code = editText_code;
	}


	public TextView getButton_sendCode() {
		return button_sendCode;
	}


	public void setButton_sendCode(TextView button_sendCode) {
		this.button_sendCode = button_sendCode;
	}


	public EditText getEditText_newPass() {
		return editText_newPass;
	}


	public void setEditText_newPass(EditText editText_newPass) {
		this.editText_newPass = editText_newPass;
	}


	public EditText getEditText_rePass() {
		return editText_rePass;
	}


	public void setEditText_rePass(EditText editText_rePass) {
		this.editText_rePass = editText_rePass;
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

	public EditText getEditText_phone() {
		return editText_phone;
	}

	public void setEditText_phone(EditText editText_phone) {
		this.editText_phone = editText_phone;
	}
	
	
}

/*
 * Builds a feedback form. The constructor inflates its layout, finds the text inputs for feedback
 * and a phone number plus a confirm button, then sets the title. Reading the inputs and handling
 * the button are left to callers, which use the getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorririo.usedcar.R;

public class View_FeedBack {

	private View container;
	
	private EditText editText_feedBack;
	private EditText editText_phoneNumber;
	private Button button_sure;
	
	private Layout_Title layout_title;
	
	public View_FeedBack(Context context){
		// Inflated with no parent, so the root is detached until a caller attaches the view from
		// getView.
		container=LayoutInflater.from(context).inflate(R.layout.activity_feedback, null);
		editText_feedBack=(EditText)container.findViewById(R.id.feedback);
		editText_phoneNumber=(EditText)container.findViewById(R.id.phoneNumber);
		button_sure=(Button)container.findViewById(R.id.sure);
		
		// This is built after inflation because it reads container. It shows the left button and
		// the heading "问题反馈" (feedback).
		layout_title=new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getTitleText().setText("问题反馈");
	}
	
	public View getView(){
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	/**
	 * Swapping the root leaves both EditText fields and button_sure pointing at the old views.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	public EditText getEditText_feedBack() {
		return editText_feedBack;
	}
	public void setEditText_feedBack(EditText editText_feedBack) {
		this.editText_feedBack = editText_feedBack;
	}
	public EditText getEditText_phoneNumber() {
		return editText_phoneNumber;
	}
	public void setEditText_phoneNumber(EditText editText_phoneNumber) {
		this.editText_phoneNumber = editText_phoneNumber;
	}
	public Button getButton_sure() {
		return button_sure;
	}
	public void setButton_sure(Button button_sure) {
		this.button_sure = button_sure;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}
	
	
}

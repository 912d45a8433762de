/*
 * Builds the personal registration screen. The constructor inflates its layout, finds the account,
 * verification code, nickname, password and repeat-password inputs, the send-code and register
 * controls and a tip label, then sets up the title bar titled 个人注册. It follows the dealer
 * registration pattern without the picture fields, and looks up the same ids account, code,
 * sendcode, userpass, repass, btn_reg and tip. The caller reads input and attaches listeners
 * through the getters and shows getView.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_RegisterByPeople {
	private View container;
	private EditText editText_User, editText_Code, editText_nick, editText_Pass, editText_RePass;
	/**
	 * The two tappable controls are cast to TextView, so the layout may use any TextView subclass
	 * for them.
	 */
	private TextView button_SendCode, button_Reg, textView_tip;
	private Layout_Title layout_Title;
	
	public View_RegisterByPeople(Context context) {
		// Inflated with a null parent; the caller must attach the root returned by getView.
		this.container = LayoutInflater.from(context).inflate(R.layout.activity_registerbypeople, null);
		editText_User = (EditText) container.findViewById(R.id.account);
		editText_Code = (EditText) container.findViewById(R.id.code);
		button_SendCode = (TextView) container.findViewById(R.id.sendcode);
		editText_nick = (EditText) container.findViewById(R.id.usernick);
		editText_Pass = (EditText) container.findViewById(R.id.userpass);
		editText_RePass = (EditText) container.findViewById(R.id.repass);
		button_Reg = (TextView) container.findViewById(R.id.btn_reg);
		textView_tip = (TextView) container.findViewById(R.id.tip);
		// Layout_Title must follow inflation because it reads its views from the container. The
		// back button is made visible.
		layout_Title = new Layout_Title(container);
		layout_Title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_Title.getTitleText().setText("个人注册");
	}
	public View getView() {
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	/**
	 * Swaps only the root reference; the widget fields stay bound to the tree inflated in the
	 * constructor.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	public EditText getEditText_User() {
		return editText_User;
	}
	public void setEditText_User(EditText editText_User) {
		this.editText_User = editText_User;
	}
	public EditText getEditText_Code() {
		return editText_Code;
	}
	public void setEditText_Code(EditText editText_Code) {
		this.editText_Code = editText_Code;
	}
	public TextView getButton_SendCode() {
		return button_SendCode;
	}
	public void setButton_SendCode(TextView button_SendCode) {
		this.button_SendCode = button_SendCode;
	}
	public EditText getEditText_nick() {
		return editText_nick;
	}
	public void setEditText_nick(EditText editText_nick) {
		this.editText_nick = editText_nick;
	}
	public EditText getEditText_Pass() {
		return editText_Pass;
	}
	public void setEditText_Pass(EditText editText_Pass) {
		this.editText_Pass = editText_Pass;
	}
	public EditText getEditText_RePass() {
		return editText_RePass;
	}
	public void setEditText_RePass(EditText editText_RePass) {
		this.editText_RePass = editText_RePass;
	}
	public TextView getButton_Reg() {
		return button_Reg;
	}
	public void setButton_Reg(TextView button_Reg) {
		this.button_Reg = button_Reg;
	}
	public TextView getTextView_tip() {
		return textView_tip;
	}
	public void setTextView_tip(TextView textView_tip) {
		this.textView_tip = textView_tip;
	}
	public Layout_Title getLayout_Title() {
		return layout_Title;
	}
	public void setLayout_Title(Layout_Title layout_Title) {
		this.layout_Title = layout_Title;
	}
	
}

/*
 * Builds the dealer registration screen. The constructor inflates its layout and looks up the
 * dealer name, the picture upload area with its hint and image, the picture number, account,
 * verification code, password and repeat-password fields, the send-code and register controls and
 * a tip label, then sets up the title bar. The caller reads the fields and attaches listeners
 * through the getters, and shows getView. Each widget field refers into the one tree inflated in
 * the constructor, so the setters only swap the stored reference and do not change what is on
 * screen.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_RegisterByBusi {
	private View container;
	/**
	 * Password and repeat-password are separate fields; nothing in this class compares them.
	 */
	private EditText editText_BusiNick, editText_PicNum, editText_User, editText_Code, editText_Pass, editText_Repass;
	private LinearLayout ll_UploadPic;
	private ImageView imageView_Pic;
	/**
	 * The send-code and register controls are typed as TextView, matching the casts in the
	 * constructor, so the layout may use any TextView subclass for them.
	 */
	private TextView button_Code, button_reg, textView_Tip, textView_PicTip;
	private Layout_Title layout_Title;
	
	public View_RegisterByBusi(Context context) {
		// No parent is passed, so the caller must attach the returned root itself.
		this.container = LayoutInflater.from(context).inflate(R.layout.activity_registerbybusi, null);
		editText_BusiNick = (EditText) container.findViewById(R.id.busiNick);
		ll_UploadPic = (LinearLayout) container.findViewById(R.id.busiUpload);
		// The hint and the image sit in the upload area; their visibility is not set here, so the
		// layout's initial state applies.
		textView_PicTip = (TextView) container.findViewById(R.id.busiTip);
		imageView_Pic = (ImageView) container.findViewById(R.id.busiPic);
		editText_PicNum = (EditText) container.findViewById(R.id.busiNum);
		editText_User = (EditText) container.findViewById(R.id.account);
		editText_Code = (EditText) container.findViewById(R.id.code);
		button_Code = (TextView) container.findViewById(R.id.sendcode);
		editText_Pass = (EditText) container.findViewById(R.id.userpass);
		editText_Repass = (EditText) container.findViewById(R.id.repass);
		button_reg = (TextView) container.findViewById(R.id.btn_reg);
		textView_Tip = (TextView) container.findViewById(R.id.tip);
		// Layout_Title reads views from the container, so it is built after inflation. As on the
		// order screen, the left button is made visible.
		layout_Title = new Layout_Title(container);
		layout_Title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_Title.getTitleText().setText("车商注册");
	}
	
	public View getView() {
		return container;
	}
	
	public View getContainer() {
		return container;
	}
	/**
	 * Replaces the root only: the widget fields still point at children of the first inflated
	 * tree, while getView and getContainer both return the new root.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	public EditText getEditText_BusiNick() {
		return editText_BusiNick;
	}
	public void setEditText_BusiNick(EditText editText_BusiNick) {
		this.editText_BusiNick = editText_BusiNick;
	}
	public LinearLayout getLl_UploadPic() {
		return ll_UploadPic;
	}
	public void setLl_UploadPic(LinearLayout ll_UploadPic) {
		this.ll_UploadPic = ll_UploadPic;
	}
	public ImageView getImageView_Pic() {
		return imageView_Pic;
	}
	public void setImageView_Pic(ImageView imageView_Pic) {
		this.imageView_Pic = imageView_Pic;
	}
	public EditText getEditText_PicNum() {
		return editText_PicNum;
	}
	public void setEditText_PicNum(EditText editText_PicNum) {
		this.editText_PicNum = editText_PicNum;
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
	public TextView getButton_Code() {
		return button_Code;
	}
	public void setButton_Code(TextView button_Code) {
		this.button_Code = button_Code;
	}
	public EditText getEditText_Pass() {
		return editText_Pass;
	}
	public void setEditText_Pass(EditText editText_Pass) {
		this.editText_Pass = editText_Pass;
	}
	public EditText getEditText_Repass() {
		return editText_Repass;
	}
	public void setEditText_Repass(EditText editText_Repass) {
		this.editText_Repass = editText_Repass;
	}
	public TextView getButton_reg() {
		return button_reg;
	}
	public void setButton_reg(TextView button_reg) {
		this.button_reg = button_reg;
	}
	public TextView getTextView_Tip() {
		return textView_Tip;
	}
	public void setTextView_Tip(TextView textView_Tip) {
		this.textView_Tip = textView_Tip;
	}
	public Layout_Title getLayout_Title() {
		return layout_Title;
	}
	public void setLayout_Title(Layout_Title layout_Title) {
		this.layout_Title = layout_Title;
	}

	public TextView getTextView_PicTip() {
		return textView_PicTip;
	}

	public void setTextView_PicTip(TextView textView_PicTip) {
		this.textView_PicTip = textView_PicTip;
	}
	
}

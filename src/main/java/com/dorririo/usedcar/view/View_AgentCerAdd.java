/*
 * Builds the dealer certification screen: it inflates the layout and collects the nickname and
 * number inputs, the upload area, the picture, the tip views and the confirm view. It then
 * prepares the title bar with the left button shown, a visible right text reading 修改, and a title.
 * It sets no listeners and holds no data. The owning screen reads these views through the getters
 * and wires behaviour to them.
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

/**
 * 二手车商认证
 * 
 */

public class View_AgentCerAdd {

	private View container;
	private EditText editText_busiNick, editText_busiNum;
	private ImageView imageView_busiPic;
	private LinearLayout ll_busiUpload;
	/**
	 * button_sure is typed as a TextView, not a Button, so the element behind R.id.sure only has
	 * to be a TextView or a subclass, and callers receive it as a TextView.
	 */
	private TextView textView_busiTip, button_sure, textView_tip;
	private Layout_Title layout_title;

	public View_AgentCerAdd(Context context) {

		// The null parent leaves the inflated view detached, so callers must attach the view
		// returned by getView.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_agentceradd, null);
		editText_busiNick = (EditText) container.findViewById(R.id.busiNick);
		ll_busiUpload = (LinearLayout) container.findViewById(R.id.busiUpload);
		textView_busiTip = (TextView) container.findViewById(R.id.busiTip);
		imageView_busiPic = (ImageView) container.findViewById(R.id.busiPic);
		editText_busiNum = (EditText) container.findViewById(R.id.busiNum);
		button_sure = (TextView) container.findViewById(R.id.sure);
		textView_tip = (TextView) container.findViewById(R.id.tip);

		// Must come after inflation, because Layout_Title searches container. Both the left button
		// and the right text are switched to VISIBLE here, before any caller uses them.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		layout_title.getRightText().setVisibility(View.VISIBLE);
		layout_title.getRightText().setText("修改");
		layout_title.getTitleText().setText("二手车商认证");
	}

	public View getView() {
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Only swaps the stored root. Every other field still refers to views inside the first
	 * inflated layout.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public EditText getEditText_busiNick() {
		return editText_busiNick;
	}

	public void setEditText_busiNick(EditText editText_busiNick) {
		this.editText_busiNick = editText_busiNick;
	}

	public LinearLayout getLl_busiUpload() {
		return ll_busiUpload;
	}

	public void setLl_busiUpload(LinearLayout ll_busiUpload) {
		this.ll_busiUpload = ll_busiUpload;
	}

	public TextView getTextView_busiTip() {
		return textView_busiTip;
	}

	public void setTextView_busiTip(TextView textView_busiTip) {
		this.textView_busiTip = textView_busiTip;
	}

	public ImageView getImageView_busiPic() {
		return imageView_busiPic;
	}

	public void setImageView_busiPic(ImageView imageView_busiPic) {
		this.imageView_busiPic = imageView_busiPic;
	}

	public EditText getEditText_busiNum() {
		return editText_busiNum;
	}

	public void setEditText_busiNum(EditText editText_busiNum) {
		this.editText_busiNum = editText_busiNum;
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

	public TextView getTextView_tip() {
		return textView_tip;
	}

	public void setTextView_tip(TextView textView_tip) {
		this.textView_tip = textView_tip;
	}
}

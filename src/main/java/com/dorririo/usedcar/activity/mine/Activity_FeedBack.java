/*
 * Collects feedback text and a contact phone number, checks both locally, then posts them with
 * TFeedbackAdd and closes the screen once the server accepts them. onCreate builds the
 * View_FeedBack, prefills the phone for a logged-in member, and sends the back and submit buttons
 * to onClick. The progress dialog opened before the request is dismissed in onEnd, so it closes on
 * success and on failure.
 */
package com.dorririo.usedcar.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_FeedBack;
import com.dorririo.usedcar.webinterface.TFeedbackAdd;

public class Activity_FeedBack extends Activity_Base implements View.OnClickListener{
	private View_FeedBack view_feedBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		view_feedBack=new View_FeedBack(context);
		setContentView(view_feedBack.getView());
		initVariable();
		setListener();
	}

	/**
	 * The phone is prefilled only when a member is logged in; otherwise the field starts empty and
	 * must be typed before phone validation passes.
	 */
	private void initVariable(){
		if(UserUtil.hasLogined()){
			view_feedBack.getEditText_phoneNumber().setText(UserUtil.getMember().getPhoneNumber());
		}
	}
	
	private void setListener(){
		view_feedBack.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_feedBack.getButton_sure().setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftBtn://头部返回按钮，关闭Activity
			finish();
			break;
		case R.id.sure:
			feedBack();
			break;
		default:
			break;
		}
	}
	
	public void feedBack(){
		String feedback=view_feedBack.getEditText_feedBack().getText().toString();
		// Only an exactly empty string is rejected; feedback made only of spaces passes this
		// check.
		if (feedback.equals("")) {
			Toast.makeText(context, "请填写反馈内容",Toast.LENGTH_SHORT).show();
		}else {
			String phone=view_feedBack.getEditText_phoneNumber().getText().toString();
			if (!SendCodeUtil.validateOfPhone(phone)) {
				Toast.makeText(context, "请填写正确的联系方式",Toast.LENGTH_SHORT).show();
			}else {
				progressDialog.show("请稍候……");
				new TFeedbackAdd(new UsedCarAjaxCallBack(context) {
					@Override
					public void resultSuccess(String jsonStr) {
						super.resultSuccess(jsonStr);
						// The value returned by getSuccessResult is not used here.
						TFeedbackAdd.getSuccessResult(jsonStr);
						ToastUtil.makeSuccessText(context, "提交成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					@Override
					public void onEnd() {
						super.onEnd();
						progressDialog.dismiss();
					}
				},feedback,phone).post();
			}
		}
	}
}

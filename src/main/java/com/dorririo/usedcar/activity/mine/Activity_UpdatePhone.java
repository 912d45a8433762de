/*
 * Changes the member's phone number after checking the account password and an SMS code sent to
 * the new number. Sending a code needs a non-empty phone field. After the server reports success,
 * a background thread posts one countdown message per second to codeHandler, which shows the
 * seconds left on the disabled send button and re-enables it at the end. The confirm button or a
 * Commit message calls setUpdatePhone, which checks the password and phone format and posts the
 * update. On success only the reply's phone number is copied into the stored member before the
 * screen closes with RESULT_OK.
 */
package com.dorririo.usedcar.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_UpdatePhone;
import com.dorririo.usedcar.webinterface.TuPhoneNumberUpdate;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_PhoneNumberUpdate;

public class Activity_UpdatePhone extends Activity_Base implements View.OnClickListener {
	private View_UpdatePhone view_updatePhone;
	
	/**
	 * Created on the UI thread, so view changes in handleMessage run there while codeRunnable only
	 * posts to it.
	 */
	private Handler codeHandler;
	private Runnable codeRunnable;
	private static final int Send = 1;
	private static final int Commit = 2;
	private static final int Fail = 3;
	private static final int Countdown = 4;
	private static final int Finishdowm = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_updatePhone = new View_UpdatePhone(context);
		setContentView(view_updatePhone.getView());
		initVariable();
		setListener();
	}
	
	private void initVariable() {
		codeHandler = new Handler(){
			public void handleMessage(android.os.Message msg){
				super.handleMessage(msg);
				if(msg.what == Send){
					Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
				}else if(msg.what == Commit){
					progressDialog.show("请稍候……");
					// Commit shows the dialog and then submits, leading to the same request as the
					// confirm button.
					setUpdatePhone();
				}else if(msg.what == Fail){
					progressDialog.dismiss();	
					Toast.makeText(context, "发送验证失败,请重新获取", Toast.LENGTH_SHORT).show();
				}else if(msg.what == Countdown){
					view_updatePhone.getButton_sendCode().setEnabled(false);
					view_updatePhone.getButton_sendCode().setText(msg.obj + "s 后重新发送");
				}else if(msg.what == Finishdowm){
					view_updatePhone.getButton_sendCode().setText("获取验证码");
					view_updatePhone.getButton_sendCode().setEnabled(true);
				}
			};
		};
		
		codeRunnable = new Runnable(){

			@Override
			public void run() {
				for(int i=60;i>0;i--){
					Message msg = new Message();
					msg.what = Countdown;
					msg.obj = i;
					codeHandler.sendMessage(msg);
					// An interruption only prints the stack trace; the loop goes on with the next
					// tick.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Re-enables the send button once all 60 ticks have been posted.
				codeHandler.sendEmptyMessage(Finishdowm);
			}
			
		};
	}
	
	private void setListener() {
		view_updatePhone.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_updatePhone.getButton_sendCode().setOnClickListener(this);
		view_updatePhone.getButton_sure().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.sendcode:
			final String phone = view_updatePhone.getEditText_phone().getText().toString();
			// Only emptiness is checked before sending; the full format check is done in
			// setUpdatePhone.
			if(phone.equals("")){
				Toast.makeText(context, "手机号为空", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog.show("发送中……");
			// Uses the same code type as registration, sent to the number typed here.
			SendCodeUtil.sendCode(context, phone, S_Constant.RegisterCode, new SendCodeUtil.CodeResultCallBack(){

				@Override
				public void resultSuccess() {
					progressDialog.dismiss();
					new Thread(codeRunnable).start();
				}

				@Override
				public void resultFail() {
					progressDialog.dismiss();
				}
				
			});
			break;
		case R.id.sure:
			// Checks live in setUpdatePhone, so this button and the Commit message go through the
			// same checks.
			setUpdatePhone();
			break;
		}
	}
	private void setUpdatePhone() {
		final String password = view_updatePhone.getEditText_password().getText().toString();
		final String phone = view_updatePhone.getEditText_phone().getText().toString();
		// An empty code is passed on as it is; only the password and phone are checked below.
		String code = view_updatePhone.getEditText_code().getText().toString();
		if(password.equals("")){
			Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if(SendCodeUtil.validateOfPhone(phone)==false){
			Toast.makeText(context, "电话号码不正确，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		// The request carries password, phone and code in that order.
		new TuPhoneNumberUpdate(new UsedCarAjaxCallBack(context){

			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				W_PhoneNumberUpdate w = TuPhoneNumberUpdate.getSuccessResult(jsonStr);
				W_Member member = UserUtil.getMember();
				// Only the phone number from the reply is copied; the rest of the stored member,
				// such as its saved password, is kept.
				member.setPhoneNumber(w.getMember().getPhoneNumber());
				UserUtil.saveMember(context, member);
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onEnd() {
				super.onEnd();
				progressDialog.dismiss();
			}
			
		},password, phone, code).post();
	}
}

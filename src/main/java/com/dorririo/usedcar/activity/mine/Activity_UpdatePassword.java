/*
 * Resets the logged-in member's password using an SMS code sent to the phone number stored on that
 * member. Sending a code starts a background thread after the server reports success. That thread
 * posts one countdown message per second to codeHandler, which disables the send button with the
 * seconds left and re-enables it at the end. Confirming checks the code, the new password and its
 * repeat, then posts the reset. On success the stored member is saved with the new password and
 * the screen closes with RESULT_OK.
 */
package com.dorririo.usedcar.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_UpdatePassword;
import com.dorririo.usedcar.webinterface.TuLoginPasswordReset;
import com.dorririo.usedcar.webinterface.model.W_Member;

public class Activity_UpdatePassword extends Activity_Base implements View.OnClickListener {
	private View_UpdatePassword view_updatePassword;
	
	private Handler codeHandler;
	private Runnable codeRunnable;
	private static final int Send = 1;
	private static final int Commit = 2;
	private static final int Fail = 3;
	private static final int Countdown = 4;
	private static final int Finishdowm = 5;
	
	/**
	 * Read once in initVariable; the code is always sent to this stored number, never to a typed
	 * one.
	 */
	private String phoneNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_updatePassword = new View_UpdatePassword(context);
		setContentView(view_updatePassword.getView());
		initVariable();
		setListener();
	}
	
	private void initVariable() {
		// Expects a member to be stored already, since the number is read from it without a check.
		phoneNumber=UserUtil.getMember().getPhoneNumber();
		// Built on the UI thread, so the view updates in handleMessage run there while
		// codeRunnable only posts messages.
		codeHandler = new Handler(){
			public void handleMessage(android.os.Message msg){
				super.handleMessage(msg);
				if(msg.what == Send){
					Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
				}else if(msg.what == Commit){
					progressDialog.show("请稍候……");
				}else if(msg.what == Fail){
					// Fail only closes the dialog and shows a toast; it leaves the send button's
					// state and label as they are.
					progressDialog.dismiss();	
					Toast.makeText(context, "发送验证失败,请重新获取", Toast.LENGTH_SHORT).show();
				}else if(msg.what == Countdown){
					view_updatePassword.getButton_sendCode().setEnabled(false);
					// For obj 42 the button reads "42" plus the suffix; it stays disabled until
					// Finishdowm.
					view_updatePassword.getButton_sendCode().setText(msg.obj + "s 后重新发送");
				}else if(msg.what == Finishdowm){
					view_updatePassword.getButton_sendCode().setText("获取验证码");
					view_updatePassword.getButton_sendCode().setEnabled(true);
				}
			};
		};
		
		codeRunnable = new Runnable(){

			@Override
			public void run() {
				// Counts 60 down to 1 with one-second sleeps, about a minute in total; the count
				// is its only exit condition.
				for(int i=60;i>0;i--){
					Message msg = new Message();
					msg.what = Countdown;
					msg.obj = i;
					codeHandler.sendMessage(msg);
					SystemClock.sleep(1000);
				}
				codeHandler.sendEmptyMessage(Finishdowm);
			}
			
		};
	}
	
	private void setListener() {
		view_updatePassword.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_updatePassword.getButton_sendCode().setOnClickListener(this);
		view_updatePassword.getButton_sure().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.sendcode:
			// No phone check is made here, since the number comes from the stored member.
			progressDialog.show("发送中……");
			SendCodeUtil.sendCode(context, phoneNumber, S_Constant.ResetCode, new SendCodeUtil.CodeResultCallBack(){

				@Override
				public void resultSuccess() {
					progressDialog.dismiss();
					// The countdown thread starts only after the server reports the code was sent.
					new Thread(codeRunnable).start();
				}

				@Override
				public void resultFail() {
					progressDialog.dismiss();
				}
				
			});
			break;
		case R.id.sure:
			String code = view_updatePassword.getEditText_code().getText().toString();
			// The code is checked first, then the password format, then the repeat; the first
			// failure shows a toast and stops.
			if(code.equals("")){
				Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			String  password = view_updatePassword.getEditText_newPass().getText().toString();
			if(!WordUtil.regexPass(password)){
				Toast.makeText(context, "请填写正确的密码，密码由6-12位字母或数字组成" , Toast.LENGTH_SHORT).show();
				return;
			}
			String reNewPass = view_updatePassword.getEditText_reNewPass().getText().toString();
			if(!reNewPass.equals(password)){
				Toast.makeText(context, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}
			updatePassword(code);
			break;
		}
	}
	
	/**
	 * Reads the new password again from its field; the request carries only the code and the
	 * password.
	 */
	public void updatePassword(String code){
		final String password =view_updatePassword.getEditText_newPass().getText().toString();
		progressDialog.show();
		new TuLoginPasswordReset(new UsedCarAjaxCallBack(context){

			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				// Saves the new password on the stored member so later reads of it see the changed
				// value.
				W_Member w_member = UserUtil.getMember();
				w_member.setLoginPassword(password);
				UserUtil.saveMember(context, w_member);
				setResult(RESULT_OK);
				finish();

			}

			@Override
			public void onEnd() {
				super.onEnd();
				progressDialog.dismiss();
			}
			
		}, code,password).post();
			
	}
}

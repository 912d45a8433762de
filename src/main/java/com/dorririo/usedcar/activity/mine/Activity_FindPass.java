/*
 * Resets a forgotten login password in two steps: the send-code button asks SendCodeUtil to send a
 * reset code to the entered phone, and the sure button checks phone, code and new password before
 * findPass posts TLoginPasswordForget. After a code is sent, codeRunnable runs on a new background
 * thread and drives a 60-second countdown on the send button. It does this by posting messages to
 * codeHandler, which changes the button on the main thread. A successful reset closes the screen,
 * and onEnd dismisses the progress dialog in every case.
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
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_FindPass;
import com.dorririo.usedcar.webinterface.TLoginPasswordForget;

public class Activity_FindPass extends Activity_Base implements View.OnClickListener{
	private View_FindPass view_FindPass;
	private Handler codeHandler;                //消息处理
	private Runnable codeRunnable;  
	
	/**
	 * Values of Message.what that codeHandler branches on.
	 */
	final private static int Send=1;//成功发送验证码
	final private static int Commit=2;//点击获取验证码按钮，发送请求
	final private static int Fail=3;//获取验证码失败
	final private static int Countdown=4;//倒数读秒
	final private static int Finishdowm=5;//读秒完成
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_FindPass=new View_FindPass(context);
		setContentView(view_FindPass.getView());
		initVariable();
		setListener();
	}

	private void initVariable(){
		// Created in onCreate on the main thread, so it uses that thread's looper. The countdown
		// thread therefore changes the button only through this handler.
		codeHandler=new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if (msg.what==Send) {//获取验证码成功
					Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
				} else if(msg.what==Commit){
					progressDialog.show("请稍候……");//获取验证码进度条
				}else if(msg.what==Fail){
					progressDialog.dismiss();//关闭获取验证码进度条
					Toast.makeText(context, "发送验证失败,请重新获取", Toast.LENGTH_SHORT).show();
				}else if(msg.what==Countdown){
					// Disabling the button during the count prevents a second sendCode request and
					// a second countdown thread. Example: message.obj 42 shows 42 followed by the
					// resend text.
					view_FindPass.getButton_sendCode().setEnabled(false);
					view_FindPass.getButton_sendCode().setText(msg.obj+"s 后重新发送") ;
				}else if(msg.what==Finishdowm){
					view_FindPass.getButton_sendCode().setText("获取验证码") ;
					view_FindPass.getButton_sendCode().setEnabled(true);
				}
			}
		};

		codeRunnable=new Runnable() {
			public void run() {
				// The count stops early once the screen is finishing.
				for(int i=60;i>0&&!isFinishing();i--){
					Message message=new Message();
					message.what=Countdown;
					message.obj=i;
					codeHandler.sendMessage(message);
					SystemClock.sleep(1000);
				}
				// This message is sent even when the loop stopped early, so the button text and
				// enabled state are always reset.
				codeHandler.sendEmptyMessage(Finishdowm);
			}
		};
	}
	
	private void setListener(){
		view_FindPass.getButton_sendCode().setOnClickListener(this);
		view_FindPass.getButton_sure().setOnClickListener(this);
		view_FindPass.getLayout_title().getLeftBtn().setOnClickListener(this);
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftBtn://返回按钮，结束Activity
			finish();
			break;
		case R.id.sure:
			String phone=view_FindPass.getEditText_phone().getText().toString();
			if (phone.equals("")) {
				Toast.makeText(context, "请填写手机号",Toast.LENGTH_SHORT).show();
			} else {
				String code=view_FindPass.getEditText_code().getText().toString();
				if (code.equals("")) {
					Toast.makeText(context, "请填写验证码",Toast.LENGTH_SHORT).show();
				}else {
					String newPass=view_FindPass.getEditText_newPass().getText().toString();
					// WordUtil.regexPass decides the allowed format; the toast describes it as 6
					// to 12 letters or digits.
					if (!WordUtil.regexPass(newPass)) {
						Toast.makeText(context, "请填写正确密码，密码由6-12位字母或数字组成",Toast.LENGTH_SHORT).show();
					}else {
						String reNew=view_FindPass.getEditText_rePass().getText().toString();
						if (!reNew.equals(newPass)) {
							Toast.makeText(context, "两次输入密码不一致",Toast.LENGTH_SHORT).show();
						}else {
							// Only the code is passed; findPass reads the phone and new password
							// from the fields again itself.
							findPass(code);
						}
					}
				}
			}
			break;
		case R.id.sendcode:
			phone=view_FindPass.getEditText_phone().getText().toString();
			if (phone.equals("")) {
				Toast.makeText(context, "请填写手机号码",Toast.LENGTH_SHORT).show();
			} else {
				progressDialog.show("发送中……");
				SendCodeUtil.sendCode(context, phone, S_Constant.ResetCode, new SendCodeUtil.CodeResultCallBack() {
					@Override
					public void resultSuccess() {
						progressDialog.dismiss();
						// The countdown starts only after the send succeeds. On failure the button
						// stays enabled so the user can retry.
						new Thread(codeRunnable).start();
					}
					@Override
					public void resultFail() {
						progressDialog.dismiss();
					}
				});
			}
		default:
			break;
		}
	}
	
	public void findPass(String code){
		String phone=view_FindPass.getEditText_phone().getText().toString();
		String newPass=view_FindPass.getEditText_newPass().getText().toString();
		progressDialog.show("请稍候……");
		new TLoginPasswordForget(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				Toast.makeText(context, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}
			@Override
			public void onEnd() {
				super.onEnd();
				progressDialog.dismiss();
			}
		}, phone,newPass,code).post();
	}
}

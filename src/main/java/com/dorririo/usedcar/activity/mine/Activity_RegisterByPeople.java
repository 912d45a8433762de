/*
 * Registers a personal account from a phone number, password, nickname and SMS code. Sending a
 * code first checks the phone number. After the server reports success, a background thread posts
 * one countdown message per second to codeHandler, which disables the send button and shows the
 * seconds left until a final message re-enables it. Registering checks each field in turn and
 * stops at the first failure, then posts the request. On success it stores the returned member,
 * with the typed password set on it, and the token, sends any saved client id, and closes with
 * RESULT_OK.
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
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.usedcar.view.View_RegisterByPeople;
import com.dorririo.usedcar.webinterface.TMemberPersonalRegist;
import com.dorririo.usedcar.webinterface.TuMemberSetClientId;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_MemberPersonalRegist;

public class Activity_RegisterByPeople extends Activity_Base implements
		View.OnClickListener {

	/**
	 * Built in onCreate and supplies every widget read or updated below.
	 */
	private View_RegisterByPeople view_RegisterByPeople;

	/**
	 * Created on the UI thread in initVariable, so handleMessage runs there; the countdown thread
	 * only posts messages to it and never touches views itself.
	 */
	private Handler codeHandler;
	private Runnable codeRunnable;

	/**
	 * Message codes for codeHandler; Countdown carries the seconds left in obj.
	 */
	private static final int Send = 1;
	private static final int Commit = 2;
	private static final int Fail = 3;
	private static final int Countdown = 4;
	private static final int Finishdowm = 5;

	/**
	 * Set to true when a code send starts or a Commit message arrives; nothing shown here sets it
	 * back to false.
	 */
	private boolean isIdentify = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must exist before setContentView, initVariable and setListener, since all three
		// read its widgets.
		view_RegisterByPeople = new View_RegisterByPeople(context);
		setContentView(view_RegisterByPeople.getView());
		initVariable();
		setListener();
	}

	private void initVariable() {
		view_RegisterByPeople.getTextView_tip().setText(
				GetConfigParamUtil.getPlatformStatement(context));
		codeHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == Send) {
					Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
				} else if (msg.what == Commit) {
					progressDialog.show("请稍候……");
					isIdentify = true;
				} else if (msg.what == Fail) {
					progressDialog.dismiss();
					Toast.makeText(context, "发送验证失败,请重新获取", Toast.LENGTH_SHORT)
							.show();
					// Reuses the Finishdowm branch so a failure restores the button label and
					// enables it again.
					codeHandler.sendEmptyMessage(Finishdowm);
				} else if (msg.what == Countdown) {
					view_RegisterByPeople.getButton_SendCode().setEnabled(false);
					// obj holds the Integer from codeRunnable, so 60 shows as "60" followed by the
					// suffix; disabling on every tick keeps the button off for the whole count.
					view_RegisterByPeople.getButton_SendCode().setText(
							msg.obj + "s 后重新发送");
				} else if (msg.what == Finishdowm) {
					view_RegisterByPeople.getButton_SendCode().setText(
							"获取验证码");
					view_RegisterByPeople.getButton_SendCode().setEnabled(true);
				}
			};
		};

		codeRunnable = new Runnable() {

			@Override
			public void run() {
				// The count stops early once the screen is finishing.
				for (int i = 60; i > 0 && !isFinishing(); i--) {
					Message msg = new Message();
					msg.what = Countdown;
					msg.obj = i;
					codeHandler.sendMessage(msg);
					// Sleeps on the worker thread, so the 60 ticks take about a minute while the
					// UI thread stays free.
					SystemClock.sleep(1000);
				}
				// Sent whether the loop ran out or stopped because the activity is finishing, so
				// the button is always restored.
				codeHandler.sendEmptyMessage(Finishdowm);
			}
		};
	}

	private void setListener() {
		view_RegisterByPeople.getButton_SendCode().setOnClickListener(this);
		view_RegisterByPeople.getButton_Reg().setOnClickListener(this);
		view_RegisterByPeople.getLayout_Title().getLeftBtn().setOnClickListener(this);
	}

	/**
	 * Handles the three clicks wired in setListener, chosen by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendcode:
			String phone = view_RegisterByPeople.getEditText_User().getText().toString(); 
			// Checked before any dialog is shown, so an invalid number returns without a request.
			if (SendCodeUtil.validateOfPhone(phone) == false) {
				Toast.makeText(context, "电话号码不正确",
						Toast.LENGTH_SHORT).show();
				return;
			}
			isIdentify = true;
			progressDialog.show("发送中……");
			SendCodeUtil.sendCode(context,phone,S_Constant.RegisterCode,new SendCodeUtil.CodeResultCallBack(){

				@Override
				public void resultSuccess() {
					progressDialog.dismiss();
					// The countdown starts only after success; on failure the button was never
					// disabled, so the user can retry at once.
					new Thread(codeRunnable).start();
				}

				@Override
				public void resultFail() {
					progressDialog.dismiss();
				}
				
			});
			break;
		case R.id.btn_reg:
			// Only emptiness is checked here; the phone format is checked only when a code is
			// sent.
			if(view_RegisterByPeople.getEditText_User().getText().toString().equals("")){
				Toast.makeText(context,"请填写手机号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String password = view_RegisterByPeople.getEditText_Pass().getText().toString();
			if (!WordUtil.regexPass(password)) {
				Toast.makeText(context, "请输入正确的密码，密码由6-12位字母或数字组成",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String rePass = view_RegisterByPeople.getEditText_RePass().getText().toString(); 
			// Exact string match, so a trailing space in either field fails the check.
			if (!rePass.equals(password)) {
				Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}
			String nick = view_RegisterByPeople.getEditText_nick().getText().toString();
			if (!WordUtil.regexName(nick)) {
				Toast.makeText(
						context,
						"请重新输入您的名称（名称为汉字且最多不超过5个）",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String code = view_RegisterByPeople.getEditText_Code().getText().toString(); 
			if (code.equals("")) {
				Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Reached only when all five checks pass, in the order phone, password, repeat, nick,
			// code.
			registByPeople(code);
			break;
		case R.id.title_leftBtn:
			finish();
			break;
		}
	}

	/**
	 * Reads account, password and nick again from their fields; only the code is passed in.
	 */
	private void registByPeople(String code) {
		final String account = view_RegisterByPeople.getEditText_User().getText().toString();
		final String password = view_RegisterByPeople.getEditText_Pass().getText().toString();
		String nick = view_RegisterByPeople.getEditText_nick().getText().toString();
		progressDialog.show();
		
		new TMemberPersonalRegist(new UsedCarAjaxCallBack(context){

			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				W_MemberPersonalRegist w = TMemberPersonalRegist.getSuccessResult(jsonStr);
				W_Member w_member = w.getMember();
				// The saved member takes its password from the input, since the reply's member is
				// stored as it is otherwise.
				w_member.setLoginPassword(password);
				UserUtil.saveMember(context, w_member);
				UserUtil.setToken(context, w.getToken());
				Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
				// Runs only on successful registration, after the member and token are stored.
				setClientId();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void resultFailure(String jsonStr) {
				super.resultFailure(jsonStr);
				W_MemberPersonalRegist w = TMemberPersonalRegist.getSuccessResult(jsonStr);
				// An empty reply parses to null; the base callback has already said so.
				if (w != null)
					Toast.makeText(context, w.getInfo(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onEnd() {
				super.onEnd();
				// Closes the dialog opened at the start of registByPeople.
				progressDialog.dismiss();
			}
			
		},account,nick,password,code).post();
	}

	/**
	 * Sends the stored client id only when it is non-null and non-empty; the reply is used only by
	 * the base callback.
	 */
	private void setClientId() {
		String clientId = NotificationSharePreferenceUtil.readClient(context);
		if(clientId != null && !clientId.equals("")){
			new TuMemberSetClientId(new UsedCarAjaxCallBack(context,false){

				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
				}
				
			},clientId).post();
		}
	}

}

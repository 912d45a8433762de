/*
 * Logs a member in with a phone number and password through TMemberLogin, stores the returned
 * member and token through UserUtil, then sends the stored push client id to the server. The
 * screen also links to password recovery and to the two registration screens, which it starts for
 * a result. A successful login and a successful registration both end with setResult(17) and
 * finish, so the activity that opened this one gets the same code either way.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.usedcar.view.View_Login;
import com.dorririo.usedcar.webinterface.TMemberLogin;
import com.dorririo.usedcar.webinterface.TuMemberSetClientId;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_MemberLogin;

public class Activity_Login extends Activity_Base implements View.OnClickListener {
	private View_Login view_Login;          // View页面
	private W_Member w_member;             //会员基本信息
	/**
	 * Request codes that onActivityResult matches to recognise a returning registration screen.
	 */
	private static final int Request_RegistByPeo=20; //请求代码，到普通用户注册
	private static final int Request_RegistByBusi=21; //请求代码，到商家注册
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_Login = new View_Login(context);
		setContentView(view_Login.getView());
		initVariable();
		setListener();
	}

	private void initVariable() {
		// A member saved by an earlier login prefills the phone field; when nothing is stored,
		// null leaves the field empty.
		w_member=UserUtil.getMember();
		if (w_member!=null) {
			view_Login.getEditText_User().setText(w_member.getPhoneNumber());
		}
	}

	private void setListener() {
		view_Login.getButton_Login().setOnClickListener(this);
		view_Login.getTextView_FindPass().setOnClickListener(this);
		view_Login.getTextView_PersonReg().setOnClickListener(this);
		view_Login.getTextView_BusinessReg().setOnClickListener(this);
		view_Login.getLayout_Title().getLeftBtn().setOnClickListener(this);
		view_Login.getImageButton_clean().setOnClickListener(this);
		view_Login.getEditText_User().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.clean:
			view_Login.getEditText_User().setText("");
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.findpass:
			startActivity(new Intent(context, Activity_FindPass.class));
			break;
		case R.id.reg_person:
			intent=new Intent(context,Activity_RegisterByPeople.class);
			startActivityForResult(intent, Request_RegistByPeo);
			break;
		case R.id.reg_business:
			intent=new Intent(context,Activity_RegisterByBusi.class);
			startActivityForResult(intent, Request_RegistByBusi);

			break;
		case R.id.title_leftBtn:
			finish();
			break;
		default:
			break;
		}
	}

	public void login() {
		String account = view_Login.getEditText_User().getText().toString();
		final String password = view_Login.getEditText_Pass().getText().toString();
		// Only the account is validated locally. The password is sent as typed, even when it is
		// empty.
		if (!SendCodeUtil.validateOfPhone(account)){
			Toast.makeText(context, "手机号码不正确，请重新输入", Toast.LENGTH_SHORT).show();
		}else {
			progressDialog.show("请稍候……");
			new TMemberLogin(new UsedCarAjaxCallBack(context){
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					W_MemberLogin result=TMemberLogin.getSuccessResult(jsonStr);
					W_Member w_member=result.getMember();
					// The typed password is kept on the saved member; Activity_MemberSet later
					// reads it back with getLoginPassword for display.
					w_member.setLoginPassword(password);
					UserUtil.saveMember(context,w_member);
					UserUtil.setToken(context, result.getToken());
					// The client id request is started and not awaited: the screen finishes at
					// once and the request's outcome is not checked here.
					setClientId();
					setResult(17);
					finish();
				}
				@Override
				public void resultFailure(String jsonStr) {
					super.resultFailure(jsonStr);
				}
				@Override
				public void onEnd() {
					super.onEnd();
					progressDialog.dismiss();
				}
			}, account, password).post();
		}
	}
	
	private void setClientId(){
		String clientId=NotificationSharePreferenceUtil.readClient(context);
		// No request is made when no client id has been stored, whether the value is null or
		// empty.
		if (clientId!=null&&!clientId.equals("")) {
			new TuMemberSetClientId(new UsedCarAjaxCallBack(context,false) {
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
				}
			}, clientId).post();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A registration screen returning RESULT_OK is treated like a login, so this screen passes
		// result 17 on and closes.
		if (resultCode==RESULT_OK) {
			if (requestCode==Request_RegistByPeo||requestCode==Request_RegistByBusi) {
				setResult(17);
				finish();
			}
		}
	}
}

/*
 * Shows and edits the logged-in member's settings: nickname, phone, password, push notifications,
 * merchant certification and logout. initVariable copies fields from UserUtil.getMember into
 * View_MemberSet and derives agentState. Each settings row opens an editing activity for a result,
 * and onActivityResult refreshes the display afterwards. The push checkbox and the logout button
 * call the server directly, either updating the stored member or clearing it through
 * UserUtil.destroy. Logout returns result code 18 to the activity that started this one.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_MemberSet;
import com.dorririo.usedcar.webinterface.TMemberLogout;
import com.dorririo.usedcar.webinterface.TuMemberSetIsPush;
import com.dorririo.usedcar.webinterface.model.W_Member;

public class Activity_MemberSet extends Activity_Base implements View.OnClickListener {
	private View_MemberSet view_memberSet;
	private W_Member w_member;
	/**
	 * Passed as the State extra to Activity_AgentCerAdd. initVariable sets it to 0, 1, 3 or 4, and
	 * it stays null when none of those cases match.
	 */
	private Integer agentState;                      //商家认证状态

	/**
	 * Request codes that onActivityResult uses to tell which editing screen returned.
	 */
	private final static int request_nickUpdate=10;
	private final static int request_updatePhone=11;
	private final static int request_password=12;
	private final static int request_agentState=13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_memberSet = new View_MemberSet(context);
		setContentView(view_memberSet.getView());
		initVariable();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initVariable() {
		w_member=UserUtil.getMember();
		view_memberSet.getTextView_nickName().setText(w_member.getMemberName());
		// A null push flag is shown as unchecked.
		view_memberSet.getCheckBox_noti().setChecked(w_member.getIsPush()==null?false:w_member.getIsPush());
		view_memberSet.getTextView_phone().setText(w_member.getPhoneNumber());
		view_memberSet.getTextView_password().setText(w_member.getLoginPassword());
		
		// Members whose publish type is platform get no certification row at all.
		if (w_member.getPublishType().equals("platform")) {
			view_memberSet.getLl_business().setVisibility(View.GONE);
		}
		if (w_member.getPublishType().equals("memberAgent")) {
			view_memberSet.getTextView_business().setText("已认证");
			agentState=1;
		}else if (w_member.getPublishType().equals("personal")) {
			view_memberSet.getTextView_business().setText("未认证");
			agentState=0;
		}
		// A non-null certification state overrides the value set from publishType above. Example:
		// publishType personal sets 0, then a certification state of 3 changes it to 3 and shows
		// the in-progress text.
		if (w_member.getAgentCerState()!=null) {
			if (w_member.getAgentCerState()==1) {
				view_memberSet.getTextView_business().setText("已认证");
				agentState=1;
			}
			if (w_member.getAgentCerState()==3) {
				view_memberSet.getTextView_business().setText("认证中");
				agentState=3;
			}
			if (w_member.getAgentCerState()==4) {
				view_memberSet.getTextView_business().setText("认证失败");
				agentState=4;
			}
		}
	}

	private void setListener() {
		view_memberSet.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_memberSet.getLl_nickName().setOnClickListener(this);
		view_memberSet.getLl_phone().setOnClickListener(this);
		view_memberSet.getLl_password().setOnClickListener(this);
		view_memberSet.getLl_business().setOnClickListener(this);
		view_memberSet.getButton_logout().setOnClickListener(this);
		view_memberSet.getCheckBox_noti().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
				// The stored member's push flag is changed only inside resultSuccess, after the
				// server accepts the new value.
				progressDialog.show();
				new TuMemberSetIsPush(new UsedCarAjaxCallBack(context) {
					@Override
					public void resultSuccess(String jsonStr) {
						super.resultSuccess(jsonStr);
						UserUtil.getMember().setIsPush(isChecked);
						Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onEnd() {
						super.onEnd();
						progressDialog.dismiss();
					}
				}, isChecked).post();
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.ll_set_nickname:
			intent=new Intent(context,Activity_NickUpdate.class);
			startActivityForResult(intent, request_nickUpdate);
			break;
		case R.id.ll_set_phone:
			intent=new Intent(context,Activity_UpdatePhone.class);
			startActivityForResult(intent, request_updatePhone);
			break;
		case R.id.ll_set_password:
			intent=new Intent(context,Activity_UpdatePassword.class);
			startActivityForResult(intent, request_password);
			break;
		case R.id.ll_set_business:
			intent=new Intent(context,Activity_AgentCerAdd.class).putExtra("State", agentState);
			startActivityForResult(intent, request_agentState);
			break;
		case R.id.logout:
			progressDialog.show("请稍候……");
			new TMemberLogout(new UsedCarAjaxCallBack(context){
				@Override
				public void resultSuccess(String jsonStr) {
					super.resultSuccess(jsonStr);
					// UserUtil.destroy clears the stored member state before the screen closes
					// with result 18.
					UserUtil.destroy(context);
					Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
					setResult(18);
					finish();
				}
				@Override
				public void onEnd() {
					super.onEnd();
					progressDialog.dismiss();
				}
			}).post();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK) {
			// A submitted certification is shown as in progress (state 3) straight away, with no
			// server round trip.
			if (requestCode==request_agentState) {
				UserUtil.getMember().setAgentCerState(3);
				agentState=3;
				view_memberSet.getTextView_business().setText("认证中");
			}
			// The other three editors only trigger a full reload from UserUtil.getMember. Each
			// editor must therefore update the stored member itself for its change to appear here.
			if (requestCode==request_nickUpdate) {
				initVariable();
			}
			if (requestCode==request_updatePhone) {
				initVariable();
			}
			if (requestCode==request_password) {
				initVariable();
			}
		}
	}
}

/*
 * Lets the member edit their nickname. The field starts from the cached member's name, and typing
 * is capped at 20 characters. The confirm button validates the name and then posts it. On success,
 * the cached member takes the name the server returned, is saved, and the activity finishes with
 * RESULT_OK so the caller can refresh.
 */
package com.dorririo.usedcar.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_NickUpdate;
import com.dorririo.usedcar.webinterface.TuMemberNameUpdate;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_MemberNameUpdate;

public class Activity_NickUpdate extends Activity_Base implements View.OnClickListener {
    private View_NickUpdate view_nickUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_nickUpdate = new View_NickUpdate(context);
        setContentView(view_nickUpdate.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        W_Member member = UserUtil.getMember();
        // UserUtil.getMember() must return a member here, because its name is dereferenced at
        // once.
        view_nickUpdate.getEditText_nickName().setText(member.getMemberName());
    }

    private void setListener() {
        view_nickUpdate.getLayout_title().getLeftBtn().setOnClickListener(this);
        view_nickUpdate.getButton_sure().setOnClickListener(this);
        view_nickUpdate.getEditText_nickName().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = view_nickUpdate.getEditText_nickName().getSelectionStart();
                int selectionEnd = view_nickUpdate.getEditText_nickName().getSelectionEnd();
                String str = s.toString();
                // Past 20 characters, the character just before the cursor is removed; typing a
                // 21st character at the end with the cursor at 21 deletes range 20..21. Each
                // deletion fires this watcher again, so a longer paste is trimmed one character at
                // a time until 20 remain.
                if (str.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                toUpdateName();
                break;
            case R.id.title_leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    // 判断名字的格式，成功调用更改接口
    public void toUpdateName() {
        String name = view_nickUpdate.getEditText_nickName().getText().toString();
        // Personal members need a name that passes WordUtil.regexName; any other publish type only
        // needs a non-empty name.
        if (UserUtil.getMember().getPublishType().equals("personal")) {
            if (!WordUtil.regexName(name)) {
                Toast.makeText(context, "请重新输入您的名称（名称为汉字且最多不超过5个）", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (name.equals("")) {
                Toast.makeText(context, "请输入您的名称", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The name is posted only after validation passes, since both failure branches return
        // early with a toast.
        new TuMemberNameUpdate(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();
                W_MemberNameUpdate w_memberNameUpdate = TuMemberNameUpdate.getSuccessResult(jsonStr);
                W_Member member = UserUtil.getMember();
                // Stores the name from the server reply, not the typed text, and saves the member
                // so the change outlives this screen.
                member.setMemberName(w_memberNameUpdate.getMember().getMemberName());
                UserUtil.saveMember(context, member);
                // RESULT_OK tells the calling screen the name changed before this activity closes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, name).post();
    }


}

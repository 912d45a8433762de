/*
 * Inflates the change-password screen and keeps its code input, its send-code text, two
 * new-password inputs and a confirm text. It then shows the title bar's left button and sets the
 * heading. Comparing the two passwords and sending the code are not done here; callers do them
 * through the getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;

/**
 * 
 * 修改密码
 * 
 * 布局文件 activity_updatepassword.xml
 */
public class View_UpdatePassword
{

    private View         container;

    private EditText     editText_code;              // 修改密码验证码

    /**
     * Typed as TextView, so any TextView with id sendcode casts here. The setter, however, takes a
     * Button, a TextView subclass, so only a Button can be stored through it.
     */
    private TextView    button_sendCode;           // 发送验证码按钮

    private EditText     editText_newPass;           // 新密码

    private EditText     editText_reNewPass;         // 重复新密码

    private TextView    button_sure;               // 确认修改

    private Layout_Title layout_title;                    // 标题

    public View_UpdatePassword(Context context)
    {
        container = LayoutInflater.from(context).inflate(R.layout.activity_updatepassword, null);

        editText_code = (EditText) container.findViewById(R.id.code);

        button_sendCode = (TextView) container.findViewById(R.id.sendcode);

        editText_newPass = (EditText) container.findViewById(R.id.newpass);

        editText_reNewPass = (EditText) container.findViewById(R.id.renewpass);

        button_sure = (TextView) container.findViewById(R.id.sure);

        // Layout_Title is created from the already inflated root, so it must come after inflation.
        // The two title calls after it depend on that.
        layout_title = new Layout_Title(container);

        layout_title.getLeftBtn().setVisibility(View.VISIBLE);

        layout_title.getTitleText().setText("修改密码");
    }

    public View getView()
    {
        return container;
    }

    public View getContainer()
    {
        return container;
    }

    public void setContainer(View container)
    {
        this.container = container;
    }

    public EditText getEditText_code()
    {
        return editText_code;
    }

    public void setEditText_code(EditText editText_code)
    {
        this.editText_code = editText_code;
    }

    public TextView getButton_sendCode()
    {
        return button_sendCode;
    }

    public void setButton_sendCode(Button button_sendCode)
    {
        this.button_sendCode = button_sendCode;
    }

    public EditText getEditText_newPass()
    {
        return editText_newPass;
    }

    public void setEditText_newPass(EditText editText_newPass)
    {
        this.editText_newPass = editText_newPass;
    }

    public EditText getEditText_reNewPass()
    {
        return editText_reNewPass;
    }

    public void setEditText_reNewPass(EditText editText_reNewPass)
    {
        this.editText_reNewPass = editText_reNewPass;
    }

    public TextView getButton_sure()
    {
        return button_sure;
    }

    /**
     * Accepts a Button, while the getter returns a TextView reference to the same object.
     */
    public void setButton_sure(Button button_sure)
    {
        this.button_sure = button_sure;
    }

    public Layout_Title getLayout_title()
    {
        return layout_title;
    }

    public void setLayout_title(Layout_Title layout_title)
    {
        this.layout_title = layout_title;
    }

}

/*
 * Inflates the change-phone screen and holds its password, new phone and code inputs plus the
 * send-code and confirm texts. It then shows the title bar's left button and sets the heading to
 * "change phone number". Checks on the entered values and any sending are left to callers using
 * the getters.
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
 * 修改手机号输入视图
 * 
 * 布局文件 activity_updatephone.xml
 */
public class View_UpdatePhone
{

    private View         container;

    private EditText     editText_password;           // 更换手机号密码

    private EditText     editText_phone;              // 更换手机号的手机号码

    private EditText     editText_code;           // 更换手机号验证码

    /**
     * Stored as TextView, matching whatever TextView the layout has at id sendcode.
     * setButton_sendCode accepts only a Button, which still fits this field because Button extends
     * TextView.
     */
    private TextView    button_sendCode;            // 发送验证码按钮

    private TextView    button_sure;               // 确认修改

    private Layout_Title layout_title;                    // 标题

    public View_UpdatePhone(Context context)
    {
        // Inflated without a parent, so the returned root is unattached. Every lookup below
        // searches only this tree.
        container = LayoutInflater.from(context).inflate(R.layout.activity_updatephone, null);

        editText_password = (EditText) container.findViewById(R.id.password);

        editText_phone = (EditText) container.findViewById(R.id.phone);

        editText_code = (EditText) container.findViewById(R.id.code);

        button_sendCode = (TextView) container.findViewById(R.id.sendcode);

        button_sure = (TextView) container.findViewById(R.id.sure);

        // Created after inflation because it is given the root. The left button is then made
        // visible and the heading is set.
        layout_title = new Layout_Title(container);

        layout_title.getLeftBtn().setVisibility(View.VISIBLE);

        layout_title.getTitleText().setText("更换手机号");
    }

    public View getView()
    {
        return container;
    }

    public View getContainer()
    {
        return container;
    }

    /**
     * Swaps only the root reference. The input fields and layout_title still belong to the tree
     * built in the constructor.
     */
    public void setContainer(View container)
    {
        this.container = container;
    }

    public EditText getEditText_password()
    {
        return editText_password;
    }

    public void setEditText_password(EditText editText_password)
    {
        this.editText_password = editText_password;
    }

    public EditText getEditText_phone()
    {
        return editText_phone;
    }

    public void setEditText_phone(EditText editText_phone)
    {
        this.editText_phone = editText_phone;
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

    public TextView getButton_sure()
    {
        return button_sure;
    }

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

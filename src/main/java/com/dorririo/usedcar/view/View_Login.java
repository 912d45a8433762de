/*
 * Builds the login screen. The constructor inflates the layout, looks up the input fields, action
 * links, tip text and clear button, then hands the same root to a Layout_Title to set up the
 * header. Callers read and wire these widgets through the getters. The setters only replace stored
 * references and leave the inflated views in place.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_Login {

    private  View container;//主视图布局

    private EditText editText_User;// 用户名

    private EditText editText_Pass;// 密码

    private TextView button_Login;// 登陆按钮

    private TextView textView_FindPass;// 找回密码

    private TextView textView_PersonReg;// 个人注册

    private TextView textView_BusinessReg;// 商家注册

    /**
     * Holds the outcome of pattern checks on the input. Nothing in this class writes to it.
     */
    private TextView textView_tip;//正则判断提示

    /**
     * No listener is attached here. Clearing behaviour is left to whoever takes it from the
     * getter.
     */
    private ImageButton imageButton_clean;//清空按钮

    private Layout_Title layout_Title;//标题布局

    /**
     * The Layout_Title is built after inflation because it is given the inflated root. The context
     * is used again afterwards to read the login string resource.
     */
    public View_Login(Context context) {
         container = LayoutInflater.from(context).inflate(R.layout.activity_login, null);
        editText_User = (EditText) container.findViewById(R.id.account);
        editText_Pass= (EditText) container.findViewById(R.id.userpass);
        button_Login=(TextView) container.findViewById(R.id.btn_login);
        textView_FindPass=(TextView) container.findViewById(R.id.findpass);
        textView_PersonReg=(TextView)container.findViewById(R.id.reg_person);
        textView_BusinessReg=(TextView)container.findViewById(R.id.reg_business);
        textView_tip=(TextView)container.findViewById(R.id.tip);
        imageButton_clean=(ImageButton)container.findViewById(R.id.clean);
        // Gets the same root as every other field here, so the header belongs to this screen's own
        // layout.
        layout_Title=new Layout_Title(container);
        layout_Title.getLeftBtn().setVisibility(View.VISIBLE);
        // As on the settings and sold-car screens, the left title button is made visible.
        layout_Title.getTitleText().setText(context.getResources().getString(R.string.login));
    }

    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Swaps only the root field. The widget fields and the title wrapper keep pointing at the
     * first inflated layout.
     */
    public void setContainer(View container) {
        this.container = container;
    }

    public EditText getEditText_User() {
        return editText_User;
    }

    public void setEditText_User(EditText editText_User) {
        this.editText_User = editText_User;
    }

    public EditText getEditText_Pass() {
        return editText_Pass;
    }

    public void setEditText_Pass(EditText editText_Pass) {
        this.editText_Pass = editText_Pass;
    }

    public TextView getButton_Login() {
        return button_Login;
    }

    public void setButton_Login(TextView button_Login) {
        this.button_Login = button_Login;
    }

    public TextView getTextView_FindPass() {
        return textView_FindPass;
    }

    public void setTextView_FindPass(TextView textView_FindPass) {
        this.textView_FindPass = textView_FindPass;
    }

    public TextView getTextView_PersonReg() {
        return textView_PersonReg;
    }

    public void setTextView_PersonReg(TextView textView_PersonReg) {
        this.textView_PersonReg = textView_PersonReg;
    }

    public TextView getTextView_BusinessReg() {
        return textView_BusinessReg;
    }

    public void setTextView_BusinessReg(TextView textView_BusinessReg) {
        this.textView_BusinessReg = textView_BusinessReg;
    }

    public TextView getTextView_tip() {
        return textView_tip;
    }

    public void setTextView_tip(TextView textView_tip) {
        this.textView_tip = textView_tip;
    }

    public Layout_Title getLayout_Title() {
        return layout_Title;
    }

    /**
     * Replacing the wrapper does not undo the title text or button visibility already applied to
     * the original one.
     */
    public void setLayout_Title(Layout_Title layout_Title) {
        this.layout_Title = layout_Title;
    }

    public ImageButton getImageButton_clean() {
        return imageButton_clean;
    }

    public void setImageButton_clean(ImageButton imageButton_clean) {
        this.imageButton_clean = imageButton_clean;
    }
}

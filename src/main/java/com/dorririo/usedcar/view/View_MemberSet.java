/*
 * Builds the personal-settings screen by inflating its layout and holding the tappable rows, the
 * labels showing their values, a notification checkbox and a logout button. The constructor also
 * gives the root to a Layout_Title, shows its left button and sets the heading. The owning screen
 * wires clicks and fills in values through the getters. The setters only swap references.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_MemberSet {

    private View container;//当前视图

    /**
     * Each of the four row containers has its value label found by a separate id, so a click
     * target and its text can be changed independently.
     */
    private LinearLayout ll_nickName;//昵称布局

    private LinearLayout ll_phone;//手机号布局

    private LinearLayout ll_password;//密码布局

    private LinearLayout ll_business;//商家资料布局

    private TextView textView_nickName;//昵称

    private TextView textView_phone;//手机号

    private TextView textView_business;//商家资料

    /**
     * Value label for the password row, found by the password id. No text is set here.
     */
    private TextView textView_password;

    /**
     * Checked state is left as the layout defines it. This class neither reads nor stores it.
     */
    private CheckBox checkBox_noti;//消息推送

    private Button button_logout;//退出登录

    private Layout_Title layout_title;//标题布局

    /**
     * Takes the context only to inflate. The heading below is a literal, so this screen reads no
     * string resources.
     */
    public View_MemberSet(Context context) {
        container = LayoutInflater.from(context).inflate(R.layout.activity_memberset,null);
        ll_nickName=(LinearLayout) container.findViewById(R.id.ll_set_nickname);
        ll_phone=(LinearLayout) container.findViewById(R.id.ll_set_phone);
        ll_password=(LinearLayout) container.findViewById(R.id.ll_set_password);
        ll_business=(LinearLayout) container.findViewById(R.id.ll_set_business);
        textView_nickName=(TextView)container.findViewById(R.id.nickname);
        textView_phone=(TextView)container.findViewById(R.id.phone);
        textView_business=(TextView)container.findViewById(R.id.business);
        textView_password=(TextView)container.findViewById(R.id.password);
        checkBox_noti=(CheckBox) container.findViewById(R.id.notification);
        button_logout=(Button) container.findViewById(R.id.logout);
        layout_title=new Layout_Title(container);
        layout_title.getLeftBtn().setVisibility(View.VISIBLE);
        // A literal string, so this heading stays the same under any locale, unlike the login
        // title read from resources.
        layout_title.getTitleText().setText("个人设置");
    }

    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Replaces only the root. The row, label, checkbox, button and title fields still refer to the
     * layout inflated in the constructor.
     */
    public void setContainer(View container) {
        this.container = container;
    }

    public LinearLayout getLl_nickName() {
        return ll_nickName;
    }

    public void setLl_nickName(LinearLayout ll_nickName) {
        this.ll_nickName = ll_nickName;
    }

    public LinearLayout getLl_phone() {
        return ll_phone;
    }

    public void setLl_phone(LinearLayout ll_phone) {
        this.ll_phone = ll_phone;
    }

    public LinearLayout getLl_password() {
        return ll_password;
    }

    public void setLl_password(LinearLayout ll_password) {
        this.ll_password = ll_password;
    }

    public LinearLayout getLl_business() {
        return ll_business;
    }

    public void setLl_business(LinearLayout ll_business) {
        this.ll_business = ll_business;
    }

    public TextView getTextView_nickName() {
        return textView_nickName;
    }

    public void setTextView_nickName(TextView textView_nickName) {
        this.textView_nickName = textView_nickName;
    }

    public TextView getTextView_phone() {
        return textView_phone;
    }

    public void setTextView_phone(TextView textView_phone) {
        this.textView_phone = textView_phone;
    }

    public TextView getTextView_business() {
        return textView_business;
    }

    public void setTextView_business(TextView textView_business) {
        this.textView_business = textView_business;
    }

    public CheckBox getCheckBox_noti() {
        return checkBox_noti;
    }

    public void setCheckBox_noti(CheckBox checkBox_noti) {
        this.checkBox_noti = checkBox_noti;
    }

    public Button getButton_logout() {
        return button_logout;
    }

    public void setButton_logout(Button button_logout) {
        this.button_logout = button_logout;
    }

    /**
     * Returns the wrapper created in the constructor unless setLayout_title has replaced it. A
     * replacement does not carry over the visibility and heading set there.
     */
    public Layout_Title getLayout_title() {
        return layout_title;
    }

    public void setLayout_title(Layout_Title layout_title) {
        this.layout_title = layout_title;
    }

    public TextView getTextView_password() {
        return textView_password;
    }

    public void setTextView_password(TextView textView_password) {
        this.textView_password = textView_password;
    }
}

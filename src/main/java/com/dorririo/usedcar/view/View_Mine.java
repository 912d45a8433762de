/*
 * Builds the profile screen. The constructor inflates its layout and looks up, by id, the settings
 * button, a circular avatar, the nickname, three sale-status rows each paired with a count label,
 * a series of text entries and a hotline row. No listeners, text or images are set here, so the
 * owning screen fills and wires every widget through the getters. The setters replace stored
 * references only.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.ImageView.CircularImageView;

public class View_Mine {

    private View container;//主视图布局

    private ImageButton imageButton_setting;//设置按钮

    /**
     * Typed as the project's CircularImageView, so the layout's imageHead element must be that
     * class, or the cast fails with ClassCastException.
     */
    private CircularImageView imageView_head;//头像图片

    private TextView textView_nickName;//昵称

    /**
     * Each of the three sale rows below is followed by its count label, found by a separate id
     * (onSaleNum, alSaleNum, disSaleNum).
     */
    private LinearLayout ll_mine_onSale; // 在售

    private TextView textView_onSaleNum;//在售数字

    private LinearLayout ll_mine_alSale;//已售

    /**
     * Count for the sold row. The field drops the Num suffix that its layout id alSaleNum has.
     */
    private TextView textView_alSale;

    private LinearLayout ll_mine_disSale;//未售出

    /**
     * Count for the unsold row, looked up by disSaleNum.
     */
    private TextView textView_disale;

    private TextView textView_myOrder;//我的订单


    private TextView textView_notice;//通知列表

    private TextView textView_share;//分享按钮

    private TextView textView_feedback;//反馈

    private TextView textView_aboutUs;//关于我们

    private TextView textView_clearCache;//清楚缓存

    /**
     * Separate from textView_notice, which is the notices entry found by notiList. This one is
     * looked up by notiTip.
     */
    private TextView textView_notiTip;//通知提示

    /**
     * No text is set here. It shows whatever the layout or the owning screen puts in it.
     */
    private TextView textView_version;//当前版本

    /**
     * A LinearLayout rather than a TextView, so a click handler attached to it covers the whole
     * row.
     */
    private LinearLayout layout_call;//联系客服热线

    /**
     * Only inflates and looks up views, so the context is used once. No title wrapper is created,
     * unlike the settings and login screens.
     */
    public View_Mine(Context context) {
        // The null root means fragment_mine's root layout attributes wait until the view is
        // attached to a parent.
        container = LayoutInflater.from(context).inflate(R.layout.fragment_mine,null);
        imageButton_setting=(ImageButton) container.findViewById(R.id.setting);
        imageView_head=(CircularImageView) container.findViewById(R.id.imageHead);
        textView_nickName=(TextView)container.findViewById(R.id.nickname);
        ll_mine_onSale=(LinearLayout) container.findViewById(R.id.ll_mine_onSale);
        textView_onSaleNum=(TextView) container.findViewById(R.id.onSaleNum);
        ll_mine_alSale=(LinearLayout) container.findViewById(R.id.ll_mine_alSale);
        textView_alSale=(TextView) container.findViewById(R.id.alSaleNum);
        ll_mine_disSale=(LinearLayout) container.findViewById(R.id.ll_mine_disSale);
        textView_disale=(TextView) container.findViewById(R.id.disSaleNum);
        textView_myOrder=(TextView) container.findViewById(R.id.myOrder);

        textView_notice=(TextView) container.findViewById(R.id.notiList);

        textView_share=(TextView) container.findViewById(R.id.share);
        textView_feedback=(TextView) container.findViewById(R.id.feedback);
        textView_aboutUs=(TextView) container.findViewById(R.id.aboutUs);
        textView_clearCache=(TextView) container.findViewById(R.id.clearCache);
        textView_notiTip=(TextView) container.findViewById(R.id.notiTip);
        textView_version=(TextView) container.findViewById(R.id.version);
        // Every lookup runs on the same inflated root, so their order does not matter.
        layout_call=(LinearLayout) container.findViewById(R.id.call);
    }

    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Swaps only the root field. Every widget field still points into the layout inflated by the
     * constructor.
     */
    public void setContainer(View container) {
        this.container = container;
    }

    public ImageButton getImageButton_setting() {
        return imageButton_setting;
    }

    public void setImageButton_setting(ImageButton imageButton_setting) {
        this.imageButton_setting = imageButton_setting;
    }

    public CircularImageView getImageView_head() {
        return imageView_head;
    }

    /**
     * Replacing the reference does not put the new view on screen. It only changes what
     * getImageView_head returns.
     */
    public void setImageView_head(CircularImageView imageView_head) {
        this.imageView_head = imageView_head;
    }

    public TextView getTextView_myOrder() {
        return textView_myOrder;
    }

    public void setTextView_myOrder(TextView textView_myOrder) {
        this.textView_myOrder = textView_myOrder;
    }

    public TextView getTextView_nickName() {
        return textView_nickName;
    }

    public void setTextView_nickName(TextView textView_nickName) {
        this.textView_nickName = textView_nickName;
    }

    public LinearLayout getLl_mine_onSale() {
        return ll_mine_onSale;
    }

    public void setLl_mine_onSale(LinearLayout ll_mine_onSale) {
        this.ll_mine_onSale = ll_mine_onSale;
    }

    public TextView getTextView_onSaleNum() {
        return textView_onSaleNum;
    }

    public void setTextView_onSaleNum(TextView textView_onSaleNum) {
        this.textView_onSaleNum = textView_onSaleNum;
    }

    public LinearLayout getLl_mine_alSale() {
        return ll_mine_alSale;
    }

    public void setLl_mine_alSale(LinearLayout ll_mine_alSale) {
        this.ll_mine_alSale = ll_mine_alSale;
    }

    public TextView getTextView_alSale() {
        return textView_alSale;
    }

    public void setTextView_alSale(TextView textView_alSale) {
        this.textView_alSale = textView_alSale;
    }

    public LinearLayout getLl_mine_disSale() {
        return ll_mine_disSale;
    }

    public void setLl_mine_disSale(LinearLayout ll_mine_disSale) {
        this.ll_mine_disSale = ll_mine_disSale;
    }

    public TextView getTextView_disale() {
        return textView_disale;
    }

    public void setTextView_disale(TextView textView_disale) {
        this.textView_disale = textView_disale;
    }

    public TextView getTextView_notice() {
        return textView_notice;
    }

    public void setTextView_notice(TextView textView_notice) {
        this.textView_notice = textView_notice;
    }

    public TextView getTextView_share() {
        return textView_share;
    }

    public void setTextView_share(TextView textView_share) {
        this.textView_share = textView_share;
    }

    public TextView getTextView_feedback() {
        return textView_feedback;
    }

    public void setTextView_feedback(TextView textView_feedback) {
        this.textView_feedback = textView_feedback;
    }

    public TextView getTextView_aboutUs() {
        return textView_aboutUs;
    }

    public void setTextView_aboutUs(TextView textView_aboutUs) {
        this.textView_aboutUs = textView_aboutUs;
    }

    public TextView getTextView_clearCache() {
        return textView_clearCache;
    }

    public void setTextView_clearCache(TextView textView_clearCache) {
        this.textView_clearCache = textView_clearCache;
    }

    public TextView getTextView_notiTip() {
        return textView_notiTip;
    }

    public void setTextView_notiTip(TextView textView_notiTip) {
        this.textView_notiTip = textView_notiTip;
    }

    public TextView getTextView_version() {
        return textView_version;
    }

    public void setTextView_version(TextView textView_version) {
        this.textView_version = textView_version;
    }

    public LinearLayout getLayout_call() {
        return layout_call;
    }

    public void setLayout_call(LinearLayout layout_call) {
        this.layout_call = layout_call;
    }


}

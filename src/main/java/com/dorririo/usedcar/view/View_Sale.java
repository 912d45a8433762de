/*
 * Builds the widget tree for the sell-car form and hands out references to its parts. The
 * constructor inflates one layout and looks up every row container, value text, input box and
 * check box by id from that single root. It then wraps the root in a Layout_Title and sets the
 * heading and a visible right-hand text. Callers take the root through getView or getContainer to
 * put it on screen, and use the getters to read input or attach handlers. The setters only swap a
 * stored reference and nothing is looked up again, so replacing the container leaves every other
 * field pointing into the first tree.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;

/**
 * Holds no form data of its own. Every value lives in the widgets, so reading the form means
 * reading each field's text or checked state at the moment it is needed.
 */
public class View_Sale
{
    /**
     * Root of the inflated layout. Every other widget field is a descendant of it, found once in
     * the constructor.
     */
    private View               container;

    /**
     * Typed as LinearLayout although its name suggests a scroll view. The view with id scroll in
     * the layout must therefore be a LinearLayout, or the cast in the constructor throws
     * ClassCastException.
     */
    private LinearLayout       scrollView;

    private TextView           textView_tip;

    /**
     * The ll_ fields hold the row containers and the textView_ fields next to them hold the text
     * inside those rows. Both are kept so that a handler can be set on a whole row while the
     * chosen value is written to its text view.
     */
    private LinearLayout       ll_addPhoto;                // 加车照片容器

    private ImageView          imageView_Add;             // 添加照片按钮

    private HorizontalScrollView hScrollView;             // 图片盒容器

    private LinearLayout       ll_carModel;               // 车型输入按钮容器

    private TextView           textView_carModel;                // 车型输入框

    private LinearLayout       ll_local;                  // 省市选择容器

    private TextView           textView_local;                   // 省市选择

    private LinearLayout       ll_address;                // 详细地址输入容器

    private TextView           textView_address;                 // 详细地址输入框

    /**
     * Mileage, price, nickname, phone and description are EditText inputs. Their content is read
     * through the getters, since this class keeps no copy of it.
     */
    private EditText           editText_mileAge;                 // 行驶里程输入框

    private LinearLayout       ll_carColor;               // 颜色选择容器

    private TextView           textView_carColor;                // 颜色

    private LinearLayout       ll_tradeNum;               // 交易次数容器

    private TextView           textView_tradeNum;                // 二手车过户次数输入框

    private EditText           editText_price;                   // 转让金额输入框

    /**
     * Check boxes hold yes/no answers as their checked state. The registration time row is kept
     * separately in ll_registedTime, and nothing here links the two, so any showing or hiding of
     * that row based on the check box is left to the caller.
     */
    private CheckBox           checkBox_registed;               // 是否上牌

    private LinearLayout       ll_registedTime;           //  上牌时间

    private TextView           textView_registedTime;            // 上牌时间

    private CheckBox           checkBox_trafficInsure;         // 交强险

    private CheckBox           checkBox_businessInsure;        // 商业险

    private LinearLayout       ll_haveDrive;               // 是否有驾驶证

    private TextView           textView_haveDrive;                // 是否有驾驶证

    private LinearLayout       ll_mortgage;               // 抵押状况

    private TextView           textView_mortgage;                // 抵押状况

    private EditText           editText_nickName;                // 昵称输入框

    private EditText           editText_phone;                   // 电话

    private EditText           editText_description;             // 车辆描述

    private Layout_Title       layout_Title;                     // 标题

    public View_Sale(Context context)
    {
        // Inflating with a null root returns the layout's own root view unattached, so its XML
        // layout_ attributes take effect only once a caller adds it to a parent. Every
        // findViewById below searches this tree.
        container = LayoutInflater.from(context).inflate(R.layout.fragment_sale, null);

        // 滚动视图容器
        scrollView = (LinearLayout) container.findViewById(R.id.scroll);

        // 提示
        textView_tip = (TextView) container.findViewById(R.id.tip);

        // 增加照片按钮
        ll_addPhoto = (LinearLayout) container.findViewById(R.id.ll_sale_addPhoto);

        // findViewById returns null when an id is absent from this layout, and the field then
        // stays null. Each cast also requires the XML view to be of the declared type, or a
        // ClassCastException is thrown here at construction.
        imageView_Add = (ImageView) container.findViewById(R.id.add);

        hScrollView = (HorizontalScrollView) container.findViewById(R.id.hScroll);

        ll_carModel = (LinearLayout) container.findViewById(R.id.ll_sale_carModel);

        textView_carModel = (TextView) container.findViewById(R.id.carModelContent);

        ll_local = (LinearLayout) container.findViewById(R.id.ll_sale_local);

        textView_local = (TextView) container.findViewById(R.id.localContent);

        ll_address = (LinearLayout) container.findViewById(R.id.ll_sale_address);

        textView_address = (TextView) container.findViewById(R.id.addressContent);

        editText_mileAge = (EditText) container.findViewById(R.id.mileAge);

        ll_carColor = (LinearLayout) container.findViewById(R.id.ll_sale_Color);

        textView_carColor = (TextView) container.findViewById(R.id.colorContent);

        ll_tradeNum = (LinearLayout) container.findViewById(R.id.ll_sale_tradeNum);

        textView_tradeNum = (TextView) container.findViewById(R.id.tradeNum);

        editText_price = (EditText) container.findViewById(R.id.price);

        checkBox_registed = (CheckBox) container.findViewById(R.id.registed);

        ll_registedTime = (LinearLayout) container.findViewById(R.id.ll_sale_registTime);

        textView_registedTime = (TextView) container.findViewById(R.id.registTimeContent);

        checkBox_trafficInsure = (CheckBox) container.findViewById(R.id.trafficInsure);

        checkBox_businessInsure = (CheckBox) container.findViewById(R.id.businessInsure);

        ll_haveDrive = (LinearLayout) container.findViewById(R.id.ll_sale_haveDrive);

        textView_haveDrive = (TextView) container.findViewById(R.id.haveDriveContent);

        ll_mortgage = (LinearLayout) container.findViewById(R.id.ll_sale_mortgage);

        textView_mortgage = (TextView) container.findViewById(R.id.mortgageContent);

        editText_nickName = (EditText) container.findViewById(R.id.nickname);

        editText_phone = (EditText) container.findViewById(R.id.phone);

        editText_description = (EditText)container.findViewById(R.id.description);

        // Layout_Title is given the already inflated root, so it must be built after the inflate
        // above. The three title calls below depend on it.
        layout_Title = new Layout_Title(container);

        layout_Title.getTitleText().setText("我要卖车");

        // The right-hand text is made visible explicitly before its label is set, so this screen
        // shows it however the title layout starts it. Its label reads as "publish".
        layout_Title.getRightText().setVisibility(View.VISIBLE);

        layout_Title.getRightText().setText("发布");
    }

    /**
     * Returns the same root as getContainer, so the two getters are interchangeable.
     */
    public View getView()
    {
        return container;
    }

    public View getContainer()
    {
        return container;
    }

    /**
     * Only replaces the root reference. The widget fields and layout_Title still refer to views in
     * the tree inflated by the constructor.
     */
    public void setContainer(View container)
    {
        this.container = container;
    }

    public LinearLayout getLl_addPhoto()
    {
        return ll_addPhoto;
    }

    /**
     * Like every setter in this class, this stores the given view without attaching it, removing
     * the old one or adding listeners. The widget on screen and the field can therefore diverge.
     */
    public void setLl_addPhoto(LinearLayout ll_addPhoto)
    {
        this.ll_addPhoto = ll_addPhoto;
    }

    public TextView getTextView_tip()
    {
        return textView_tip;
    }

    public void setTextView_tip(TextView textView_tip)
    {
        this.textView_tip = textView_tip;
    }

    public ImageView getImageView_Add()
    {
        return imageView_Add;
    }

    public void setImageView_Add(ImageView imageView_Add)
    {
        this.imageView_Add = imageView_Add;
    }

    public LinearLayout getLl_carModel()
    {
        return ll_carModel;
    }

    public void setLl_carModel(LinearLayout ll_carModel)
    {
        this.ll_carModel = ll_carModel;
    }

    public TextView getTextView_carModel()
    {
        return textView_carModel;
    }

    public void setTextView_carModel(TextView textView_carModel)
    {
        this.textView_carModel = textView_carModel;
    }

    public LinearLayout getLl_local()
    {
        return ll_local;
    }

    public void setLl_local(LinearLayout ll_local)
    {
        this.ll_local = ll_local;
    }

    public TextView getTextView_local()
    {
        return textView_local;
    }

    public void setTextView_local(TextView textView_local)
    {
        this.textView_local = textView_local;
    }

    public LinearLayout getLl_address()
    {
        return ll_address;
    }

    public void setLl_address(LinearLayout ll_address)
    {
        this.ll_address = ll_address;
    }

    public TextView getTextView_address()
    {
        return textView_address;
    }

    public void setTextView_address(TextView textView_address)
    {
        this.textView_address = textView_address;
    }

    public EditText getEditText_mileAge()
    {
        return editText_mileAge;
    }

    public void setEditText_mileAge(EditText editText_mileAge)
    {
        this.editText_mileAge = editText_mileAge;
    }

    public LinearLayout getLl_carColor()
    {
        return ll_carColor;
    }

    public void setLl_carColor(LinearLayout ll_carColor)
    {
        this.ll_carColor = ll_carColor;
    }

    public TextView getTextView_carColor()
    {
        return textView_carColor;
    }

    public void setTextView_carColor(TextView textView_carColor)
    {
        this.textView_carColor = textView_carColor;
    }

    public LinearLayout getLl_tradeNum()
    {
        return ll_tradeNum;
    }

    public void setLl_tradeNum(LinearLayout ll_tradeNum)
    {
        this.ll_tradeNum = ll_tradeNum;
    }

    public TextView getTextView_tradeNum()
    {
        return textView_tradeNum;
    }

    public void setTextView_tradeNum(TextView textView_tradeNum)
    {
        this.textView_tradeNum = textView_tradeNum;
    }

    public EditText getEditText_price()
    {
        return editText_price;
    }

    public void setEditText_price(EditText editText_price)
    {
        this.editText_price = editText_price;
    }

    public CheckBox getCheckBox_registed()
    {
        return checkBox_registed;
    }

    public void setCheckBox_registed(CheckBox checkBox_registed)
    {
        this.checkBox_registed = checkBox_registed;
    }

    public LinearLayout getLl_registedTime()
    {
        return ll_registedTime;
    }

    public void setLl_registedTime(LinearLayout ll_registedTime)
    {
        this.ll_registedTime = ll_registedTime;
    }

    public TextView getTextView_registedTime()
    {
        return textView_registedTime;
    }

    public void setTextView_registedTime(TextView textView_registedTime)
    {
        this.textView_registedTime = textView_registedTime;
    }

    public CheckBox getCheckBox_trafficInsure()
    {
        return checkBox_trafficInsure;
    }

    public void setCheckBox_trafficInsure(CheckBox checkBox_trafficInsure)
    {
        this.checkBox_trafficInsure = checkBox_trafficInsure;
    }

    public CheckBox getCheckBox_businessInsure()
    {
        return checkBox_businessInsure;
    }

    public void setCheckBox_businessInsure(CheckBox checkBox_businessInsure)
    {
        this.checkBox_businessInsure = checkBox_businessInsure;
    }

    public LinearLayout getLl_haveDrive()
    {
        return ll_haveDrive;
    }

    public void setLl_haveDrive(LinearLayout ll_haveDrive)
    {
        this.ll_haveDrive = ll_haveDrive;
    }

    public TextView getTextView_haveDrive()
    {
        return textView_haveDrive;
    }

    public void setTextView_haveDrive(TextView textView_haveDrive)
    {
        this.textView_haveDrive = textView_haveDrive;
    }

    public LinearLayout getLl_mortgage()
    {
        return ll_mortgage;
    }

    public void setLl_mortgage(LinearLayout ll_mortgage)
    {
        this.ll_mortgage = ll_mortgage;
    }

    public TextView getTextView_mortgage()
    {
        return textView_mortgage;
    }

    public void setTextView_mortgage(TextView textView_mortgage)
    {
        this.textView_mortgage = textView_mortgage;
    }

    public EditText getEditText_nickName()
    {
        return editText_nickName;
    }

    public void setEditText_nickName(EditText editText_nickName)
    {
        this.editText_nickName = editText_nickName;
    }

    public EditText getEditText_phone()
    {
        return editText_phone;
    }

    public void setEditText_phone(EditText editText_phone)
    {
        this.editText_phone = editText_phone;
    }

    public EditText getEditText_description()
    {
        return editText_description;
    }

    public void setEditText_description(EditText editText_description)
    {
        this.editText_description = editText_description;
    }

    public Layout_Title getLayout_Title()
    {
        return layout_Title;
    }

    public void setLayout_Title(Layout_Title layout_Title)
    {
        this.layout_Title = layout_Title;
    }

    /**
     * Returns the LinearLayout found by id scroll, not a ScrollView.
     */
    public LinearLayout getScrollView()
    {
        return scrollView;
    }

    public void setScrollView(LinearLayout scrollView)
    {
        this.scrollView = scrollView;
    }

    /**
     * Returns the horizontal scroll view with id hScroll. The add-photo row and its add image are
     * looked up separately, and this class never places picture views into it.
     */
    public HorizontalScrollView gethScrollView()
    {
        return hScrollView;
    }

    public void sethScrollView(HorizontalScrollView hScrollView)
    {
        this.hScrollView = hScrollView;
    }

}

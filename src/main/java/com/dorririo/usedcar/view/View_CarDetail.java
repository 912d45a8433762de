/*
 * Inflates the car detail screen once and keeps a direct reference to each of its widgets, so a
 * caller can fill in prices, car facts, seller data and the image pager without repeating id
 * lookups. Every lookup runs in the constructor against the freshly inflated container, and the
 * getters then hand out those same widget instances. The setters only replace the reference stored
 * in this holder; they add, remove or swap nothing in the inflated hierarchy, so the widgets on
 * screen stay the originals. Which seller section is visible is left to the caller; the
 * constructor changes visibility only on the title bar's two buttons.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.ImageView.CircularImageView;

/**
 * Holds widget references only; each field is set once in the constructor and stays null only if
 * the layout has no view with the matching id.
 */
public class View_CarDetail {
	/**
	 * Root of the inflated tree; getView and getContainer both return it, and every other widget
	 * field was found beneath it.
	 */
	private View container;
	//汽车图片
	private ViewPager viewPager_CarImages;
	/**
	 * Bound to R.id.isSaled; neither its image nor its visibility is set here, so it shows what
	 * the layout declares until the caller changes it.
	 */
	private ImageView imageView_saled;
	private ImageView imageView_publishType;
	/**
	 * Bound to R.id.imageNum; nothing in this class links this text to the pager's current page,
	 * so the caller must update both.
	 */
	private TextView  textView_imageNum;
	//汽车标题
	private TextView textView_title;
	//新车指导价
	private TextView textView_platformPrice;
	/**
	 * Bound to R.id.platTip, which is a different widget from textView_platformTip further down,
	 * bound to R.id.platTips.
	 */
	private TextView textView_platTip;
	private TextView textView_otherPrice;
	private TextView textView_newPrice;
	//卖家个人
	private LinearLayout layout_people;
	/**
	 * The people, business, platform and mine sections each have their own fee widget, and this
	 * holder never chooses between the sections.
	 */
	private TextView textView_fromPeoServerFee;//(来自个人)
	/**
	 * Typed TextView though named as a button; its setters also take a Button, which is a TextView
	 * subclass.
	 */
	private TextView button_payToPeo;//(上门验车，安心看车，到车再付)
	private TextView button_MyPriToPeo;//(我的出价)
	//商家
	private LinearLayout layout_business;
	private TextView textView_fromBusiServerFee;
	private TextView button_payToBusi;//(上门验车，安心看车，到车再付)
	private TextView button_MyPriToBusi;//(我的出价)
	//平台
	private LinearLayout layout_platform;
	/**
	 * The platform section has a fee text and one action widget, but no offer widget like the
	 * people and business sections have.
	 */
	private TextView textView_fromPlatServerFee;
	private TextView button_payToPlat;//(上门验车，安心看车，到车再付)
	//卖家自己
	private LinearLayout layout_mine;
	/**
	 * Bound to R.id.ServerFee; layout_mine, looked up from R.id.layout_myCarInfo, has this single
	 * fee widget and no action widgets in this holder.
	 */
	private TextView textView_ServerFee;
	//车辆详情
	private TextView textView_locAddress;
	/**
	 * Bound to R.id.carAddress; textView_locAddress above uses R.id.locAddress, so the two
	 * addresses are separate widgets.
	 */
	private TextView textView_carAddress;
	private TextView textView_carColor;
	private TextView textView_registTime;
	private TextView textView_mileage;
	private TextView textView_trade;
	private TextView textView_isRegisted;
	private TextView textView_isTrafficInsure;
	private TextView textView_isHaveDriveLiciense;
	private TextView textView_publishTime;
	private TextView textView_isBusinessInsure;
	private TextView textView_isMartgage;
	//车辆描述
	private TextView textView_description;
	//卖家
	private CircularImageView imageView_sellerHeadImage;
	private TextView textView_sellerName;
	private TextView textView_phone;
	private TextView textView_platformId;
	/**
	 * Bound to R.id.platformZone, not an id named after the field.
	 */
	private TextView textView_platformCity;
	private TextView textView_platPeoType;
	/**
	 * Bound to R.id.ll_sale; ll_platformSeller below is bound to R.id.ll_platformPeo, and neither
	 * container's visibility is set here.
	 */
	private LinearLayout ll_seller;
	private LinearLayout ll_platformSeller;
	private TextView textView_platformTip;
	/**
	 * Kept as TextView so that either a Button or a plain TextView can be stored through its two
	 * setters.
	 */
	private TextView button_appoint;
	private TextView textView_tip;
	
	/**
	 * Exposed through getScrollView; this class never scrolls it itself.
	 */
	private ScrollView scrollView;
	/**
	 * Built in the constructor from the inflated container, after which both of its side buttons
	 * are made visible.
	 */
	private Layout_Title layout_title;
	
	/**
	 * Needs a Context able to inflate the layout; each lookup result is cast to the field's type,
	 * so a widget of another class under the same id throws ClassCastException here, while a
	 * missing id just leaves the field null.
	 */
	public View_CarDetail(Context context){
		// With a null parent the tree stays detached and the root's layout_ attributes are not
		// resolved against any parent until the caller attaches container.
		container = LayoutInflater.from(context).inflate(R.layout.activity_cardetail, null);
		
		// Every lookup below searches the subtree under container, so all of them must come after
		// the inflate call.
		viewPager_CarImages = (ViewPager) container.findViewById(R.id.carImageList);
		imageView_saled = (ImageView) container.findViewById(R.id.isSaled);
		imageView_publishType = (ImageView) container.findViewById(R.id.publishType);
		textView_imageNum = (TextView) container.findViewById(R.id.imageNum);
		
		textView_title = (TextView) container.findViewById(R.id.detailTitle);
		
		textView_platformPrice = (TextView) container.findViewById(R.id.platformPrice);
		textView_platTip = (TextView) container.findViewById(R.id.platTip);
		textView_otherPrice = (TextView)container.findViewById(R.id.otherPrice);
		textView_newPrice = (TextView)container.findViewById(R.id.newPrice);
		
		// The four seller section layouts are found here, but their visibility is left as the
		// layout declares.
		layout_people = (LinearLayout) container.findViewById(R.id.layout_people);
		textView_fromPeoServerFee = (TextView) container.findViewById(R.id.fromPeoServerFee);
		button_payToPeo = (TextView) container.findViewById(R.id.payToPeo);
		button_MyPriToPeo = (TextView) container.findViewById(R.id.myPriToPeo);
		
		layout_business = (LinearLayout) container.findViewById(R.id.layout_busi);
		textView_fromBusiServerFee = (TextView) container.findViewById(R.id.fromBusiServerFee);
		button_payToBusi = (TextView) container.findViewById(R.id.payToBusi);
		button_MyPriToBusi = (TextView) container.findViewById(R.id.myPriToBusi);
		
		layout_platform = (LinearLayout) container.findViewById(R.id.layout_platform);
		textView_fromPlatServerFee = (TextView) container.findViewById(R.id.fromPlatServerFee);
		button_payToPlat = (TextView) container.findViewById(R.id.payToPlat);
		
		layout_mine = (LinearLayout) container.findViewById(R.id.layout_myCarInfo);
		textView_ServerFee = (TextView) container.findViewById(R.id.ServerFee);
		
		textView_locAddress = (TextView) container.findViewById(R.id.locAddress);
		textView_carAddress = (TextView) container.findViewById(R.id.carAddress);
		textView_carColor = (TextView) container.findViewById(R.id.carColor);
		textView_registTime = (TextView) container.findViewById(R.id.registTime);
		textView_mileage = (TextView) container.findViewById(R.id.mileage);
		textView_trade = (TextView) container.findViewById(R.id.trade);
		textView_isRegisted = (TextView) container.findViewById(R.id.isRegisted);
		textView_isTrafficInsure = (TextView) container.findViewById(R.id.isTrafficInsure);
		textView_isHaveDriveLiciense = (TextView) container.findViewById(R.id.isHaveDriveLiciense);
		textView_publishTime = (TextView) container.findViewById(R.id.publishTime);
		textView_isBusinessInsure = (TextView) container.findViewById(R.id.isBusinessInsure);
		textView_isMartgage = (TextView) container.findViewById(R.id.isMartgage);
		
		textView_description = (TextView) container.findViewById(R.id.description);
		
		// The layout must declare a CircularImageView under R.id.seller_picture, or this cast
		// fails.
		imageView_sellerHeadImage = (CircularImageView) container.findViewById(R.id.seller_picture);
		textView_sellerName = (TextView) container.findViewById(R.id.sellerName);
		
		textView_phone = (TextView) container.findViewById(R.id.phoneNumber);
		textView_platformId = (TextView) container.findViewById(R.id.platformId);
		textView_platformCity = (TextView) container.findViewById(R.id.platformZone);
		textView_platPeoType = (TextView) container.findViewById(R.id.platPeoType);
		// ll_seller is bound to R.id.ll_sale, not an id matching its own name.
		ll_seller = (LinearLayout) container.findViewById(R.id.ll_sale);
		ll_platformSeller = (LinearLayout) container.findViewById(R.id.ll_platformPeo);
		textView_platformTip = (TextView)container.findViewById(R.id.platTips);
		button_appoint = (TextView) container.findViewById(R.id.appoint);
		textView_tip = (TextView) container.findViewById(R.id.tip);
		scrollView = (ScrollView) container.findViewById(R.id.scroll);
		// Layout_Title is handed the inflated container, so it has to be created after inflation
		// and before its buttons are touched.
		layout_title = new Layout_Title(container);
		// Only visibility is changed; no click listener is attached to the left button in this
		// class.
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
		
		// The right title button is made visible too. The title text is not set, so the
		// caller supplies it.
		layout_title.getRightBtn().setVisibility(View.VISIBLE);
	}
	/**
	 * Returns the same object as getContainer.
	 */
	public View getView(){
		return container;
	}

	public View getContainer() {
		return container;
	}


	/**
	 * Replacing container does not repeat the lookups, so every widget field still points into the
	 * tree inflated by the constructor.
	 */
	public void setContainer(View container) {
		this.container = container;
	}


	/**
	 * No adapter is set on the pager here, so it shows no pages until the caller supplies one.
	 */
	public ViewPager getViewPager_CarImages() {
		return viewPager_CarImages;
	}


	/**
	 * Like every setter in this class, this swaps only the stored reference; the pager already
	 * inside the inflated layout stays on screen.
	 */
	public void setViewPager_CarImages(ViewPager viewPager_CarImages) {
		this.viewPager_CarImages = viewPager_CarImages;
	}


	
	public ImageView getImageView_publishType() {
		return imageView_publishType;
	}


	public void setImageView_publishType(ImageView imageView_publishType) {
		this.imageView_publishType = imageView_publishType;
	}


	public TextView getTextView_imageNum() {
		return textView_imageNum;
	}


	public void setTextView_imageNum(TextView textView_imageNum) {
		this.textView_imageNum = textView_imageNum;
	}


	public TextView getTextView_title() {
		return textView_title;
	}


	public void setTextView_title(TextView textView_title) {
		this.textView_title = textView_title;
	}

	/**
	 * Returns a TextView even when a Button was stored through the Button overload.
	 */
	public TextView getButton_appoint() {
		return button_appoint;
	}


	/**
	 * For a Button argument Java picks this more specific overload; it assigns the same field as
	 * the TextView overload, so the result is the same.
	 */
	public void setButton_appoint(Button button_appoint) {
		this.button_appoint = button_appoint;
	}


	public void setButton_appoint(TextView button_appoint) {
		this.button_appoint = button_appoint;
	}

	/**
	 * Through this wrapper the caller reaches the title bar's text and both of its buttons.
	 */
	public Layout_Title getLayout_title() {
		return layout_title;
	}


	/**
	 * Swapping the wrapper does not undo the visibility already set on the original wrapper's
	 * buttons.
	 */
	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public TextView getTextView_platformPrice() {
		return textView_platformPrice;
	}


	public void setTextView_platformPrice(TextView textView_platformPrice) {
		this.textView_platformPrice = textView_platformPrice;
	}


	public TextView getTextView_platTip() {
		return textView_platTip;
	}


	public void setTextView_platTip(TextView textView_platTip) {
		this.textView_platTip = textView_platTip;
	}


	public TextView getTextView_otherPrice() {
		return textView_otherPrice;
	}


	public void setTextView_otherPrice(TextView textView_otherPrice) {
		this.textView_otherPrice = textView_otherPrice;
	}


	public TextView getTextView_newPrice() {
		return textView_newPrice;
	}


	public void setTextView_newPrice(TextView textView_newPrice) {
		this.textView_newPrice = textView_newPrice;
	}


	public LinearLayout getLayout_people() {
		return layout_people;
	}


	public void setLayout_people(LinearLayout layout_people) {
		this.layout_people = layout_people;
	}


	/**
	 * Returned as TextView whichever overload stored it.
	 */
	public TextView getButton_payToPeo() {
		return button_payToPeo;
	}


	public void setButton_payToPeo(Button button_payToPeo) {
		this.button_payToPeo = button_payToPeo;
	}


	public void setButton_payToPeo(TextView button_payToPeo) {
		this.button_payToPeo = button_payToPeo;
	}


	public TextView getButton_MyPriToPeo() {
		return button_MyPriToPeo;
	}


	public void setButton_MyPriToPeo(Button button_MyPriToPeo) {
		this.button_MyPriToPeo = button_MyPriToPeo;
	}


	public void setButton_MyPriToPeo(TextView button_MyPriToPeo) {
		this.button_MyPriToPeo = button_MyPriToPeo;
	}


	public LinearLayout getLayout_business() {
		return layout_business;
	}


	public void setLayout_business(LinearLayout layout_business) {
		this.layout_business = layout_business;
	}


	public TextView getButton_payToBusi() {
		return button_payToBusi;
	}


	public void setButton_payToBusi(Button button_payToBusi) {
		this.button_payToBusi = button_payToBusi;
	}


	public void setButton_payToBusi(TextView button_payToBusi) {
		this.button_payToBusi = button_payToBusi;
	}


	public TextView getButton_MyPriToBusi() {
		return button_MyPriToBusi;
	}


	public void setButton_MyPriToBusi(Button button_MyPriToBusi) {
		this.button_MyPriToBusi = button_MyPriToBusi;
	}


	public void setButton_MyPriToBusi(TextView button_MyPriToBusi) {
		this.button_MyPriToBusi = button_MyPriToBusi;
	}


	/**
	 * Container of the platform section; unlike the people and business sections it has no offer
	 * widget to go with it.
	 */
	public LinearLayout getLayout_platform() {
		return layout_platform;
	}


	public void setLayout_platform(LinearLayout layout_platform) {
		this.layout_platform = layout_platform;
	}


	public TextView getButton_payToPlat() {
		return button_payToPlat;
	}


	public void setButton_payToPlat(Button button_payToPlat) {
		this.button_payToPlat = button_payToPlat;
	}


	public void setButton_payToPlat(TextView button_payToPlat) {
		this.button_payToPlat = button_payToPlat;
	}


	public TextView getTextView_locAddress() {
		return textView_locAddress;
	}


	public void setTextView_locAddress(TextView textView_locAddress) {
		this.textView_locAddress = textView_locAddress;
	}


	public TextView getTextView_carAddress() {
		return textView_carAddress;
	}


	public void setTextView_carAddress(TextView textView_carAddress) {
		this.textView_carAddress = textView_carAddress;
	}


	public TextView getTextView_carColor() {
		return textView_carColor;
	}


	public void setTextView_carColor(TextView textView_carColor) {
		this.textView_carColor = textView_carColor;
	}


	public TextView getTextView_registTime() {
		return textView_registTime;
	}


	public void setTextView_registTime(TextView textView_registTime) {
		this.textView_registTime = textView_registTime;
	}


	public TextView getTextView_mileage() {
		return textView_mileage;
	}


	public void setTextView_mileage(TextView textView_mileage) {
		this.textView_mileage = textView_mileage;
	}


	public TextView getTextView_trade() {
		return textView_trade;
	}


	public void setTextView_trade(TextView textView_trade) {
		this.textView_trade = textView_trade;
	}


	public TextView getTextView_isRegisted() {
		return textView_isRegisted;
	}


	public void setTextView_isRegisted(TextView textView_isRegisted) {
		this.textView_isRegisted = textView_isRegisted;
	}


	public TextView getTextView_isTrafficInsure() {
		return textView_isTrafficInsure;
	}


	public void setTextView_isTrafficInsure(TextView textView_isTrafficInsure) {
		this.textView_isTrafficInsure = textView_isTrafficInsure;
	}


	public TextView getTextView_isHaveDriveLiciense() {
		return textView_isHaveDriveLiciense;
	}


	public void setTextView_isHaveDriveLiciense(TextView textView_isHaveDriveLiciense) {
		this.textView_isHaveDriveLiciense = textView_isHaveDriveLiciense;
	}


	public TextView getTextView_publishTime() {
		return textView_publishTime;
	}


	public void setTextView_publishTime(TextView textView_publishTime) {
		this.textView_publishTime = textView_publishTime;
	}


	public TextView getTextView_isBusinessInsure() {
		return textView_isBusinessInsure;
	}


	public void setTextView_isBusinessInsure(TextView textView_isBusinessInsure) {
		this.textView_isBusinessInsure = textView_isBusinessInsure;
	}


	public TextView getTextView_isMartgage() {
		return textView_isMartgage;
	}


	public void setTextView_isMartgage(TextView textView_isMartgage) {
		this.textView_isMartgage = textView_isMartgage;
	}


	public TextView getTextView_fromPeoServerFee() {
		return textView_fromPeoServerFee;
	}


	public void setTextView_fromPeoServerFee(TextView textView_fromPeoServerFee) {
		this.textView_fromPeoServerFee = textView_fromPeoServerFee;
	}


	public TextView getTextView_fromBusiServerFee() {
		return textView_fromBusiServerFee;
	}


	public void setTextView_fromBusiServerFee(TextView textView_fromBusiServerFee) {
		this.textView_fromBusiServerFee = textView_fromBusiServerFee;
	}


	public TextView getTextView_fromPlatServerFee() {
		return textView_fromPlatServerFee;
	}


	public void setTextView_fromPlatServerFee(TextView textView_fromPlatServerFee) {
		this.textView_fromPlatServerFee = textView_fromPlatServerFee;
	}


	public TextView getTextView_description() {
		return textView_description;
	}


	public void setTextView_description(TextView textView_description) {
		this.textView_description = textView_description;
	}


	/**
	 * Returns the concrete CircularImageView type rather than a plain ImageView.
	 */
	public CircularImageView getImageView_sellerHeadImage() {
		return imageView_sellerHeadImage;
	}


	public void setImageView_sellerHeadImage(CircularImageView imageView_sellerHeadImage) {
		this.imageView_sellerHeadImage = imageView_sellerHeadImage;
	}


	public LinearLayout getLl_platformSeller() {
		return ll_platformSeller;
	}


	public void setLl_platformSeller(LinearLayout ll_platformSeller) {
		this.ll_platformSeller = ll_platformSeller;
	}


	public LinearLayout getLl_seller() {
		return ll_seller;
	}


	public void setLl_seller(LinearLayout ll_seller) {
		this.ll_seller = ll_seller;
	}



	public TextView getTextView_phone() {
		return textView_phone;
	}


	public void setTextView_phone(TextView textView_phone) {
		this.textView_phone = textView_phone;
	}


	/**
	 * Returns the widget bound to R.id.platformZone.
	 */
	public TextView getTextView_platformCity() {
		return textView_platformCity;
	}


	public void setTextView_platformCity(TextView textView_platformCity) {
		this.textView_platformCity = textView_platformCity;
	}


	public TextView getTextView_platformId() {
		return textView_platformId;
	}


	public void setTextView_platformId(TextView textView_platformId) {
		this.textView_platformId = textView_platformId;
	}


	public TextView getTextView_sellerName() {
		return textView_sellerName;
	}


	public void setTextView_sellerName(TextView textView_sellerName) {
		this.textView_sellerName = textView_sellerName;
	}


	public TextView getTextView_platPeoType() {
		return textView_platPeoType;
	}


	public void setTextView_platPeoType(TextView textView_platPeoType) {
		this.textView_platPeoType = textView_platPeoType;
	}


	/**
	 * Returns the R.id.platTips widget, not textView_platTip.
	 */
	public TextView getTextView_platformTip() {
		return textView_platformTip;
	}


	public void setTextView_platformTip(TextView textView_platformTip) {
		this.textView_platformTip = textView_platformTip;
	}


	public TextView getTextView_tip() {
		return textView_tip;
	}


	public void setTextView_tip(TextView textView_tip) {
		this.textView_tip = textView_tip;
	}


	/**
	 * The section found under R.id.layout_myCarInfo.
	 */
	public LinearLayout getLayout_mine() {
		return layout_mine;
	}


	public void setLayout_mine(LinearLayout layout_mine) {
		this.layout_mine = layout_mine;
	}


	public TextView getTextView_ServerFee() {
		return textView_ServerFee;
	}


	public void setTextView_ServerFee(TextView textView_ServerFee) {
		this.textView_ServerFee = textView_ServerFee;
	}


	/**
	 * The widget bound to R.id.isSaled; this holder sets neither its image nor its visibility.
	 */
	public ImageView getImageView_saled() {
		return imageView_saled;
	}


	public void setImageView_saled(ImageView imageView_saled) {
		this.imageView_saled = imageView_saled;
	}


	public ScrollView getScrollView() {
		return scrollView;
	}


	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	
}

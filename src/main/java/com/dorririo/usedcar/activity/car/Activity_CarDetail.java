/*
 * Shows one used-car listing to a buyer. It first renders the record passed in the "carInfo"
 * extra, then asks the server for the full record and renders that over the same views. initView
 * fills View_CarDetail from the shared w_carSaleInfo field and picks the action layout from
 * publish type, state, ownership and the "Order" flag, while PreviewAdapter pages through the same
 * record's image list. onClick handles pay, bid and share, sending logged-out users to
 * Activity_Login with a request code that onActivityResult uses to resume the action after login.
 * Tapping a photo opens Activity_Picture at the current index, and the index it returns moves the
 * pager.
 */
package com.dorririo.usedcar.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.customview.Dialog_PricePut;
import com.dorririo.usedcar.fragment.Fragment_Preview;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_Share;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.MyBoolean;
import com.dorririo.usedcar.utils.ShareUtil;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.VolleyUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_CarDetail;
import com.dorririo.usedcar.webinterface.TCarSaleInfoDetail;
import com.dorririo.usedcar.webinterface.TuTheCarAuctionAdd;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoDetail;

/**
 * 车辆信息 详情  买车的界面
 */
public class Activity_CarDetail extends FragmentActivity_Base implements
		View.OnClickListener {

	/**
	 * Built before any record is read. Its page count reads w_carSaleInfo on each call, so it
	 * stays empty until a record with images is set and initView calls notifyDataSetChanged.
	 */
	private PreviewAdapter adapter;
	/**
	 * Starts as the intent's copy and is replaced wholesale by the server's version on success.
	 * The adapter, the page listener, the click handlers and initView all read this field when
	 * they run, so they follow the replacement.
	 */
	private W_CarSaleInfoContent w_carSaleInfo;
	
	private String title;
	private View_CarDetail view_carDetail;
	
	/**
	 * Zero-based page currently in view, kept current by onPageSelected and sent to
	 * Activity_Picture so the full-screen viewer opens on the same photo.
	 */
	private int index = 0;
	
	/**
	 * Set on every preview fragment. The request code lets onActivityResult recognise the viewer's
	 * returned index.
	 */
	View.OnClickListener previewOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			startActivityForResult(new Intent(context,Activity_Picture.class)
			.putExtra("photos", w_carSaleInfo.getImageInfoList())
			.putExtra("index", index),request_photos);
		}};
	
	/**
	 * The four codes are distinct so onActivityResult can tell which action to resume after login
	 * (pay, bid or share) or whether the photo viewer returned.
	 */
	private static final int request_payLogin = 10;
	private static final int request_putLogin = 11;
	private static final int request_shareLogin = 12;
	private static final int request_photos = 13;
	/**
	 * Read from the "Order" extra. When true, initView shows the owner layout whatever the car's
	 * state is.
	 */
	private boolean isOrder = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// View_CarDetail must exist before iniVariable and setListener, because both reach every
		// widget through it.
		view_carDetail = new View_CarDetail(context);
		setContentView(view_carDetail.getView());
		iniVariable();
		setListener();
	}
	
	private void iniVariable() {
		
		adapter = new PreviewAdapter(getSupportFragmentManager());
		view_carDetail.getViewPager_CarImages().setAdapter(adapter);
		
		// Precondition: the intent carries a "carInfo" record, because initView and the detail
		// request below read from it straight away.
		w_carSaleInfo = (W_CarSaleInfoContent) getIntent()
				.getSerializableExtra("carInfo");
		isOrder = getIntent().getBooleanExtra("Order",false);
		// First render with the intent's data, so the fields and pager are filled while the full
		// record loads.
		initView();
		
		// The content stays hidden until the server record arrives. On failure it is never shown
		// and the screen closes.
		view_carDetail.getScrollView().setVisibility(View.INVISIBLE);
		progressDialog.show("请稍候……");
		new TCarSaleInfoDetail(new UsedCarAjaxCallBack(context) {

			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				// The server's record replaces the field, and initView runs a second time over the
				// same views. notifyDataSetChanged combined with POSITION_NONE rebuilds the pages
				// for the new image list.
				W_CarSaleInfoDetail w = TCarSaleInfoDetail.getSuccessResult(jsonStr);
				w_carSaleInfo = w.getTheCarSaleInfo();
				initView();
				view_carDetail.getScrollView().setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onEnd() {
				super.onEnd();
				// Dismisses the wait dialog opened just before the request was posted.
				progressDialog.dismiss();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "您的网络不通畅", Toast.LENGTH_SHORT).show();
				// The activity closes 2000 ms after the network toast, so the toast is on screen
				// before the screen goes away.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 2000);
			}
		}, w_carSaleInfo.getTableId()).post();
	}

	private void setListener() {
		
		view_carDetail.getViewPager_CarImages().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Example: swiping to the third of five photos sets index to 2 and shows "3/5".
				index = position;
				view_carDetail.getTextView_imageNum().setText(
						position+1 + "/" + w_carSaleInfo.getImageInfoList().size());
				
			}});
		// All six action buttons and both title buttons share this activity's onClick, which
		// dispatches on the view id.
		view_carDetail.getButton_payToPeo().setOnClickListener(this);
		view_carDetail.getButton_payToBusi().setOnClickListener(this);
		view_carDetail.getButton_payToPlat().setOnClickListener(this);
		view_carDetail.getButton_MyPriToPeo().setOnClickListener(this);
		view_carDetail.getButton_MyPriToBusi().setOnClickListener(this);
		view_carDetail.getButton_appoint().setOnClickListener(this);
		
		view_carDetail.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_carDetail.getLayout_title().getRightBtn().setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		if(w_carSaleInfo.getCarSerialName() != null)
			view_carDetail.getLayout_title().getTitleText().setText("编号ID：" + w_carSaleInfo.getSerialNumber());
		
		title = w_carSaleInfo.getModelYearName() + "款 " + w_carSaleInfo.getCarSerialName() + " " + w_carSaleInfo.getCarModelName();
		view_carDetail.getTextView_title().setText(title);
		
		// The counter resets to the first page on every render. For example, 5 images show "1/5".
		// Without an image list, the counter text is left as it was.
		if(w_carSaleInfo.getImageInfoList() != null){
		
			view_carDetail.getTextView_imageNum().setText( 
					1 + "/" + w_carSaleInfo.getImageInfoList().size());
			adapter.notifyDataSetChanged();
			
		}

		
		// The publish type chooses exactly one of the three action layouts. Any other value
		// changes none of them here, and the owner check below may still replace them.
		if("platform".equals(w_carSaleInfo.getPublishType())){
			
			view_carDetail.getImageView_publishType().setImageResource(R.mipmap.ico_style_pingtai);
			view_carDetail.getTextView_platTip().setVisibility(View.VISIBLE);
			view_carDetail.getLayout_platform().setVisibility(View.VISIBLE);
			view_carDetail.getLayout_people().setVisibility(View.GONE);
			view_carDetail.getLayout_business().setVisibility(View.GONE);
			// A null fee shows as an empty string. Otherwise intValue drops any fraction before
			// "元" is appended. The other two branches format their fee the same way.
			view_carDetail.getTextView_fromPlatServerFee().setText(w_carSaleInfo.getServerFee() == null ?"" : w_carSaleInfo.getServerFee().intValue() +"元");
			view_carDetail.getTextView_platPeoType().setText("姓名：");
			view_carDetail.getLl_seller().setVisibility(View.GONE);
			view_carDetail.getLl_platformSeller().setVisibility(View.VISIBLE);
			// The platform seller's ID, city and tip are filled only when the record has a seller.
			// Otherwise those views keep whatever they held before.
			if(w_carSaleInfo.getSeller() != null){
				
				view_carDetail.getTextView_platformId().setText(w_carSaleInfo.getSeller().getSerialNumber());
				view_carDetail.getTextView_platformCity().setText(w_carSaleInfo.getSeller().getCity().getTheName());
				view_carDetail.getTextView_platformTip().setVisibility(View.VISIBLE);
			}
			
			
			// Each publish type takes its source statement from its own config entry: platform,
			// personal or agent car-buy.
			view_carDetail.getTextView_tip().setText(GetConfigParamUtil.getPlatformCarBuy(context).getSourceStatement());
		
		} else if("personal".equals(w_carSaleInfo.getPublishType())){
			
			view_carDetail.getImageView_publishType().setImageResource(R.mipmap.ico_style_people);
			view_carDetail.getTextView_platTip().setVisibility(View.GONE);
			
			view_carDetail.getLayout_platform().setVisibility(View.GONE);
			view_carDetail.getLayout_people().setVisibility(View.VISIBLE);
			view_carDetail.getLayout_business().setVisibility(View.GONE);
			
			view_carDetail.getTextView_fromPeoServerFee().setText(w_carSaleInfo.getServerFee() == null ?"" : w_carSaleInfo.getServerFee().intValue() +"元");
			view_carDetail.getTextView_platPeoType().setText("车主：");
			view_carDetail.getLl_seller().setVisibility(View.VISIBLE);
			view_carDetail.getLl_platformSeller().setVisibility(View.GONE);
			view_carDetail.getTextView_tip().setText(GetConfigParamUtil.getPersonalCarBuy(context).getSourceStatement());
		} else if("memberAgent".equals(w_carSaleInfo.getPublishType())){
			
			view_carDetail.getImageView_publishType().setImageResource(R.mipmap.ico_style_shangjia);
			view_carDetail.getTextView_platTip().setVisibility(View.GONE);
			
			view_carDetail.getLayout_platform().setVisibility(View.GONE);
			view_carDetail.getLayout_people().setVisibility(View.GONE);
			view_carDetail.getLayout_business().setVisibility(View.VISIBLE);
			
			view_carDetail.getTextView_fromBusiServerFee().setText(w_carSaleInfo.getServerFee() == null ?"" : w_carSaleInfo.getServerFee().intValue() +"元");
			view_carDetail.getTextView_platPeoType().setText("商家：");
			view_carDetail.getLl_seller().setVisibility(View.VISIBLE);
			view_carDetail.getLl_platformSeller().setVisibility(View.GONE);
			view_carDetail.getTextView_tip().setText(GetConfigParamUtil.getAgentCarBuy(context).getSourceStatement());
		}
		// The owner view replaces all three action layouts when the car is the user's own, is in
		// state 6, or was opened as an order. States 3 and 5 keep the normal layouts unless
		// isOrder is set; a record without a state is not in 3 or 5.
		if(( (w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine() )||
				(w_carSaleInfo.getTheState() !=null && w_carSaleInfo.getTheState() == S_Constant.Already) || 
				isOrder) && (w_carSaleInfo.getTheState() == null || w_carSaleInfo.getTheState() != S_Constant.Ready && w_carSaleInfo.getTheState() != 5 || isOrder) ){
			
			// The owner layout and the sold badge are only ever made visible in this method, never
			// hidden. Once the first render shows them, the server render leaves them shown.
			view_carDetail.getLayout_platform().setVisibility(View.GONE);
			view_carDetail.getLayout_people().setVisibility(View.GONE);
			view_carDetail.getLayout_business().setVisibility(View.GONE);
			
			view_carDetail.getLayout_mine().setVisibility(View.VISIBLE);
			view_carDetail.getTextView_ServerFee().setText(w_carSaleInfo.getServerFee() == null ?"" : w_carSaleInfo.getServerFee().intValue() +"元");
		}
		if(w_carSaleInfo.getTheState() !=null && w_carSaleInfo.getTheState() == S_Constant.Already)
			view_carDetail.getImageView_saled().setVisibility(View.VISIBLE);
		
		// Prices are in units of 万 and formatted by WordUtil.pointTo. A null price still produces
		// the symbols with no number, i.e. "￥万".
		view_carDetail.getTextView_platformPrice().setText("￥" + ( w_carSaleInfo.getPriceOurPlatform()==null ?"" : WordUtil.pointTo(w_carSaleInfo.getPriceOurPlatform())) +"万");
		view_carDetail.getTextView_otherPrice().setText("￥" + ( w_carSaleInfo.getPriceOtherPlatform()==null  ?"" : WordUtil.pointTo(w_carSaleInfo.getPriceOtherPlatform())) +"万");
		view_carDetail.getTextView_newPrice().setText("￥" + ( w_carSaleInfo.getPriceNewCar()==null  ?"" : WordUtil.pointTo(w_carSaleInfo.getPriceNewCar())) +"万");
		
		view_carDetail.getTextView_locAddress().setText(w_carSaleInfo.getLocalCityName());
		view_carDetail.getTextView_carAddress().setText(w_carSaleInfo.getTradeCityName());
		view_carDetail.getTextView_carColor().setText(w_carSaleInfo.getTheColor());
		view_carDetail.getTextView_registTime()
				.setText(w_carSaleInfo.getRegistedDatetime() != null ?  TimeUtil.showRegistTime(w_carSaleInfo.getRegistedDatetime()) : "未上牌");
		view_carDetail.getTextView_mileage().setText(WordUtil.pointTo( w_carSaleInfo.getTheMileage())+"万km");
		view_carDetail.getTextView_trade().setText(w_carSaleInfo.getTradeTimes() + "次");
		view_carDetail.getTextView_isRegisted().setText(MyBoolean.isTrueFunc(w_carSaleInfo.getIsRegisted()));
		view_carDetail.getTextView_isTrafficInsure().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsTrafficInsure()));
		view_carDetail.getTextView_isHaveDriveLiciense().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsHaveDriveLiciense()));
		view_carDetail.getTextView_publishTime().setText(TimeUtil.showPubTime(w_carSaleInfo.getPublishDatetime()));
		view_carDetail.getTextView_isBusinessInsure().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsBusinessInsure()));
		view_carDetail.getTextView_isMartgage().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsMartgage()));
		view_carDetail.getTextView_description().setText(w_carSaleInfo.getSellerContent());
		
		if(w_carSaleInfo.getSeller() != null){
			view_carDetail.getTextView_sellerName().setText(w_carSaleInfo.getSeller().getMemberName());
			// Takes the first entry of the configured server contact list. The phone field shows
			// that contact rather than the seller's own number, and only when the seller has a
			// phone number; otherwise it is empty.
			String s = GetConfigParamUtil.getServerContact(context).get(0);
			view_carDetail.getTextView_phone()
					.setText(w_carSaleInfo.getSeller().getPhoneNumber() == null ?  ("" ) : s  );
			// The seller's head image is loaded from its path over the network into the avatar
			// view.
			VolleyUtil.setNetBitmap(context, view_carDetail.getImageView_sellerHeadImage(), w_carSaleInfo.getSeller().getHeadImagePath());
		}
	}

	private String removeChar(String phoneNumber) {
		return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
	}
	
	
	
	/**
	 * Creates one Fragment_Preview per image path of the current record. Each fragment carries the
	 * shared preview click listener, so a tap on any page opens the viewer at index.
	 */
	class PreviewAdapter extends FragmentStatePagerAdapter{

		public PreviewAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment_Preview fragment = new Fragment_Preview();
			Bundle b = new Bundle();
			b.putString("picture", w_carSaleInfo.getImageInfoList().get(position));
			fragment.setArguments(b );
			fragment.setListener(previewOnClickListener);
			return  fragment;
			
		}
		
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE makes the ViewPager discard and rebuild every page on
		    // notifyDataSetChanged. Without it, pages kept from the intent's record could show old
		    // images after the server record arrives.
		    return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// Zero pages while there is no record or no image list, so getItem is never asked for
			// a position there.
			return w_carSaleInfo != null 
					&& w_carSaleInfo.getImageInfoList() != null 
					? w_carSaleInfo.getImageInfoList().size() : 0;
		}
		
	}
	
	/**
	 * Builds the share title and content from the same two values: registration time, brand and
	 * model joined into one string, plus the platform price. The cover image and share link come
	 * from the record. Reached only when the user is logged in, either directly from onClick or
	 * after login in onActivityResult.
	 */
	private void shareCarInfo() {
		M_Share m_share = new M_Share();
		String before = TimeUtil.showShareTime(w_carSaleInfo.getRegistedDatetime()) + w_carSaleInfo.getCarBrandName() + w_carSaleInfo.getCarModelName();
		String title = String.format(getString(R.string.shareNewTitle), before,w_carSaleInfo.getPriceOurPlatform());
		String content = String.format(getString(R.string.shareNewContent), before,w_carSaleInfo.getPriceOurPlatform());
		m_share.setTitle(title);
		m_share.setContent(content);
		m_share.setImage(w_carSaleInfo.getCoverImagePath());
		m_share.setUrl(w_carSaleInfo.getShareLink());
		ShareUtil.showShareDialog(context, m_share);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.payToPeo:
			// All three pay buttons follow the same steps. The user's own car is refused with a
			// toast, and a logged-in user goes to Activity_OrderDetail with the current record.
			// Otherwise login starts with request_payLogin, which onActivityResult turns into the
			// same order screen.
			if(w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine()){
				
				Toast.makeText(context, "不能够对自己发布的车源支付", Toast.LENGTH_SHORT).show();
				
			}else if(UserUtil.hasLogined())
				startActivity(new Intent(context,Activity_OrderDetail.class)
						.putExtra("carInfo", w_carSaleInfo));
			else 
				startActivityForResult(new Intent(context,Activity_Login.class), request_payLogin);
			break;
		case R.id.payToBusi:
			if(w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine()){
				
				Toast.makeText(context, "不能够对自己发布的车源支付", Toast.LENGTH_SHORT).show();
				
			}else if(UserUtil.hasLogined())
				startActivity(new Intent(context,Activity_OrderDetail.class)
						.putExtra("carInfo", w_carSaleInfo));
			else 
				startActivityForResult(new Intent(context,Activity_Login.class), request_payLogin);
			break;
		case R.id.payToPlat:
			if(w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine()){
				
				Toast.makeText(context, "不能够对自己发布的车源支付", Toast.LENGTH_SHORT).show();
				
			}else if(UserUtil.hasLogined())
				startActivity(new Intent(context,Activity_OrderDetail.class)
						.putExtra("carInfo", w_carSaleInfo));
			else 
				startActivityForResult(new Intent(context,Activity_Login.class), request_payLogin);
			break;
		case R.id.myPriToPeo:
			// The user's own car cannot be bid on. A logged-in user gets a Dialog_PricePut showing
			// the auction count and platform price, and its result is posted as a bid for this
			// car's table id.
			if(w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine()){
				
				Toast.makeText(context, "不能够对自己发布的车源出价", Toast.LENGTH_SHORT).show();
				
			}else if(UserUtil.hasLogined()){
				Dialog_PricePut dialog = new Dialog_PricePut(context);
				dialog.setTextContent(context, w_carSaleInfo.getCarAuctionCount()
						, w_carSaleInfo.getPriceOurPlatform());
				dialog.setListener(new Dialog_PricePut.GetResultListener() {
					
					@Override
					public void getResult(String result) {
						progressDialog.show("请稍候……");
						new TuTheCarAuctionAdd(new UsedCarAjaxCallBack(context) {

							@Override
							public void resultSuccess(String jsonStr) {
								super.resultSuccess(jsonStr);
								DialogUtil.showPutDialog(context);
							}
							
							
							@Override
							public void onEnd() {
								super.onEnd();
								progressDialog.dismiss();
							}
						}, w_carSaleInfo.getTableId(),Double.parseDouble(result)).post();
					}
				});
				dialog.show();
			}else
				startActivityForResult(new Intent(context,Activity_Login.class),request_putLogin);
			break;
		case R.id.myPriToBusi:
			// Runs the same code as myPriToPeo. onActivityResult resumes a login started from
			// either bid button through the people button, with the same result.
			if(w_carSaleInfo.getIsMine() != null && w_carSaleInfo.getIsMine()){
				
				Toast.makeText(context, "不能够对自己发布的车源出价", Toast.LENGTH_SHORT).show();
				
			}else if(UserUtil.hasLogined()){
				Dialog_PricePut dialog = new Dialog_PricePut(context);
				dialog.setTextContent(context, w_carSaleInfo.getCarAuctionCount()
						, w_carSaleInfo.getPriceOurPlatform());
				dialog.setListener(new Dialog_PricePut.GetResultListener() {
					
					@Override
					public void getResult(String result) {
						progressDialog.show("请稍候……");
						new TuTheCarAuctionAdd(new UsedCarAjaxCallBack(context) {

							@Override
							public void resultSuccess(String jsonStr) {
								super.resultSuccess(jsonStr);
								DialogUtil.showPutDialog(context);
							}
							
							@Override
							public void onEnd() {
								super.onEnd();
								progressDialog.dismiss();
							}
						}, w_carSaleInfo.getTableId(),Double.parseDouble(result)).post();
					}
				});
				dialog.show();
			}else
				startActivityForResult(new Intent(context,Activity_Login.class),request_putLogin);
			break;
		case R.id.appoint:
			String phoneNumber;
			// The seller's own number is dialled only when the car is platform-published, has a
			// seller, and the logged-in member is also platform type. hasLogined is checked before
			// getMember so a logged-out user never reaches it. All other cases use the fixed
			// service number.
			if("platform".equals(w_carSaleInfo.getPublishType()) && w_carSaleInfo.getSeller() != null
					&& UserUtil.hasLogined() 
					&& "platform".equals(UserUtil.getMember().getPublishType())) {
				phoneNumber = w_carSaleInfo.getSeller().getPhoneNumber();
				DialogUtil.showTakePhoneDialog(context, "咨询预约", phoneNumber);
			}else{
				phoneNumber = "400-555-0100";
				DialogUtil.showTakePhoneDialog(context, "咨询预约", phoneNumber);
			}
			break;
		
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.title_rightBtn:
			// Sharing requires login. Otherwise the login screen's result brings the user back
			// into shareCarInfo through request_shareLogin.
			if(UserUtil.hasLogined())
				shareCarInfo();
			else 
				startActivityForResult(new Intent(context,Activity_Login.class)
						,request_shareLogin);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result code returned after a successful login
		if(resultCode == 17){
			//登录
			if(requestCode == request_payLogin)
				startActivity(new Intent(context,Activity_OrderDetail.class)
				.putExtra("carInfo", w_carSaleInfo));
			
			/*当前目标车辆信息的登陆出价*/
			if(requestCode == request_putLogin){
				// Same as tapping the bid button now that the user is logged in.
				onClick(view_carDetail.getButton_MyPriToPeo());
			}
			
			if(requestCode == request_shareLogin)
				shareCarInfo();
		}
		// data must be non-null here, because getIntExtra is called on it. The local index shadows
		// the field. setCurrentItem fires onPageSelected when the page changes, which updates the
		// field and the counter.
		if(resultCode == RESULT_OK && requestCode == request_photos){
			
			int index = data.getIntExtra("index", 0);
			
			view_carDetail.getViewPager_CarImages().setCurrentItem(index);
		}
		
	}

	
}

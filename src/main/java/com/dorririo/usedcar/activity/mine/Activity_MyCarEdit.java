/*
 * Edits an existing car-for-sale listing through the shared sale form. On create it builds
 * View_Sale, takes the listing passed under "carInfoEdit", fetches its full detail from the
 * server, and copies every field both into the form and into an M_CarSaleInfoPublish model. After
 * that, edits reach the model through click handlers, checkbox listeners, text watchers and the
 * results of picker screens in onActivityResult. Submitting validates the fields in a fixed order,
 * uploads the photos through QiniuUtil, posts the model, and on success opens a listing screen and
 * finishes. photoList, lastPhotoIndex and photoNum must stay in step with the photo views in the
 * strip.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.car.Activity_CarBrandFilter;
import com.dorririo.usedcar.activity.car.Activity_CarSmeared;
import com.dorririo.usedcar.activity.car.Activity_CityPublish;
import com.dorririo.usedcar.activity.car.Activity_Colors;
import com.dorririo.usedcar.activity.picture.Activity_Albums;
import com.dorririo.usedcar.activity.picture.Activity_Camera;
import com.dorririo.usedcar.customview.Dialog_PublishPicture;
import com.dorririo.usedcar.customview.Dialog_TimePick;
import com.dorririo.usedcar.customview.Dialog_TradeTimes;
import com.dorririo.usedcar.customview.Item_image;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfoPublish;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.MyBoolean;
import com.dorririo.usedcar.utils.PublishWaitingUtil;
import com.dorririo.usedcar.utils.QiniuUtil;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_Sale;
import com.dorririo.usedcar.webinterface.TCarSaleInfoDetail;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoPublish;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.usedcar.webinterface.model.W_Base_Color;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.util.MMThemeUtil;
import com.dorririo.util.dialog.AloneTextDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_MyCarEdit extends Activity_Base implements View.OnClickListener{
	private View_Sale view_Sale;
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; each value
	 * must stay distinct, because a result is routed only by its code.
	 */
	private static final int Request_Camera = 13;
	private static final int Request_Albums = 14;
	private static final int Request_Smeared = 15;
	private static final int Request_Brand = 16;
	private static final int Request_address = 12;
	private static final int Request_Local = 11;
	private static final int Request_Color = 17;
	/**
	 * Insertion point in the photo strip, equal to the number of photo items already placed there,
	 * so new photos follow the existing ones; the checks for more than one child treat a single
	 * child as a strip without photos.
	 */
	private int lastPhotoIndex = 0;
	/**
	 * Photo sources in display order, with index 0 as the cover. It holds server URLs from the
	 * listing and local paths from camera or albums; commitResult tells them apart by whether the
	 * entry contains "http".
	 */
	private List<String> photoList;
	/**
	 * Free photo slots out of 16: lowered by each added batch, raised on each removal, and handed
	 * to the camera and album screens. For example, a listing with 5 photos leaves 11.
	 */
	private Integer photoNum = 16;
	/**
	 * Throttle for the description-length toast: it goes false when the toast shows and back to
	 * true 1 s later, so a stream of rejected keystrokes shows one toast per second.
	 */
	private boolean isToast = true;
	/**
	 * The model sent by notiService; initCar fills it with the current values, and every editor on
	 * the screen then overwrites single fields.
	 */
	private M_CarSaleInfoPublish m_carSaleInfoPublish;
	/**
	 * Starts as the listing from the intent and is replaced by the server detail before initCar
	 * reads it.
	 */
	private W_CarSaleInfoContent w_carSaleInfo;
	
	/**
	 * Created on the main thread in initVariable; message 0 destroys the publish waiting dialog,
	 * and notiService sends it after a successful publish.
	 */
	private Handler resetHandle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_Sale = new View_Sale(context);
		setContentView(view_Sale.getView());
		// initVariable must run after the view exists, because it writes the tip text and starts
		// the detail request that later fills the form.
		initVariable();
		setListener();
	}
	
	private void initVariable(){
		view_Sale.getLayout_Title().getLeftBtn().setVisibility(View.VISIBLE);
		photoList = new ArrayList<String>();
		
		m_carSaleInfoPublish = new M_CarSaleInfoPublish();
		
		String hintTitle;
		String hintContent;
		// The hint text depends on the member's publish type: "platform", "personal" or
		// "memberAgent" select their own config, any other type falls back to the platform config,
		// and a user who is not logged in gets the personal one.
		if (UserUtil.hasLogined()) {// 已登录
			if (UserUtil.getMember().getPublishType().equals("platform")) {// 平台
				hintTitle = GetConfigParamUtil.getPlatformCarSale(context).getSaleHintTitle();
				hintContent = GetConfigParamUtil.getPlatformCarSale(context).getSaleHint();
			}else if (UserUtil.getMember().getPublishType().equals("personal")) {// 个人
				hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
				hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
			}else if(UserUtil.getMember().getPublishType().equals("memberAgent")){// 代理商
				hintTitle = GetConfigParamUtil.getAgentCarSale(context).getSaleHintTitle();
				hintContent = GetConfigParamUtil.getAgentCarSale(context).getSaleHint();
			}else{// 出错了
				hintTitle = GetConfigParamUtil.getPlatformCarSale(context).getSaleHintTitle();
				hintContent = GetConfigParamUtil.getPlatformCarSale(context).getSaleHint();
			}
		}else{// 未登录 默认个人配置的标题文案
			hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
			hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
		}
		// Title and hint are joined on two lines, so a title "A" and a hint "B" show as "A" above
		// "B".
		String tip = String.format("%1$s\n%2$s", hintTitle, hintContent);
		view_Sale.getTextView_tip().setText(tip);
		
		// The Handler is bound to the main thread's looper here, so the dialog is destroyed on the
		// UI thread even when the message is posted from a delayed runnable.
		resetHandle = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					PublishWaitingUtil.destroy();
				}
			};
		};
		
		// Only the table id of the passed listing is used before the response arrives; the detail
		// request supplies the full record.
		w_carSaleInfo = (W_CarSaleInfoContent) getIntent().getSerializableExtra("carInfoEdit");
		// The progress dialog stays up until onEnd dismisses it.
		progressDialog.show("请稍候……");
		new TCarSaleInfoDetail(new UsedCarAjaxCallBack(context){
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				// initCar runs only on success; if the request fails, the form stays empty and the
				// text watchers are never attached.
				w_carSaleInfo = TCarSaleInfoDetail.getSuccessResult(jsonStr).getTheCarSaleInfo();
				initCar();
			}
			public void onEnd() {
				super.onEnd();
				progressDialog.dismiss();
			}
		}, w_carSaleInfo.getTableId()).post();
	}
	
	/**
	 * Copies each field into both the view and the model, so a submit with no edits sends the
	 * listing's current values, including its id.
	 */
	private void initCar(){
		m_carSaleInfoPublish.setTheCarSaleInfoId(w_carSaleInfo.getTableId());
		// 图片
		if (w_carSaleInfo.getIsImageEmpty() == null || !w_carSaleInfo.getIsImageEmpty()) {// 有图片
			photoList.addAll(w_carSaleInfo.getImageInfoList());
			// Remaining slots shrink by the number of server photos, for example 16 - 5 = 11.
			photoNum = photoNum - photoList.size();
			// Walks backwards while inserting every item at the same index, which leaves them in
			// list order: for A, B, C at index 0, C goes in first, then B pushes it to 1, then A
			// takes 0.
			for (int i = photoList.size() - 1; i >= 0; i--) {
				final Item_image item = new Item_image(context);
				item.setNetData(photoList.get(i));
				// Only the first photo is marked as cover, and only when the strip held no photos
				// before this batch.
				item.setCover(i == 0 && lastPhotoIndex == 0);
				
				item.setListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The view's position in the strip is used as its index in photoList,
						// which holds only while both are kept in the same order.
						int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
						view_Sale.getLl_addPhoto().removeView(item);
						photoList.remove(currentId);
						lastPhotoIndex--;
						photoNum++;
						// After a removal the new first child takes the cover mark, so the cover
						// always matches photoList index 0, which commitResult uses as the cover
						// image.
						if (view_Sale.getLl_addPhoto().getChildCount() > 1) {// 有图片
							((Item_image)view_Sale.getLl_addPhoto().getChildAt(0)).setCover(true);
						}
					}
				});
				item.setLongListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						DialogUtil.showCoverDialog(context, new AloneTextDialog.AloneTextListener() {
							
							public void onCommit() {
								((Item_image)view_Sale.getLl_addPhoto().getChildAt(0)).setCover(false);
								int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
								view_Sale.getLl_addPhoto().removeView(item);
								view_Sale.getLl_addPhoto().addView(item, 0);
								String currentStr = photoList.get(currentId);
								photoList.remove(currentId);
								photoList.add(0, currentStr);
								item.setCover(true);
							}
							
							public void onCancel() {
								
							}
						});
						return true;
					}
				});
				
				// Inserting at lastPhotoIndex keeps server photos ahead of the other children in
				// the strip.
				view_Sale.getLl_addPhoto().addView(item, lastPhotoIndex);
			}
			// Advanced only after the loop, because every item of the batch shares one insertion
			// point.
			lastPhotoIndex += photoList.size();
		}
		// 车型
		view_Sale.getTextView_carModel().setText(w_carSaleInfo.getCarBrandName()+" "+w_carSaleInfo.getCarSerialName()+" "+
				w_carSaleInfo.getModelYearName()+" "+w_carSaleInfo.getCarModelName());
		m_carSaleInfoPublish.setCarBrandId(w_carSaleInfo.getCarBrandId());
		m_carSaleInfoPublish.setCarSerialId(w_carSaleInfo.getCarSerialId());
		m_carSaleInfoPublish.setCarModelId(w_carSaleInfo.getCarModelId());
		// 所在地
		view_Sale.getTextView_local().setText(w_carSaleInfo.getLocalCityName());
		m_carSaleInfoPublish.setLocationCityId(w_carSaleInfo.getLocalCityId());
		// 看车地点
		view_Sale.getTextView_address().setText(w_carSaleInfo.getTradeCityName());
		m_carSaleInfoPublish.setTradeCityId(w_carSaleInfo.getTradeCityId());
		// 车辆里程
		view_Sale.getEditText_mileAge().setText(WordUtil.pointTo(w_carSaleInfo.getTheMileage()));
		m_carSaleInfoPublish.setTheMileage(w_carSaleInfo.getTheMileage());
		// 车身颜色
		view_Sale.getTextView_carColor().setText(w_carSaleInfo.getTheColor());
		m_carSaleInfoPublish.setTheColorId(w_carSaleInfo.getTheColorId());
		// 个人报价
		view_Sale.getEditText_price().setText(WordUtil.pointTo(w_carSaleInfo.getPriceOurPlatform()));
		m_carSaleInfoPublish.setPriceOurPlatform(w_carSaleInfo.getPriceOurPlatform());
		// 车辆过户次数
		view_Sale.getTextView_tradeNum().setText(w_carSaleInfo.getTradeTimes().toString());
		m_carSaleInfoPublish.setTradeTimes(w_carSaleInfo.getTradeTimes());
		// 上牌时间
		if (w_carSaleInfo.getIsRegisted()) {// 上过牌
			view_Sale.getCheckBox_registed().setChecked(true);
			view_Sale.getTextView_registedTime().setText(TimeUtil.showRegistTime(w_carSaleInfo.getRegistedDatetime()));
			view_Sale.getLl_registedTime().setVisibility(View.VISIBLE);
			m_carSaleInfoPublish.setRegistedDatetime(w_carSaleInfo.getRegistedDatetime());
		}else{// 没上牌
			view_Sale.getCheckBox_registed().setChecked(false);
			view_Sale.getLl_registedTime().setVisibility(View.GONE);
		}
		m_carSaleInfoPublish.setIsRegisted(w_carSaleInfo.getIsRegisted());
		// 交强险
		view_Sale.getCheckBox_trafficInsure().setChecked(w_carSaleInfo.getIsTrafficInsure());
		m_carSaleInfoPublish.setIsTrafficInsure(w_carSaleInfo.getIsTrafficInsure());
		// 商业险
		view_Sale.getCheckBox_businessInsure().setChecked(w_carSaleInfo.getIsBusinessInsure());
		m_carSaleInfoPublish.setIsBusinessInsure(w_carSaleInfo.getIsBusinessInsure());
		// 驾照
		view_Sale.getTextView_haveDrive().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsHaveDriveLiciense()));
		m_carSaleInfoPublish.setIsHaveDriveLiciense(w_carSaleInfo.getIsHaveDriveLiciense());
		// 二手车抵押
		view_Sale.getTextView_mortgage().setText(MyBoolean.isHaveFunc(w_carSaleInfo.getIsMartgage()));
		m_carSaleInfoPublish.setIsMartgage(w_carSaleInfo.getIsMartgage());
		// 车辆描述
		view_Sale.getEditText_description().setText(w_carSaleInfo.getSellerContent());
		m_carSaleInfoPublish.setSellerContent(w_carSaleInfo.getSellerContent());
		// 联系人
		view_Sale.getEditText_nickName().setText(w_carSaleInfo.getSeller().getMemberName());
		m_carSaleInfoPublish.setSellerName(w_carSaleInfo.getSeller().getMemberName());
		// 手机号
		view_Sale.getEditText_phone().setText(w_carSaleInfo.getRealPhoneNumber());
		m_carSaleInfoPublish.setSellerPhone(w_carSaleInfo.getRealPhoneNumber());
		// The watchers are attached only after the saved values are written, so the saved mileage,
		// price and description never pass through the input rules or trigger the length toast.
		setTextChangeList();
	}
	
	/**
	 * Rows open pickers through onClick, while the checkboxes write straight into the model. These
	 * listeners are registered before initCar runs, so its setChecked calls also pass through them
	 * and write the same values the model receives directly.
	 */
	private void setListener(){
		view_Sale.getLl_carModel().setOnClickListener(this);
		view_Sale.getLl_local().setOnClickListener(this);
		view_Sale.getLl_address().setOnClickListener(this);
		view_Sale.getLl_carColor().setOnClickListener(this);
		view_Sale.getLl_tradeNum().setOnClickListener(this);
		view_Sale.getLl_registedTime().setOnClickListener(this);
		view_Sale.getLl_haveDrive().setOnClickListener(this);
		view_Sale.getLl_mortgage().setOnClickListener(this);
		
		view_Sale.getLayout_Title().getLeftBtn().setOnClickListener(this);
		view_Sale.getLayout_Title().getRightText().setOnClickListener(this);
		
		view_Sale.getImageView_Add().setOnClickListener(this);
		
		view_Sale.getCheckBox_businessInsure().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_carSaleInfoPublish.setIsBusinessInsure(isChecked);
			}
		});
		view_Sale.getCheckBox_registed().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking only hides the date row; commitResult ignores the date while this
				// flag is false.
				m_carSaleInfoPublish.setIsRegisted(isChecked);
				if (isChecked) {
					view_Sale.getLl_registedTime().setVisibility(View.VISIBLE);
				}else{
					view_Sale.getLl_registedTime().setVisibility(View.GONE);
				}
			}
		});
		view_Sale.getCheckBox_trafficInsure().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_carSaleInfoPublish.setIsTrafficInsure(isChecked);
			}
		});
	}
	
	private void setTextChangeList(){
		// 车辆描述
		view_Sale.getEditText_description().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The selection is read before any delete, because the cut is computed from where
				// the cursor stood after the keystroke.
				int start = view_Sale.getEditText_description().getSelectionStart();
				int end = view_Sale.getEditText_description().getSelectionEnd();
				// 字数限制
				if (s.length() > 200) {
					// The toast is suppressed for 1 s after it shows, but the text is trimmed back
					// to 200 characters on every pass.
					if (isToast) {
						Toast.makeText(context, "字数超过200字，无法继续输入", Toast.LENGTH_SHORT).show();
						isToast = false;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								isToast = true;
							}
						}, 1000);
					}
					// The s.length()-200 characters just typed before the cursor are cut. For
					// example, 203 characters with the cursor at the end give delete(200, 203),
					// and a character typed at 50 into 200 gives delete(50, 51).
					s.delete(start-(s.length()-200), end);
				}
			}
		});
		// 个人报价
		view_Sale.getEditText_price().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Each rule below removes the single character before the cursor, on the
				// assumption that one character was just typed. A cursor at 0 means the first
				// character was deleted, with nothing before it to remove, so no rule runs.
				int start = view_Sale.getEditText_price().getSelectionStart();
				// Deleting inside afterTextChanged fires this watcher again on the shorter text,
				// so the rules are checked again until none applies.
				int end = view_Sale.getEditText_price().getSelectionEnd();
				String str = s.toString();
				if (!str.equals("") && start > 0) {
					// A leading dot is refused: typing "." into an empty field removes it again.
					if (str.indexOf(".") == 0) {// 第一个字符是"."
						s.delete(start-1, end);
					}else if (str.indexOf(".") > 0 && str.substring(str.indexOf(".")).length() > 3) {// 小数点后两位
						s.delete(start-1, end);
					}else if (str.indexOf("0") == 0 && str.length() > 1 && !str.substring(str.indexOf("0")+1, str.indexOf("0")+2).equals(".")) {// 第一个字符是"0"之后跟的字符不是"."
						s.delete(start-1, end);
					}else{
						// Parsing happens only after the format rules; typing past the cap, as in
						// "3001", removes the last character and leaves "300".
						Double price = Double.parseDouble(str);
						if (price > 3000) {// 大于3000
							Toast.makeText(context, "请填入3000万以下的价格", Toast.LENGTH_SHORT).show();
							s.delete(start-1, end);
						}
					}
				}
			}
		});
		// 车辆里程
		view_Sale.getEditText_mileAge().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Uses the same format rules as the price field, with a cap of 10 instead of 3000.
				int start = view_Sale.getEditText_mileAge().getSelectionStart();
				int end = view_Sale.getEditText_mileAge().getSelectionEnd();
				String str = s.toString();
				if (!str.equals("") && start > 0) {
					if (str.indexOf(".") == 0) {// 第一个字符是"."
						s.delete(start-1, end);
					}else if (str.indexOf(".") > 0 && str.substring(str.indexOf(".")).length() > 3) {// 小数点后两位
						s.delete(start-1, end);
					}else if (str.indexOf("0") == 0 && str.length() > 1 && !str.substring(str.indexOf("0")+1, str.indexOf("0")+2).equals(".")) {// 第一个字符是"0"之后跟的字符不是"."
						s.delete(start-1, end);
					}else{
						Double mile = Double.parseDouble(str);
						// For example, "10.5" is cut to "10.", which parses as 10.0 and is
						// accepted.
						if (mile > 10) {// 大于10
							Toast.makeText(context, "对不起，本平台只发布10万公里以内的车，请重新填写", Toast.LENGTH_SHORT).show();
							s.delete(start-1, end);
						}
					}
				}
			}
		});
	}
	
	/** 点击事件处理 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			// More than 15 entries means all 16 slots are taken; the picker is offered only while
			// photoList has room.
			if (photoList.size()>15) {// 最多添加16张照片
				Toast.makeText(context, "图片数量超出限制，最多可上传16张图片", Toast.LENGTH_SHORT).show();
			}else{
				Dialog_PublishPicture dlg = new Dialog_PublishPicture(context);
				dlg.setListener(new Dialog_PublishPicture.PictureResultListener() {
					public void toCamera() {
						// Both pickers receive the count of free slots, and their results arrive
						// in onActivityResult under the matching request code.
						startActivityForResult(new Intent(context, Activity_Camera.class).putExtra("photoNum", photoNum), Request_Camera);
					}
					public void toAlbums() {
						startActivityForResult(new Intent(context, Activity_Albums.class).putExtra("photoNum", photoNum), Request_Albums);
					}
				});
				dlg.show();
			}
			break;
		// 车型
		case R.id.ll_sale_carModel:
			startActivityForResult(new Intent(context, Activity_CarBrandFilter.class), Request_Brand);
			break;
		// 所在城市
		case R.id.ll_sale_local:
			// The same city screen serves both location fields, told apart only by the request
			// code and the title extra.
			startActivityForResult(new Intent(context, Activity_CityPublish.class).putExtra("title", "选择所在地"), Request_Local);
			break;
		// 看车地点
		case R.id.ll_sale_address:
			startActivityForResult(new Intent(context, Activity_CityPublish.class).putExtra("title", "选择看车地点"), Request_address);
			break;
		// 车身颜色
		case R.id.ll_sale_Color:
			startActivityForResult(new Intent(context, Activity_Colors.class), Request_Color);
			break;
		// 车辆过户次数
		case R.id.ll_sale_tradeNum:
			Dialog_TradeTimes tradeDialog = new Dialog_TradeTimes(context);
			// The chosen count updates the model and the label together; commitResult rejects a
			// null count.
			tradeDialog.setNumberCallBack(new Dialog_TradeTimes.NumberCallBack() {
				public void setResult(Integer tradeNum) {
					m_carSaleInfoPublish.setTradeTimes(tradeNum);
					view_Sale.getTextView_tradeNum().setText(tradeNum+"");
				}
			});
			tradeDialog.show();
			break;
		// 上牌时间
		case R.id.ll_sale_registTime:
			Dialog_TimePick timeDialog = new Dialog_TimePick(context);
			timeDialog.setTimePickCallBack(new Dialog_TimePick.TimePickCallBack() {
				@Override
				public void setTime(long time) {
					view_Sale.getTextView_registedTime().setText(TimeUtil.showRegistTime(time));
					m_carSaleInfoPublish.setRegistedDatetime(time);
				}
			});
			timeDialog.show();
			break;
		// 有无驾照
		case R.id.ll_sale_haveDrive:
			// Option 0 means "有" (has), so position 0 maps to true and position 1 to false; the
			// mortgage row uses the same mapping.
			MMThemeUtil.showAlert(context, new String[]{"有","无"}, new MMThemeUtil.OnMMClickedListener() {
				public void onSelect(int position) {
					view_Sale.getTextView_haveDrive().setText(MyBoolean.isHaveFunc(position == 0));
					m_carSaleInfoPublish.setIsHaveDriveLiciense(position==0);
				}
			});
			break;
		// 二手车抵押
		case R.id.ll_sale_mortgage:
			MMThemeUtil.showAlert(context, new String[]{"有","无"}, new MMThemeUtil.OnMMClickedListener() {
				public void onSelect(int position) {
					view_Sale.getTextView_mortgage().setText(MyBoolean.isHaveFunc(position == 0));
					m_carSaleInfoPublish.setIsMartgage(position==0);
				}
			});
			break;
			// 返回
		case R.id.title_leftBtn:
			// Closes without setting a result.
			finish();
			break;
			// 提交
		case R.id.title_rightTxt:
			commitResult();
			break;
		}
	}
	
	/**
	 * Checks run in a fixed order: car model, location city, viewing city, colour, mileage,
	 * transfer count, price, registration date if registered, phone, contact name. The first
	 * failed check shows a toast and stops. Mileage and price are parsed into the model as soon as
	 * they pass, even if a later check fails. Only a fully valid form starts the photo upload, and
	 * notiService is called from the upload callback.
	 */
	private void commitResult(){
		// 车型
		if (m_carSaleInfoPublish.getCarModelId() == null) {// 没选车型
			Toast.makeText(context, "请选择车型", Toast.LENGTH_SHORT).show();
		}else {// 选了车型
			// 所在城市
			if (m_carSaleInfoPublish.getLocationCityId() == null || m_carSaleInfoPublish.getLocationCityId() == -1) {// 未选择所在城市
				Toast.makeText(context, "请选择所在城市", Toast.LENGTH_SHORT).show();
			}else {// 选择所在城市
				// 看车城市
				if (m_carSaleInfoPublish.getTradeCityId() == null || m_carSaleInfoPublish.getTradeCityId() == -1) {// 未选择看车城市
					Toast.makeText(context, "请选择看车城市", Toast.LENGTH_SHORT).show();
				}else {// 选了看车城市
					// 车身颜色
					if (m_carSaleInfoPublish.getTheColorId() == null) {// 未选车身颜色
						Toast.makeText(context, "请选择车身颜色", Toast.LENGTH_SHORT).show();
					}else {// 选了车身颜色
						// 车辆里程
						String mileAge = view_Sale.getEditText_mileAge().getText().toString();
						if (mileAge.equals("")) {// 车辆里程未填
							Toast.makeText(context, "请填写车辆里程", Toast.LENGTH_SHORT).show();
						}else{// 车辆里程已填
							// The text has already passed the watcher rules, so a trailing dot
							// such as "10." is the worst case and parses as 10.0.
							m_carSaleInfoPublish.setTheMileage(Double.parseDouble(mileAge));
							// 车辆过户次数
							if (m_carSaleInfoPublish.getTradeTimes() == null) {// 车辆过户次数未填
								Toast.makeText(context, "请选择过户次数", Toast.LENGTH_SHORT).show();
							}else{// 车辆过户次数已填
								// 个人报价
								String price = view_Sale.getEditText_price().getText().toString();
								if (price.equals("")) {// 未填个人报价
									Toast.makeText(context, "请填写价格", Toast.LENGTH_SHORT).show();
								}else{// 已填个人报价
									m_carSaleInfoPublish.setPriceOurPlatform(Double.parseDouble(price));
									
									String description = view_Sale.getEditText_description().getText().toString();
									// An empty description is sent as null.
									if (description.equals("")) {
										m_carSaleInfoPublish.setSellerContent(null);
									}else{
										m_carSaleInfoPublish.setSellerContent(description);
									}
									// 上牌时间
									if (m_carSaleInfoPublish.getIsRegisted()) {
										if (m_carSaleInfoPublish.getRegistedDatetime() == null) {// 未填写上牌年月
											Toast.makeText(context, "请选择上牌年月", Toast.LENGTH_SHORT).show();
										}else {// 已填写上牌年月
											// 手机号码
											String phone = view_Sale.getEditText_phone().getText().toString();
											if (phone.equals("")) {
												Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
											}else{
												if (SendCodeUtil.validateOfPhone(phone)) {// 输入正确的手机号码
													m_carSaleInfoPublish.setSellerPhone(phone);
													// 昵称
													String nickName = view_Sale.getEditText_nickName().getText().toString();
													if (nickName.equals("")) {
														Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
													}else{
														m_carSaleInfoPublish.setSellerName(nickName);
														PublishWaitingUtil.showDialogWaiting(context);
														
														// Entries containing "http" are already hosted and
														// keep their slot in images, while the rest go into
														// imageList to wait for upload. For example, a URL
														// followed by a local path gives images {URL, null}
														// and imageList {path}.
														final List<String> imageList = new ArrayList<String>();
														final String[] images = new String[photoList.size()];
														for (int i = 0; i < photoList.size(); i++) {
															if (photoList.get(i).indexOf("http") >= 0) {
																images[i] = photoList.get(i);
															}else{
																imageList.add(photoList.get(i));
															}
														}
														final List<String> imageNewList = new ArrayList<String>();
														
														// The integer progress step is 100/(n+2), so 3
														// photos give 20 per step; 20 shows now and each
														// upload result adds one step.
														currentUpProgress = 100/(photoList.size()+2);
														currentIndex = 1;
														PublishWaitingUtil.showProgress(currentUpProgress*currentIndex);
														
														// A null fileExtra means there is nothing to upload,
														// and the image string is built from photoList as it
														// stands. Otherwise getTag() is used as the index
														// into images, so it must be the photo's position in
														// photoList.
														QiniuUtil.UploadImage(context, photoList, new UFM_Image.ImageUploadListener() {
															public void result(FileExtra fileExtra) {
																if (fileExtra == null) {// 图片为空
																	m_carSaleInfoPublish.setImagePathStr(WordUtil.getImageStr(photoList));
																	notiService();
																}else{
																	imageNewList.add(fileExtra.getFileUrl());
																	images[fileExtra.getTag()] = fileExtra.getFileUrl();
																	currentIndex ++;
																	PublishWaitingUtil.showProgress(currentUpProgress*currentIndex);
																	// Once the results match the number of local photos,
																	// images holds every URL in display order. With one
																	// hosted and two local photos, the second result
																	// triggers publishing.
																	if (imageNewList.size() == imageList.size()) {// 全部上传成功
																		imageList.clear();
																		imageList.addAll(Arrays.asList(images));
																		// Element 0 becomes the cover, matching the item
																		// that long-press moved to the front of the strip.
																		m_carSaleInfoPublish.setCoverImagePath(imageList.get(0));
																		m_carSaleInfoPublish.setImagePaths(imageList);
																		m_carSaleInfoPublish.setImagePathStr(WordUtil.getImageStr(imageList));
																		notiService();
																	}
																}
															}
														});
													}
												}else{
													Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
												}
											}
										}
									}else{// 无牌车
										// 手机号码
										String phone = view_Sale.getEditText_phone().getText().toString();
										if (phone.equals("")) {
											Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
										}else{
											if (SendCodeUtil.validateOfPhone(phone)) {// 输入正确的手机号码
												m_carSaleInfoPublish.setSellerPhone(phone);
												// 昵称
												String nickName = view_Sale.getEditText_nickName().getText().toString();
												if (nickName.equals("")) {
													Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
												}else{
													m_carSaleInfoPublish.setSellerName(nickName);
													PublishWaitingUtil.showDialogWaiting(context);
													
													final List<String> imageList = new ArrayList<String>();
													final String[] images = new String[photoList.size()];
													for (int i = 0; i < photoList.size(); i++) {
														if (photoList.get(i).indexOf("http") >= 0) {
															images[i] = photoList.get(i);
														}else{
															imageList.add(photoList.get(i));
														}
													}
													final List<String> imageNewList = new ArrayList<String>();
													
													currentUpProgress = 100/(photoList.size()+2);
													currentIndex = 1;
													PublishWaitingUtil.showProgress(currentUpProgress*currentIndex);
													
													QiniuUtil.UploadImage(context, photoList, new UFM_Image.ImageUploadListener() {
														public void result(FileExtra fileExtra) {
															if (fileExtra == null) {// 图片为空
																m_carSaleInfoPublish.setImagePathStr(WordUtil.getImageStr(photoList));
																notiService();
															}else{
																imageNewList.add(fileExtra.getFileUrl());
																images[fileExtra.getTag()] = fileExtra.getFileUrl();
																currentIndex ++;
																PublishWaitingUtil.showProgress(currentUpProgress*currentIndex);
																if (imageNewList.size() == imageList.size()) {// 全部上传成功
																	imageList.clear();
																	imageList.addAll(Arrays.asList(images));
																	m_carSaleInfoPublish.setCoverImagePath(imageList.get(0));
																	m_carSaleInfoPublish.setImagePaths(imageList);
																	m_carSaleInfoPublish.setImagePathStr(WordUtil.getImageStr(imageList));
																	notiService();
																}
															}
														}
													});
												}
											}else{
												Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Posts the filled model. On success, everything else waits until the waiting dialog is
	 * dismissed: a success toast, clearContent, which navigates and finishes, and 1 s later the
	 * dialog's destruction through resetHandle. Both failure paths destroy the dialog at once and
	 * show a failure toast, leaving the form open for another try.
	 */
	private void notiService(){
		new TuTheCarSaleInfoPublish(new UsedCarAjaxCallBack(context){
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				PublishWaitingUtil.showProgress(101);
				PublishWaitingUtil.onDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						ToastUtil.makeSuccessText(context, "发布成功", Toast.LENGTH_SHORT).show();
						clearContent();
						// The destroy is routed through resetHandle after a 1 s delay instead of
						// being called inside this dismiss callback.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								resetHandle.sendEmptyMessage(0);
							}
						}, 1000);
					}
				});
			};
			public void resultFailure(String jsonStr) {
				PublishWaitingUtil.destroy();
				ToastUtil.makeFailText(context, "发布失败", Toast.LENGTH_SHORT).show();
			};
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				PublishWaitingUtil.destroy();
				ToastUtil.makeFailText(context, "发布失败", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}
			public void onEnd() {
				super.onEnd();
			}
		}, m_carSaleInfoPublish).post();
	}
	
	/**
	 * Upload progress counters, reset by commitResult at the start of each submit, so a second
	 * attempt starts from the first step again.
	 */
	private int currentIndex = 0;
	private int currentUpProgress = 0;
	
	private void clearContent() {
		W_Member member = UserUtil.getMember();
		// Platform publishers go to the on-sale list and all others to the checking list; the
		// editor then finishes with RESULT_OK, so the list it came from reloads.
		if (member.getPublishType().equals("platform")) {// 平台直接显示
			startActivity(new Intent(context, Activity_MyCarListBySale.class));
		}else{
			startActivity(new Intent(context, Activity_MyCarListByChecking.class));
		}
		setResult(RESULT_OK);
		finish();
	};
	
	/**
	 * Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == Request_Camera) {// 拍照
				// An empty or missing list ends handling; otherwise a dialog offers the smearing
				// screen, whose result comes back as Request_Smeared, or adds the photos unchanged
				// on cancel.
				final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("camera");
				if (list == null || list.size() == 0) {
					return;
				}
				DialogUtil.showTextDialog(context, new AloneTextDialog.AloneTextListener() {
					
					public void onCommit() {
						startActivityForResult(new Intent(context, Activity_CarSmeared.class).putExtra("smeared", list), Request_Smeared);
					}
					
					public void onCancel() {
						onSetPicture(list);
					}
				});
			}
			if (requestCode == Request_Albums) {// 相册
				final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("photos");
				if (list == null || list.size() == 0) {
					return;
				}
				DialogUtil.showTextDialog(context, new AloneTextDialog.AloneTextListener() {
					
					public void onCommit() {
						startActivityForResult(new Intent(context, Activity_CarSmeared.class).putExtra("smeared", list), Request_Smeared);
					}
					
					public void onCancel() {
						onSetPicture(list);
					}
				});
			}
			if (requestCode == Request_Smeared) {// 马赛克
				final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("smeared");
				// Photos returned from the smearing screen are added directly, with no further
				// prompt.
				onSetPicture(list);
			}
			if (requestCode == Request_Brand) {// 车型
				M_ScreenBrand m = (M_ScreenBrand) data.getSerializableExtra("carBrandResult");
				m_carSaleInfoPublish.setCarBrandId(m.getBrand().getId());
				m_carSaleInfoPublish.setCarSerialId(m.getSerial().getId());
				// Only the first model in the returned list is used for the model id and the
				// label.
				m_carSaleInfoPublish.setCarModelId(m.getModel().get(0).getId());
				String carBrandModel = m.getBrand().getName() + " "+m.getSerial().getName()+" " + m.getModel().get(0).getName();
				view_Sale.getTextView_carModel().setText(carBrandModel);
			}
			if (requestCode == Request_Local) {// 选择城市
				W_Base_City city = (W_Base_City) data.getSerializableExtra("city");
				view_Sale.getTextView_local().setText(city.getTheName());
				// The viewing city is filled from the location only while its label is empty, so a
				// first pick sets both fields and a later pick never overwrites an explicit
				// viewing city.
				if (view_Sale.getTextView_address().getText().toString().equals("")) {
					view_Sale.getTextView_address().setText(city.getTheName());
					m_carSaleInfoPublish.setTradeCityId(city.getTableId());
				}
				m_carSaleInfoPublish.setLocationCityId(city.getTableId());
			}
			if (requestCode == Request_address) {// 看车地点
				W_Base_City city = (W_Base_City) data.getSerializableExtra("city");
				view_Sale.getTextView_address().setText(city.getTheName());
				m_carSaleInfoPublish.setTradeCityId(city.getTableId());
			}
			if (requestCode == Request_Color) {// 颜色
				W_Base_Color color = (W_Base_Color) data.getSerializableExtra("color");
				view_Sale.getTextView_carColor().setText(color.getTheName());
				m_carSaleInfoPublish.setTheColorId(color.getTableId());
			}
		}
	}
	
	/**
	 * Adds local photos the same way initCar adds server ones, using setData instead of
	 * setNetData, and keeps photoList, photoNum and lastPhotoIndex in step with the strip.
	 */
	private void onSetPicture(List<String> list){
		photoList.addAll(list);
		photoNum = photoNum - list.size();
		for (int i = list.size() - 1; i >= 0; i--) {
			final Item_image item = new Item_image(context);
			item.setData(list.get(i));
			item.setCover(i == 0 && lastPhotoIndex == 0);
			
			item.setListener(new View.OnClickListener() {
				public void onClick(View v) {
					int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
					view_Sale.getLl_addPhoto().removeView(item);
					photoList.remove(currentId);
					lastPhotoIndex--;
					photoNum++;
					if (view_Sale.getLl_addPhoto().getChildCount() > 1) {// 有图片
						((Item_image)view_Sale.getLl_addPhoto().getChildAt(0)).setCover(true);
					}
				}
			});
			
			item.setLongListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					DialogUtil.showCoverDialog(context, new AloneTextDialog.AloneTextListener() {
						
						public void onCommit() {
							((Item_image)view_Sale.getLl_addPhoto().getChildAt(0)).setCover(false);
							int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
							view_Sale.getLl_addPhoto().removeView(item);
							view_Sale.getLl_addPhoto().addView(item, 0);
							String currentStr = photoList.get(currentId);
							photoList.remove(currentId);
							photoList.add(0, currentStr);
							item.setCover(true);
						}
						
						public void onCancel() {
							
						}
					});
					return true;
				}
			});
			
			view_Sale.getLl_addPhoto().addView(item, lastPhotoIndex);
		}
		lastPhotoIndex += list.size();
		
		// The scroll is posted so it runs after the new children are laid out, leaving the strip
		// scrolled to the newest photo.
		new Handler().post(new Runnable() {
			public void run() {
				view_Sale.gethScrollView().fullScroll(View.FOCUS_RIGHT);
			}
		});
	}
}

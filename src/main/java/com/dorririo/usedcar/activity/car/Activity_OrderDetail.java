/*
 * Shows the order form for one car and takes the buyer through payment. The car comes either
 * directly in the "carInfo" extra or inside an earlier order passed as "repay", and the fees and
 * totals are derived from it. Paying first creates the order on the server through one of two
 * payment paths, each of which stores orderId and orderSerial from the response. setPaySuccess
 * later reports that orderId as paid. One path reports its result through callbacks, the other
 * through a broadcast that onCreate registers and onDestroy unregisters.
 */
package com.dorririo.usedcar.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.mine.Activity_MyOrderList;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_Pay;
import com.dorririo.usedcar.pay.alipay.AliPayBase;
import com.dorririo.usedcar.pay.alipay.AliPayUtil;
import com.dorririo.usedcar.pay.wechatpay.WXBase;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_OrderDetail;
import com.dorririo.usedcar.webinterface.TuTheOrderAdd;
import com.dorririo.usedcar.webinterface.TuTheOrderPaySuccess;
import com.dorririo.usedcar.webinterface.TuWXPrePayOrderAdd;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.usedcar.webinterface.model.W_TheOrder;
import com.dorririo.usedcar.webinterface.model.W_TheOrderAdd;
import com.dorririo.usedcar.webinterface.model.W_WXPrePayOrderAdd;

/**
 * 提交订单
 */
public class Activity_OrderDetail extends Activity_Base implements View.OnClickListener {

	private View_OrderDetail view_orderDetail;
	private W_CarSaleInfoContent w_carSaleInfo;
	/**
	 * Switched by the radio group; "aliPay" makes createOrder call payToAliPay, any other value
	 * payToWX.
	 */
	private String payType = "aliPay";
	/**
	 * Order fee plus service fee, set in initVariable and sent as the amount to pay.
	 */
	private Double payPrice;
	/**
	 * Set from the repay order or from whichever order-creation response arrived last;
	 * setPaySuccess sends it.
	 */
	private int orderId;
	// 订单编号
	private String orderSerial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_orderDetail = new View_OrderDetail(context);
		setContentView(view_orderDetail.getView());
		initVariable();
		setListener();
		IntentFilter filter = new IntentFilter("chat.broadcast.action");
		registerReceiver(chatBroadcast, filter);
	}

	private void initVariable() {
		w_carSaleInfo = (W_CarSaleInfoContent) getIntent().getSerializableExtra("carInfo");
		// A non-null "repay" order replaces the car from "carInfo" and prefills the buyer from
		// that order instead of from the logged-in member.
		W_TheOrder w_theOrder = (W_TheOrder) getIntent().getSerializableExtra("repay");
		if (w_theOrder != null) {
			orderId = w_theOrder.getTableId();
			System.out.println("get-------" + w_theOrder.getSerialNumber());
			orderSerial = w_theOrder.getSerialNumber();
			w_carSaleInfo = w_theOrder.getTheCar();
			view_orderDetail.getEditText_name().setText(w_theOrder.getBuyerName());
			view_orderDetail.getEditText_phone().setText(w_theOrder.getBuyerPhone());
		} else {
			view_orderDetail.getEditText_name().setText(UserUtil.getMember().getMemberName());
			view_orderDetail.getEditText_phone().setText(UserUtil.getMember().getPhoneNumber());
		}
		view_orderDetail.setData(w_carSaleInfo);
		view_orderDetail.getTextView_priceBusi().setText(w_carSaleInfo.getOrderFee().intValue() + "元");
		view_orderDetail.getTextView_priceService().setText(w_carSaleInfo.getServerFee().intValue() + "元");
		// The platform price is multiplied by 10000 before the order fee is taken off: 5.2 gives
		// 52000, and a 2000 fee leaves 50000 shown as the remaining amount.
		Double balancePrice = w_carSaleInfo.getPriceOurPlatform() * 10000 - w_carSaleInfo.getOrderFee();
		view_orderDetail.getTextView_priceOther().setText(balancePrice.intValue() + "元");
		// For a 2000 order fee and a 300 service fee this is 2300; the label and the amount sent
		// to payment both use the truncated integer.
		payPrice = w_carSaleInfo.getOrderFee() + w_carSaleInfo.getServerFee();
		view_orderDetail.getTextView_payPrice().setText(payPrice.intValue() + "");
	}

	private void setListener() {
		view_orderDetail.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_orderDetail.getButton_pay().setOnClickListener(this);
		view_orderDetail.getRadioGroup_pay().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				payType = checkedId == R.id.zhifu ? "aliPay" : "weChartPay";
			}
		});
		view_orderDetail.getLl_carDetail().setOnClickListener(this);
	}

	BroadcastReceiver chatBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 3, which matches no branch, so the broadcast is ignored;
			// 0 counts as paid, and -1 and -2 as failed.
			int errCode = intent.getIntExtra("wechat", 3);
			if (errCode == 0) {
				setPaySuccess();
			} else if (errCode == -1) {
				ToastUtil.makeFailText(context, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (errCode == -2) {
				ToastUtil.makeFailText(context, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(chatBroadcast);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_carDetail: // 车辆详情

			startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", w_carSaleInfo).putExtra(
					"Order", true));

			break;
		case R.id.title_leftBtn:
			finish();
			break;
		case R.id.pay: // 付款
			// Disabled before the request so a second tap cannot create a second order; every
			// failing or finished path below enables it again.
			view_orderDetail.getButton_pay().setEnabled(false);
			createOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * 生成订单
	 */
	private void createOrder() {
		String name = view_orderDetail.getEditText_name().getText().toString();
		String phoneNumber = view_orderDetail.getEditText_phone().getText().toString();
		// An empty name, or a phone number rejected by SendCodeUtil, stops here with no request
		// sent.
		if (name.equals("")) {
			Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
			view_orderDetail.getButton_pay().setEnabled(true);
		} else if (!SendCodeUtil.validateOfPhone(phoneNumber)) {
			Toast.makeText(context, "请填写正确的联系方式", Toast.LENGTH_SHORT).show();
			view_orderDetail.getButton_pay().setEnabled(true);
		} else {
			progressDialog.show("请稍候……");
			if (payType.equals("aliPay")) {
				payToAliPay(name, phoneNumber);
			} else {
				payToWX(name, phoneNumber);
			}
		}

	}

	/**
	 * 支付宝订单
	 */
	private void payToAliPay(String name, String phoneNumber) {

		// The dialog is dismissed in onEnd, after either server outcome.
		progressDialog.show("请稍候……");
		new TuTheOrderAdd(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				final W_TheOrderAdd w = TuTheOrderAdd.getSuccessResult(jsonStr);
				// These overwrite any ids taken from a repay order, so setPaySuccess reports the
				// newly created order.
				orderId = w.getTheOrderId();
				orderSerial = w.getSerialNumber();
				String title = "专属二手车订单编号：" + orderSerial;
				// The order serial is both the payment's order number and part of its title; the
				// amount is the whole-yuan total as text.
				AliPayUtil.payCommit(context, title, title, payPrice.intValue() + "", orderSerial,
						new AliPayBase.AliPayCallback() {
							@Override
							public void resultSuccess() {
								view_orderDetail.getButton_pay().setEnabled(true);
								setPaySuccess();
							}

							@Override
							public void resultFailure() {
								view_orderDetail.getButton_pay().setEnabled(true);
								ToastUtil.makeFailText(context, "支付失败", Toast.LENGTH_SHORT).show();
							}

							// A submitted but unconfirmed payment only re-enables the button; the
							// order is not reported as paid.
							@Override
							public void resultSubmit() {
								view_orderDetail.getButton_pay().setEnabled(true);
							}
						});
			}

			@Override
			public void resultFailure(String jsonStr) {
				super.resultFailure(jsonStr);
				Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_SHORT).show();
				view_orderDetail.getButton_pay().setEnabled(true);
			}

			@Override
			public void onEnd() {
				super.onEnd();
				progressDialog.dismiss();
			}
		}, name, phoneNumber, w_carSaleInfo.getTableId(), payType, payPrice).post();
	}

	/**
	 * 微信订单
	 */
	private void payToWX(String name, String phone) {
		new TuWXPrePayOrderAdd(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				W_WXPrePayOrderAdd w = TuWXPrePayOrderAdd.getSuccessResult(jsonStr);
				orderId = w.getTheOrderId();
				orderSerial = w.getSerialNumber();
				// Starts the payment request with the server's prepay id; its outcome arrives
				// later through chatBroadcast, not through this callback.
				WXBase wxBase = new WXBase(context, new M_Pay("专属二手车订单编号：" + w.getSerialNumber(), w.getSerialNumber()));
				wxBase.genPayReq(w.getPrePayOrder().getPrepayid());
			}

			@Override
			public void onEnd() {
				super.onEnd();
				view_orderDetail.getButton_pay().setEnabled(true);
				progressDialog.dismiss();
			}

		}, name, phone, w_carSaleInfo.getTableId(), payPrice).post();
	}

	/**
	 * 订单支付成功的接口
	 */
	private void setPaySuccess() {
		// On success it opens the order list and closes this screen; nothing beyond the shared
		// callback handles a failure here.
		new TuTheOrderPaySuccess(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				ToastUtil.makeSuccessText(context, "支付成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(context, Activity_MyOrderList.class));
				finish();
			}
		}, orderId).post();
	}

}

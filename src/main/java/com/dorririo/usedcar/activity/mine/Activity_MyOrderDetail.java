/*
 * Shows one order's details. It first fills the screen from the order passed in the "orderDetail"
 * extra. It then requests the full order by its table id and refills the same views when the reply
 * arrives. On each fill, initView rewrites the car panel and the pay and price texts. The
 * w_theOrder field is replaced by the fetched order, so the car-detail click opens whichever car
 * the latest data holds.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.view.View_MyOrderDetail;
import com.dorririo.usedcar.webinterface.TuTheOrderDetail;
import com.dorririo.usedcar.webinterface.model.W_TheOrder;

public class Activity_MyOrderDetail extends Activity_Base {

    private View_MyOrderDetail view_myOrderDetail;
    private W_TheOrder w_theOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_myOrderDetail = new View_MyOrderDetail(context);
        setContentView(view_myOrderDetail.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        // Precondition: the caller must put a W_TheOrder under "orderDetail", because the next
        // line dereferences it straight away.
        w_theOrder = (W_TheOrder) getIntent().getSerializableExtra("orderDetail");
        view_myOrderDetail.setData(w_theOrder.getTheCar());
        initView(w_theOrder);
        new TuTheOrderDetail(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                // Replacing the field, not just the views, makes the later car-detail click use
                // the fetched order instead of the intent copy.
                w_theOrder = TuTheOrderDetail.getSuccessResult(jsonStr).getTheOrderDetail();
                view_myOrderDetail.setData(w_theOrder.getTheCar());
                initView(w_theOrder);
            }
        }, w_theOrder.getTableId()).post();
    }

    private void setListener() {
        view_myOrderDetail.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view_myOrderDetail.getLl_carDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra flag "Order" set to true tells the car-detail screen it was opened
                // from an order.
                startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", w_theOrder.getTheCar()).putExtra("Order",
                        true));
            }
        });
    }
    private void initView(W_TheOrder w_theOrder) {
        view_myOrderDetail.getTextView_serialNumber().setText(w_theOrder.getSerialNumber());
        // Maps the pay state to one of three labels; a state matching none of the three constants
        // leaves whatever text the view already had.
        if (w_theOrder.getPayState() == S_Constant.NonPay) {
            view_myOrderDetail.getTextView_payType().setText("未付款");
        } else if (w_theOrder.getPayState() == S_Constant.FailPay) {
            view_myOrderDetail.getTextView_payType().setText("已失效");
        }else if (w_theOrder.getPayState() == S_Constant.AlPay) {
            view_myOrderDetail.getTextView_payType().setText("已付款");
        }
        // The same view is set again at the end of this method to the order fee plus the service
        // fee, and that later value is what stays shown.
        view_myOrderDetail.getTextView_payPrice().setText(w_theOrder.getThePrice().toString());
        if (w_theOrder.getBuyer() != null) {
            view_myOrderDetail.getTextView_buyerName().setText(w_theOrder.getBuyer().getMemberName());
            view_myOrderDetail.getTextView_buyerPhone().setText(w_theOrder.getBuyer().getPhoneNumber());
        }
        if (w_theOrder.getSeller() != null) {
            view_myOrderDetail.getTextView_sellerName().setText(w_theOrder.getSeller().getMemberName());
            // The seller's own phone is shown only when the car's publish type is "platform"; any
            // other type shows the fixed hotline number instead.
            if (w_theOrder.getTheCar().getPublishType().equals("platform")) {

                view_myOrderDetail.getTextView_sellerPhone().setText(w_theOrder.getSeller().getPhoneNumber());
            } else {
                view_myOrderDetail.getTextView_sellerPhone().setText("400-000-0000");
            }

        }
        // intValue drops the fraction rather than rounding, so an order fee of 500.8 shows as
        // "500元".
        view_myOrderDetail.getTextView_priceBusi().setText(w_theOrder.getTheCar().getOrderFee().intValue() + "元");
        view_myOrderDetail.getTextView_servicePrice().setText(w_theOrder.getTheCar().getServerFee().intValue() + "元");

        // The platform price is scaled by 10000 before the order fee is subtracted. For example, a
        // price of 12.5 and an order fee of 2000 give 125000 - 2000 = 123000元.
        Double balancePrice = new Double(w_theOrder.getTheCar().getPriceOurPlatform() * 10000 - w_theOrder.getTheCar().getOrderFee());
        view_myOrderDetail.getTextView_priceOther().setText(balancePrice.intValue() + "元");
        // Example: an order fee of 2000 plus a service fee of 500 shows "2500元", with any fraction
        // truncated.
        Double payPrice = new Double(w_theOrder.getTheCar().getOrderFee() + w_theOrder.getTheCar().getServerFee());
        view_myOrderDetail.getTextView_payPrice().setText(payPrice.intValue() + "元");
    }


}

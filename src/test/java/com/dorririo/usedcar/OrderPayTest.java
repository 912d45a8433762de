/*
 * Runs the order-and-pay flow under Robolectric: from a car's detail screen a member opens the
 * order screen and taps pay, and each test checks the toast, the screen and the order and car
 * records in the server's Store. Each payment path runs twice. First the static paid flag of
 * PayTask or WXAPIFactory is left false, so the order is created but stays unpaid. Then the flag
 * is set true, so the same order turns paid, the car becomes booked and the order list opens. The
 * @After hook puts both flags back, because they are shared by every test in the run.
 */
package com.dorririo.usedcar;

import static com.dorririo.usedcar.CarDetailTest.detail;
import static com.dorririo.usedcar.CarDetailTest.loginFor;
import static com.dorririo.usedcar.CarDetailTest.shownToast;
import static com.dorririo.usedcar.CarDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_OrderDetail;
import com.dorririo.usedcar.activity.mine.Activity_MyOrderList;
import com.dorririo.usedcar.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** Order and pay from a car's detail. */
public class OrderPayTest extends AppTestBase {

	/**
	 * Both flags are static, so a test that set one true would otherwise let the next test's first
	 * payment succeed.
	 */
	@After
	public void unpaid() {
		PayTask.paid = false;
		WXAPIFactory.paid = false;
	}

	/** The order screen that 支付 (button id) on car id's detail opens for a logged-in member. */
	static Activity_OrderDetail order(int carId, int button) {
		// Callers make sure a member is logged in before calling this; in the first test a guest's
		// tap goes through loginFor before the order screen starts.
		Activity_CarDetail d = detail(carId);
		click(d.findViewById(button));
		return (Activity_OrderDetail) next(d);
	}

	/**
	 * Scans every order in the store for the car and fails on a second match, so paying again must
	 * reuse the order rather than add one. Returns null when none matches.
	 */
	static Store.Order onlyOrder(Store s, int carId) {
		Store.Order found = null;
		for (Store.Order o : s.orders)
			if (o.carId == carId) {
				assertTrue("a second order", found == null);
				found = o;
			}
		return found;
	}

	@Test
	public void alipayFromTheDetailLeavesTheOrderUnpaidUntilPaidThenBooksTheCar() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail d = detail(11);
		// As a guest, the tap leads to login first; loginFor logs member 13800000001 in from the
		// detail screen, and only then does the order screen start.
		click(d.findViewById(R.id.payToPeo));
		loginFor(d, "13800000001");
		Activity_OrderDetail pay = (Activity_OrderDetail) next(d);
		assertEquals("张先生", ((EditText) pay.findViewById(R.id.name)).getText().toString());
		assertEquals("13800000001", ((EditText) pay.findViewById(R.id.phone)).getText().toString());
		// For car 11, 1000 plus 300 make the 1300 to pay; the 137000 is shown apart and is not
		// added into it.
		assertEquals("1000元", text(pay, R.id.priceBusi));
		assertEquals("300元", text(pay, R.id.priceService));
		assertEquals("137000元", text(pay, R.id.priceOther));
		assertEquals("1300", text(pay, R.id.payPrice));
		assertTrue(((android.widget.RadioButton) pay.findViewById(R.id.zhifu)).isChecked());

		// Cleared so shownToast() can only return a toast that this tap produced.
		ShadowToast.reset();
		click(pay.findViewById(R.id.pay));
		// Waits both for the failure toast and for the pay button to be enabled again, otherwise
		// the second tap below could land on a disabled button.
		until(() -> "支付失败".equals(shownToast()) && pay.findViewById(R.id.pay).isEnabled());
		Store.Order o = onlyOrder(server.store(), 11);
		// The failed payment still leaves an order behind, unpaid, marked aliPay at 1300, while
		// the car stays READY for sale.
		assertEquals(Store.NON_PAY, o.payState);
		assertEquals("aliPay", o.payType);
		assertEquals(1300.0, o.thePrice, 0);
		assertEquals(Store.READY, server.store().car(11).theState);
		assertTrue(!pay.isFinishing());

		// The same screen is paid again, now successfully: it finishes, the one order turns
		// AL_PAY, the car BOOKED, and the order list is started.
		PayTask.paid = true;
		click(pay.findViewById(R.id.pay));
		until(pay::isFinishing);
		assertEquals("支付成功", shownToast());
		assertEquals(Store.AL_PAY, onlyOrder(server.store(), 11).payState);
		assertEquals(Store.BOOKED, server.store().car(11).theState);
		Intent list = shadowOf(pay).getNextStartedActivity();
		assertEquals(Activity_MyOrderList.class.getName(), list.getComponent().getClassName());
	}

	@Test
	public void weChatPayAnswersThroughItsEntryActivity() throws Exception {
		StartTest.firstStart().finish();
		login("13800000001", "123456");
		Activity_OrderDetail pay = order(5, R.id.payToBusi);
		click(pay.findViewById(R.id.weixin));
		ShadowToast.reset();
		click(pay.findViewById(R.id.pay));
		// WeChat pay reports through WXPayEntryActivity: the test waits until it is queued, starts
		// it with next(), and it finishes at once after handing on the result.
		until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		WXPayEntryActivity wx = (WXPayEntryActivity) next(pay);
		assertTrue(wx.isFinishing());
		until(() -> "支付失败".equals(shownToast()));
		Store.Order o = onlyOrder(server.store(), 5);
		assertEquals(Store.NON_PAY, o.payState);
		// The pay type is stored as weChartPay, spelled as the app sends it.
		assertEquals("weChartPay", o.payType);

		// The second attempt also goes through a new entry activity, started here by next() so it
		// can pass on the success.
		WXAPIFactory.paid = true;
		click(pay.findViewById(R.id.pay));
		until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		next(pay);
		until(pay::isFinishing);
		assertEquals(Store.AL_PAY, onlyOrder(server.store(), 5).payState);
		assertEquals(Store.BOOKED, server.store().car(5).theState);
		assertEquals(Activity_MyOrderList.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOrderNeedsAContactAndAPhoneAndACarStillForSale() throws Exception {
		StartTest.firstStart().finish();
		login("13800000001", "123456");
		Activity_OrderDetail pay = order(11, R.id.payToPeo);
		EditText name = (EditText) pay.findViewById(R.id.name), phone = (EditText) pay.findViewById(R.id.phone);
		// An empty contact is refused before the phone is looked at.
		name.setText("");
		click(pay.findViewById(R.id.pay));
		assertEquals("请填写联系人", toast());
		name.setText("张先生");
		// Seven digits fail the phone format check.
		phone.setText("1380000");
		click(pay.findViewById(R.id.pay));
		assertEquals("请填写正确的联系方式", toast());
		assertTrue(pay.findViewById(R.id.pay).isEnabled());
		// Runs 300 ms so any request would have reached the server; the store still holds its one
		// starting order, so neither refused tap created an order.
		run(300);
		assertEquals(1, server.store().orders.size());

		// Car 4 is already booked (it is the car of the seeded paid order in OrderTest), so paying
		// for it fails.
		Activity_OrderDetail booked = order(4, R.id.payToPlat);
		ShadowToast.reset();
		click(booked.findViewById(R.id.pay));
		// The screen's own retry toast comes last; showedToast confirms the server's refusal
		// message was shown along the way, and no order was added.
		until(() -> "支付失败，请重试".equals(toast()));
		assertTrue(ShadowToast.showedToast("该车辆已被预订或已售出"));
		assertEquals(1, server.store().orders.size());
	}
}

/*
 * Tests member 1's order list and what it leads to: rows for each pay state, the order detail and
 * its car, paging past 30 rows, offline retry and pull-to-refresh, delete with confirmation, and
 * paying an unpaid order again. The helpers build on one another. mineTab logs in and shows the 我
 * tab, openOrders opens the list from it and waits for the first load, and row, text and visible
 * read what a row shows. order() writes records straight into the server's Store before the list
 * is opened, so the list reads them on its first load.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_OrderDetail;
import com.dorririo.usedcar.activity.mine.Activity_MyOrderDetail;
import com.dorririo.usedcar.activity.mine.Activity_MyOrderList;
import com.dorririo.usedcar.fragment.Fragment_Mine;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import standin.Store;

/** My orders. */
public class OrderTest extends AppTestBase {

	@After
	public void unpaid() {
		// anUnpaidOrderPaysAgainAsTheSameOrder sets this static flag true, so it is reset after
		// every test.
		PayTask.paid = false;
	}

	/** Logs member 1 in after the first start and opens the 我 tab of a fresh main screen. */
	static ActivityController<Activity_Tab> mineTab() throws Exception {
		StartTest.firstStart().finish();
		login("13800000001", "123456");
		// The main screen is built only after login, so it is created with member 1 already logged
		// in.
		ActivityController<Activity_Tab> tab = Robolectric.buildActivity(Activity_Tab.class).setup();
		click(tab.get().findViewById(R.id.indexMine));
		// Gives the tab switch 100 ms to attach the 我 fragment before mine() looks for it.
		run(100);
		return tab;
	}

	static View mine(Activity_Tab tab, int id) {
		// Searches the fragments the tab has added; fails when the 我 fragment is not among them,
		// for example if the tab was never tapped.
		for (Fragment f : tab.getSupportFragmentManager().getFragments())
			if (f instanceof Fragment_Mine) return f.getView().findViewById(id);
		throw new AssertionError("no 我 tab");
	}

	/** The text of the latest toast, also of the app's own toasts (ToastUtil) whose view is a TextView. */
	static String shown() {
		Toast t = ShadowToast.getLatestToast();
		// Falls back to toast() when no toast was shown or its view is not a TextView.
		return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : toast();
	}

	/** An order of member 1 on the car, newer than the seeded one. */
	Store.Order order(int id, int carId, int payState) {
		Store.Order o = new Store.Order();
		o.tableId = id; o.carId = carId; o.buyerId = 1; o.buyerName = "张先生"; o.buyerPhone = "13800000001";
		// A price of 1300.0 shows as 1300元; the test below sets 1300.5 to show that decimals are
		// kept, as 1300.5元.
		o.thePrice = 1300.0; o.payState = payState; o.serialNumber = "O" + id;
		// createdAt goes back one second per id, so a higher id is older. Ids 50 and 51 are 50 s
		// and 51 s old, and the list shows O50 before O51, both ahead of the older seeded order.
		o.createdAt = System.currentTimeMillis() - id * 1000L;
		server.store().orders.add(o);
		return o;
	}

	static Activity_MyOrderList openOrders(Activity_Tab tab) {
		click(mine(tab, R.id.myOrder));
		Activity_MyOrderList list = (Activity_MyOrderList) next(tab);
		// The refresh layout's spinner marks the load; waiting for it to stop means the adapter
		// holds the first page.
		until(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout)).isRefreshing());
		return list;
	}

	static ListView orders(Activity a) {
		return (ListView) a.findViewById(R.id.orderList);
	}

	/** Row i as the list draws it (as its adapter makes it when off screen). */
	static View row(ListView list, int i) {
		// Runs 50 ms first so the list has laid out. A child's index counts from the first visible
		// row (with row 10 first on screen, row 12 is child 2). A row out of view is drawn fresh
		// by the adapter with no view to reuse.
		run(50);
		View v = list.getChildAt(i - list.getFirstVisiblePosition());
		return v != null ? v : list.getAdapter().getView(i, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static boolean visible(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void myOrdersShowPayStatesAndAPaidOneOpensItsDetailAndCar() throws Exception {
		// With the one seeded paid order, the list holds three rows, newest first: O50 unpaid, O51
		// failed, then the seeded paid order.
		order(50, 1, Store.NON_PAY);
		order(51, 2, Store.FAIL_PAY).thePrice = 1300.5;
		Activity_MyOrderList list = openOrders(mineTab().get());
		ListView lv = orders(list);
		assertEquals(3, lv.getAdapter().getCount());
		View unpaid = row(lv, 0), expired = row(lv, 1), paid = row(lv, 2);
		assertEquals("O50", text(unpaid, R.id.orderId));
		assertEquals("1300元", text(unpaid, R.id.servicePrice));
		assertEquals("1300.5元", text(expired, R.id.servicePrice));
		// Each state shows exactly one of the three pay markers: pay for unpaid, disPay for
		// failed, alPay for paid, and only the paid row shows its time.
		assertTrue(visible(unpaid, R.id.pay) && !visible(unpaid, R.id.alPay) && !visible(unpaid, R.id.disPay));
		assertTrue(visible(expired, R.id.disPay) && !visible(expired, R.id.pay) && !visible(expired, R.id.alPay));
		assertTrue(visible(paid, R.id.alPay) && visible(paid, R.id.orderTime) && !visible(paid, R.id.pay));

		lv.performItemClick(paid, 2, 0);
		Activity_MyOrderDetail detail = (Activity_MyOrderDetail) next(list);
		// The detail loads from the server after it opens, so the test waits until the pay state
		// reads 已付款 before it checks anything else.
		until(() -> "已付款".equals(text(detail.getWindow().getDecorView(), R.id.payType)));
		View d = detail.getWindow().getDecorView();
		// The seeded paid order is id 1; 2000 for the car plus 500 service give the 2500 paid.
		assertEquals(server.store().order(1).serialNumber, text(d, R.id.serialNumber));
		assertEquals("13800000006", text(d, R.id.sellerPhone));
		assertEquals("2000元", text(d, R.id.priceBusi));
		assertEquals("500元", text(d, R.id.servicePrice));
		assertEquals("2500元", text(d, R.id.payPrice));

		click(d.findViewById(R.id.ll_carDetail));
		// The car row starts the car detail with the order's car (id 4) as carInfo and the Order
		// flag set, which gives that screen its order-detail mode.
		Intent car = shadowOf(detail).peekNextStartedActivity();
		assertEquals(4, (int) ((W_CarSaleInfo) car.getSerializableExtra("carInfo")).getTableId());
		assertTrue(car.getBooleanExtra("Order", false));
		Activity_CarDetail carDetail = (Activity_CarDetail) next(detail);
		assertEquals("编号ID：" + server.store().car(4).serialNumber, text(carDetail.getWindow().getDecorView(), R.id.title_textCenter));

		// A failed order still opens its detail rather than the pay screen.
		lv.performItemClick(expired, 1, 0);
		assertEquals(Activity_MyOrderDetail.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myOrdersLoadPastTheFirstPageOf30() throws Exception {
		// 35 added plus the seeded order make 36; the first page holds 30.
		for (int i = 0; i < 35; i++) order(50 + i, 1, Store.NON_PAY);
		Activity_MyOrderList list = openOrders(mineTab().get());
		ListView lv = orders(list);
		assertEquals(30, lv.getAdapter().getCount());
		// Selecting the last loaded row makes the list load the next page. Each round runs 20 ms
		// until all 36 are in.
		lv.setSelection(29);
		until(() -> {
			run(20);
			return lv.getAdapter().getCount() == 36;
		});
		// 36 distinct serials show that the second page added the six other orders rather than
		// repeating rows from the first.
		Set<String> serials = new HashSet<>();
		for (int i = 0; i < 36; i++) serials.add(text(row(lv, i), R.id.orderId));
		assertEquals(36, serials.size());
	}

	@Test
	public void retryWhenOfflineAndPullToRefreshReload() throws Exception {
		Activity_Tab tab = mineTab().get();
		// Keeps the live network info to restore it, then sets none, which the list treats as
		// offline: it shows no rows and the noNet view.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity_MyOrderList list = openOrders(tab);
		assertEquals(0, orders(list).getAdapter().getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.noNet).getVisibility());

		shadowOf(cm).setActiveNetworkInfo(online);
		// The retry button in the noNet view reloads; the one seeded order appears and the noNet
		// view goes away.
		click(list.findViewById(R.id.refresh));
		until(() -> orders(list).getAdapter().getCount() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.noNet).getVisibility());

		order(50, 1, Store.NON_PAY);
		SwipeRefreshLayout pull = (SwipeRefreshLayout) list.findViewById(R.id.refreshLayout);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
		until(() -> !pull.isRefreshing() && orders(list).getAdapter().getCount() == 2);
		// The order added after the first load comes first, being the newest.
		assertEquals("O50", text(row(orders(list), 0), R.id.orderId));
	}

	@Test
	public void deleteAsksFirstAndRemovesTheRowOnlyWhenTheServerAgrees() throws Exception {
		order(50, 1, Store.NON_PAY);
		order(51, 2, Store.NON_PAY);
		Activity_MyOrderList list = openOrders(mineTab().get());
		ListView lv = orders(list);

		// Delete asks for confirmation before anything is sent.
		click(row(lv, 0).findViewById(R.id.delete));
		assertEquals("确定删除订单吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content));
		// Cancel leaves the three rows and the server record untouched.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
		run(200);
		assertEquals(3, lv.getAdapter().getCount());
		assertTrue(!server.store().order(50).deletedByBuyer);

		click(row(lv, 0).findViewById(R.id.delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
		// The row goes only after the server marks the order deleted by the buyer.
		until(() -> lv.getAdapter().getCount() == 2);
		assertTrue(server.store().order(50).deletedByBuyer);
		assertEquals("O51", text(row(lv, 0), R.id.orderId));

		// Deleting O51 on the server first makes the next delete fail with 订单不存在, and the row
		// stays in the list.
		server.store().order(51).deletedByBuyer = true;
		ShadowToast.reset();
		click(row(lv, 0).findViewById(R.id.delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
		until(() -> "订单不存在".equals(toast()));
		assertEquals(2, lv.getAdapter().getCount());
	}

	@Test
	public void anUnpaidOrderPaysAgainAsTheSameOrder() throws Exception {
		order(50, 1, Store.NON_PAY);
		int before = server.store().orders.size();
		Activity_MyOrderList list = openOrders(mineTab().get());
		ListView lv = orders(list);
		// Tapping an unpaid row opens the pay screen filled with that order's contact.
		lv.performItemClick(row(lv, 0), 0, 0);
		Activity_OrderDetail pay = (Activity_OrderDetail) next(list);
		assertEquals("张先生", ((EditText) pay.findViewById(R.id.name)).getText().toString());
		assertEquals("13800000001", ((EditText) pay.findViewById(R.id.phone)).getText().toString());

		ShadowToast.reset();
		click(pay.findViewById(R.id.pay));
		// The app's own toast has a TextView as its view, so shown() is used here instead of
		// shownToast().
		until(() -> "支付失败".equals(shown()));
		until(() -> pay.findViewById(R.id.pay).isEnabled());
		assertEquals(Store.NON_PAY, server.store().order(50).payState);
		// An unchanged order count shows the failed payment reused order 50 and created no new
		// one.
		assertEquals(before, server.store().orders.size());
		assertTrue(!pay.isFinishing());

		PayTask.paid = true;
		click(pay.findViewById(R.id.pay));
		until(pay::isFinishing);
		assertEquals("支付成功", shown());
		assertEquals(Store.AL_PAY, server.store().order(50).payState);
		assertEquals(Store.BOOKED, server.store().car(1).theState);
		assertEquals(before, server.store().orders.size());
		// The order list is the only screen started; the assertNull checks that nothing else was
		// queued after it.
		assertEquals(Activity_MyOrderList.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}

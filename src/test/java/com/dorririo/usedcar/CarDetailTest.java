/*
 * Tests for the car detail screen: the fields and blocks it shows for each source, sold and
 * missing cars, the full-screen picture viewer and saving, the call dialog, sharing, and bidding.
 * detail() opens the screen for a car given only its id and waits until the content view shows,
 * which marks the load as done. Share and bid ask for a login first; loginFor returns that login's
 * result to the screen and idles the main looper so the screen can go on. Most tests start the app
 * once and finish the tab before opening details directly. Offline cases point http.proxyPort at
 * port 1 and restore the property in a finally block.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_Picture;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.customview.Dialog_PricePut;
import com.dorririo.usedcar.customview.Dialog_share;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.dialog.TextCommitDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Store;

/** Car detail, pictures, call to book, share, bid. */
public class CarDetailTest extends AppTestBase {

	/** Opens car id's detail as the home ad and the lists do (a car holding its id), after a first start. */
	static Activity_CarDetail detail(int carId) {
		// Only the table id is set, so the screen has to load everything else for that car itself.
		W_CarSaleInfoContent car = new W_CarSaleInfoContent();
		car.setTableId(carId);
		Activity_CarDetail d = start(Activity_CarDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_CarDetail.class).putExtra("carInfo", car));
		// The scroll view shows only once a load has succeeded, so until() here waits for the
		// data.
		until(() -> d.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
		return d;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The text of the latest toast, also of the app's own toasts (ToastUtil) whose view is a TextView. */
	static String shownToast() {
		// Reads the text straight from the toast's view when that view is a TextView, and
		// otherwise falls back to toast().
		Toast t = ShadowToast.getLatestToast();
		return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : toast();
	}

	/** Hands the result of the login the detail asked for back to it, after member phone logged in. */
	static void loginFor(Activity_CarDetail d, String phone) {
		// Takes the detail screen's pending login request and fails the test unless it targets
		// Activity_Login.
		Intent asked = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(Activity_Login.class.getName(), asked.getComponent().getClassName());
		login(phone, "123456");
		// The result goes back under the same request intent, with code 17 and no data.
		shadowOf(d).receiveResult(asked, 17, null);
		// Idling the main looper lets the detail screen run its follow-up, such as opening the
		// share or bid dialog, before this helper returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Checks every field shown for car 1, a platform car, against the values the store holds, then
	 * the picture counter and the back button.
	 */
	@Test
	public void aRecommendedCarOnTheHomeOpensItsDetail() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		LinearLayout rows = (LinearLayout) tab.findViewById(R.id.ll_home_recommend);
		until(() -> rows.getChildCount() > 0);
		click(rows.getChildAt(0));
		Activity_CarDetail d = (Activity_CarDetail) next(tab);
		until(() -> shown(d, R.id.scroll));
		// Car 1 and its brand, series, year and model path are read from the store to build the
		// expected titles.
		Store.Car car = server.store().car(1);
		Store.Path p = server.store().path(car.carModelId);

		// The counter reads current picture over total, starting at 1.
		assertEquals("1/2", text(d, R.id.imageNum));
		assertEquals("编号ID：" + car.serialNumber, text(d, R.id.title_textCenter));
		assertEquals(p.year.theName + "款 " + p.serial.theName + " " + p.model.theName, text(d, R.id.detailTitle));
		assertEquals("￥26.8万", text(d, R.id.platformPrice));
		assertEquals("￥28.5万", text(d, R.id.otherPrice));
		assertEquals("黑色", text(d, R.id.carColor));
		assertEquals("2016.05", text(d, R.id.registTime));
		assertEquals("2.1万km", text(d, R.id.mileage));
		assertEquals("0次", text(d, R.id.trade));
		assertEquals("有", text(d, R.id.isTrafficInsure));
		assertEquals("无", text(d, R.id.isMartgage));
		assertEquals("500元", text(d, R.id.fromPlatServerFee));
		assertEquals("本车源由平台自营，已通过专业检测。", text(d, R.id.tip));
		assertTrue(shown(d, R.id.layout_platform) && shown(d, R.id.ll_platformPeo) && !shown(d, R.id.isSaled));
		assertEquals("U000005", text(d, R.id.platformId));
		assertEquals("平台车管家", text(d, R.id.sellerName));
		ImageView head = (ImageView) d.findViewById(R.id.seller_picture);
		// Waits until the seller's picture has been replaced by a loaded bitmap other than the
		// helper's default avatar.
		until(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap() != App.finalBitmapHelper.avatarImage);

		((ViewPager) d.findViewById(R.id.carImageList)).setCurrentItem(1);
		// Moving the pager to index 1 updates the counter to the second of two.
		assertEquals("2/2", text(d, R.id.imageNum));
		assertTrue(shown(d, R.id.title_leftBtn));
		click(d.findViewById(R.id.title_leftBtn));
		assertTrue(d.isFinishing());
	}

	/**
	 * Car 13 is a sold car from a private owner, car 5 comes from a dealer, car 15 has no
	 * registration date, and id 999 does not exist.
	 */
	@Test
	public void eachSourceShowsItsBlockASoldCarItsMarkAndFailuresTheirMessage() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail sold = detail(13);
		assertTrue(shown(sold, R.id.isSaled) && shown(sold, R.id.layout_myCarInfo) && !shown(sold, R.id.layout_people));
		assertEquals("本车源由个人车主发布。", text(sold, R.id.tip));
		assertTrue(shown(sold, R.id.ll_sale));
		assertEquals("李女士", text(sold, R.id.sellerName));
		assertEquals("400-555-0100", text(sold, R.id.phoneNumber));

		Activity_CarDetail agent = detail(5);
		assertTrue(shown(agent, R.id.layout_busi) && !shown(agent, R.id.isSaled) && !shown(agent, R.id.layout_myCarInfo));
		assertEquals("本车源由认证商家发布。", text(agent, R.id.tip));
		assertEquals("300元", text(agent, R.id.fromBusiServerFee));

		assertEquals("未上牌", text(detail(15), R.id.registTime));

		// The missing car must show the server's message as a toast and keep its content hidden.
		W_CarSaleInfoContent gone = new W_CarSaleInfoContent();
		gone.setTableId(999);
		ShadowToast.reset();
		Activity_CarDetail none = start(Activity_CarDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_CarDetail.class).putExtra("carInfo", gone));
		until(() -> "车辆不存在".equals(toast()));
		assertTrue(!shown(none, R.id.scroll));

		// The property is put back in finally, so a timeout in until() cannot leave later requests
		// pointed at the closed port.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // no server there: the request fails as offline
		Activity_CarDetail off;
		try {
			off = start(Activity_CarDetail.class, new Intent(RuntimeEnvironment.getApplication(), Activity_CarDetail.class)
					.putExtra("carInfo", gone));
			until(() -> "您的网络不通畅".equals(toast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// After the network failure the screen stays open at first and closes itself within the
		// 2100 ms that run() then lets pass.
		assertTrue(!off.isFinishing());
		run(2100);
		assertTrue(off.isFinishing());
	}

	/**
	 * Pictures open full screen at the tapped index; saving works once and then fails when storage
	 * is full; leaving returns the viewed index to the detail screen.
	 */
	@Test
	public void aPictureOpensFullScreenSavesAndTheDetailFollowsItsIndex() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail d = detail(1);
		ViewPager pager = (ViewPager) d.findViewById(R.id.carImageList);
		click(pager.getChildAt(0).findViewById(R.id.preview));
		// peek leaves the request queued, so next(d) can still take it and the intent can be used
		// later to return the result.
		Intent asked = shadowOf(d).peekNextStartedActivityForResult().intent;
		Activity_Picture pic = (Activity_Picture) next(d);
		assertEquals("1/2", text(pic, R.id.tip));
		((ViewPager) pic.findViewById(R.id.pictures)).setCurrentItem(1);
		assertEquals("2/2", text(pic, R.id.tip));

		String url = server.store().car(1).images.get(1);
		// Waits until the second image is in the bitmap cache before saving it.
		until(() -> App.finalBitmapHelper.getBitmapFromCache(url) != null);
		ShadowToast.reset();
		click(pic.findViewById(R.id.save));
		assertEquals("保存成功", shownToast());
		// Exactly one non-empty file must be in the app's picture folder on external storage after
		// the first save.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "专属二手车").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
		// The second save is tapped under clickOnFullStorage with that folder and the .jpg suffix,
		// and must report failure.
		clickOnFullStorage(pic.findViewById(R.id.save), saved[0].getParent() + "/", ".jpg");
		assertEquals("保存失败", shownToast());

		click(pic.findViewById(R.id.cancel));
		assertTrue(pic.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
		// The viewer hands back the index it last showed, 1 here.
		assertEquals(1, shadowOf(pic).getResultIntent().getIntExtra("index", -1));
		// Feeding that result back moves the detail pager to page 1 and sets the counter to the
		// second of two.
		shadowOf(d).receiveResult(asked, Activity.RESULT_OK, shadowOf(pic).getResultIntent());
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", text(d, R.id.imageNum));
	}

	/**
	 * A guest's call dialog shows the service number; after member 13800000006 logs in, it shows
	 * 13800000005 instead, and the commit dials that number.
	 */
	@Test
	public void callToBookDialsTheServiceOrForAPlatformMemberThePlatformSeller() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail d = detail(1);
		click(d.findViewById(R.id.appoint));
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("咨询预约", text(call, R.id.dialog_title));
		assertEquals("400-555-0100", text(call, R.id.dialog_content));
		click(call.findViewById(R.id.dialog_commit));
		Intent dial = shadowOf(d).getNextStartedActivity();
		// The commit dials directly with ACTION_CALL and a tel: URI.
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());

		login("13800000006", "123456");
		click(d.findViewById(R.id.appoint));
		call = ShadowDialog.getLatestDialog();
		assertEquals("13800000005", text(call, R.id.dialog_content));
		click(call.findViewById(R.id.dialog_commit));
		assertEquals("tel:13800000005", shadowOf(d).getNextStartedActivity().getDataString());
	}

	/**
	 * The share button asks for a login first; after it the share dialog opens and its first
	 * target sends the car's subject and text.
	 */
	@Test
	public void shareLogsInFirstThenOffersTheCar() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail d = detail(1);
		click(d.findViewById(R.id.title_rightBtn));
		loginFor(d, "13800000001");
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof Dialog_share && share.isShowing());
		click(share.findViewById(R.id.weixin));
		Intent chooser = shadowOf(d).getNextStartedActivity();
		// The started intent is a chooser, and the actual send intent is its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Store.Path p = server.store().path(server.store().car(1).carModelId);
		// Subject and text start with the registration month, the brand name and the model name of
		// car 1, and both state the price of 26.8.
		String before = "2016年05月 " + p.brand.theName + p.model.theName;
		assertEquals(before + " 仅售26.8万", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(before + "，专属二手车平台价26.8万，快来看看吧！ " + Store.WWW + "share/car/1.html",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	static void bid(String price) {
		// Assumes the latest dialog is the price dialog; any other dialog makes this cast throw.
		Dialog_PricePut put = (Dialog_PricePut) ShadowDialog.getLatestDialog();
		((EditText) put.findViewById(R.id.price)).setText(price);
		click(put.findViewById(R.id.commit));
	}

	/**
	 * A guest's bid asks for a login, and the price entered right after logging in reaches the
	 * server with the car and member ids.
	 */
	@Test
	public void aBidMadeRightAfterLoggingInIsSent() throws Exception {
		StartTest.firstStart().finish();
		Activity_CarDetail d = detail(11);
		click(d.findViewById(R.id.myPriToPeo));
		loginFor(d, "13800000001");
		bid("12.5");
		// A TextCommitDialog becomes the latest dialog once the bid has been accepted.
		until(() -> ShadowDialog.getLatestDialog() instanceof TextCommitDialog);
		assertEquals("出价成功！", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
		Store.Bid b = server.store().bids.get(0);
		assertEquals(11, b.carId);
		assertEquals(1, b.memberId);
		assertEquals(12.5, b.price, 0);
	}

	/**
	 * An empty price only raises a toast and keeps the dialog open; a dealer's car takes a bid
	 * through its own button.
	 */
	@Test
	public void bidsNeedAPriceBeforeTheyAreSent() throws Exception {
		StartTest.firstStart().finish();
		login("13800000002", "123456");
		Activity_CarDetail d = detail(11);
		click(d.findViewById(R.id.myPriToPeo));
		ShadowToast.reset();
		// Nothing is sent for an empty price, so the store still holds no bids.
		bid("");
		assertEquals("请输入您的出价", toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, server.store().bids.size());

		Activity_CarDetail agent = detail(5);
		// Car 5 is a dealer's car, so the dealer bid button is used here.
		click(agent.findViewById(R.id.myPriToBusi));
		bid("20");
		until(() -> server.store().bids.size() == 1);
		assertEquals(5, server.store().bids.get(0).carId);
	}
}

/*
 * Drives the 我要卖车 sale form under Robolectric with native graphics, so photos are real bitmaps
 * that can be encoded, uploaded and read back by colour. openSale builds the tab and keeps its
 * form view. Each pick helper and fromAlbum opens a child screen, acts on it and passes its result
 * back with answer(), the way Android delivers results to the screen that asked. Media answers the
 * album screen's MediaStore query from rows each test fills. Tests then tap 发布, wait with await()
 * for the result toast, and check the car and its uploads in the server's Store and which list
 * screen opens next.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.car.Activity_CarSmeared;
import com.dorririo.usedcar.activity.car.Activity_CityPublish;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByChecking;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListBySale;
import com.dorririo.usedcar.activity.picture.Activity_Albums;
import com.dorririo.usedcar.activity.picture.Activity_Photos;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.customview.Dialog_saleWaiting;
import com.dorririo.usedcar.fragment.Fragment_CarModelToPublish;
import com.dorririo.usedcar.fragment.Fragment_CarSerialToPublish;
import com.dorririo.usedcar.fragment.Fragment_Sale;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.util.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Store;

/** 我要卖车: the sale form, its pickers and photos, the upload and the publish. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleTest extends AppTestBase {
	/**
	 * Kept so a test can take the tab through pause, stop, restart and resume around a child
	 * screen.
	 */
	ActivityController<Activity_Tab> tabs;
	Activity_Tab tab;
	/**
	 * Root view of the Fragment_Sale found by openSale; v() looks ids up in it, so v() can only be
	 * used after openSale.
	 */
	View form;

	/** The device's photo albums, as MediaStore answers the album screen's query. */
	public static class Media extends ContentProvider {
		/**
		 * Rows every query returns, in the caller's column order; cleared before each test and
		 * filled by fromAlbum.
		 */
		static final List<Object[]> rows = new ArrayList<>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the uri, selection, arguments and sort order: every query gets all rows under
		 * the projection asked for, so each row's values must line up with those columns.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) cursor.addRow(row);
			return cursor;
		}
		/**
		 * The provider is read-only in effect: writes do nothing.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void freshStatics() {
		// PublishWaitingUtil keeps its dialog in a static field, and a dialog left over from an
		// earlier test's activity would be reused here.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.dorririo.usedcar.utils.PublishWaitingUtil.class, "dialog", null);
		Media.rows.clear();
		// Registers Media under the MediaStore authority "media", so the album screen's queries
		// reach it.
		Robolectric.buildContentProvider(Media.class).create("media");
	}

	/**
	 * Opens the 我要卖车 tab after a first start, logged in as the given member (null: a guest). The tab is
	 * built again under a controller of its own, so a test can take it through a pause and a resume.
	 */
	void openSale(String phone) throws Exception {
		// A member is logged in before the first start; a guest skips login.
		if (phone != null) login(phone, "123456");
		StartTest.firstStart().finish();
		// A fresh controller rather than the first-start screen, so the tab's lifecycle can be
		// driven by hand.
		tabs = Robolectric.buildActivity(Activity_Tab.class).setup();
		tab = tabs.get();
		click(tab.findViewById(R.id.indexSale));
		// Gives the tab switch 100 ms to attach the sale fragment before its view is looked up.
		run(100);
		for (Fragment f : tab.getSupportFragmentManager().getFragments())
			if (f instanceof Fragment_Sale) form = f.getView();
	}

	<T extends View> T v(int id) {
		return form.findViewById(id);
	}

	/** Hands the finished child's result to the activity that asked for it, as Android does. */
	static void answer(Activity host, Activity child) {
		// The result is matched to the request by the child's starting intent, so the child must
		// be one that host started. The 50 ms run lets the host finish handling it.
		shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		run(50);
	}

	/** The text of the latest toast, plain or with its own view. */
	static String shown() {
		Toast t = ShadowToast.getLatestToast();
		// Null means no toast was shown since the last reset.
		if (t == null) return null;
		return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : toast();
	}

	/** Taps 发布; returns the toast it gave at once, if any. */
	String publish() {
		// With the reset, a null return means the tap gave no toast at once; toasts that come
		// later from the upload are waited for with await().
		ShadowToast.reset();
		click(v(R.id.title_rightTxt));
		return shown();
	}

	/** Runs the clock and the network until the condition holds (a busy machine may need a minute). */
	static void await(Callable<Boolean> condition) throws Exception {
		// Checks the condition first, then runs 20 ms per round; the limit is 60 s of wall-clock
		// time, not of the test clock.
		for (long end = System.currentTimeMillis() + 60000; !condition.call(); run(20))
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
	}

	static void tap(AdapterView<?> list, int position) {
		// No row view is passed, so the item click listeners these tests reach must work without
		// one.
		list.performItemClick(null, position, 0);
		run(50);
	}

	/** Chooses a row of the latest MMThemeUtil sheet. */
	static void choose(int position) {
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sheet's content holds its list as its first child. For the photo sheet, 0 opens the
		// camera and 1 the albums.
		tap((ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0), position);
	}

	static void dialogButton(int id) {
		click(ShadowDialog.getLatestDialog().findViewById(id));
	}

	static void type(EditText e, String text) {
		// One character at a time with the cursor at the end, so the form's text watchers see each
		// keystroke and can refuse it: typing 10.5 into mileage ends as 10.
		for (char c : text.toCharArray()) {
			e.setSelection(e.length());
			e.getText().append(c);
		}
	}

	/** A small photo file of one colour, as the device keeps them. */
	static String photo(int color) throws Exception {
		// 640 by 480 pixels of one colour, saved as JPEG at quality 90 in the app's files folder.
		// The name carries the colour in hex, so one colour always maps to one file.
		Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + Integer.toHexString(color) + ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	/** 车型: a hot brand, then its first serial, then the serial's second model. */
	void pickModel() {
		click(v(R.id.ll_sale_carModel));
		FragmentActivity filter = (FragmentActivity) next(tab);
		// The last tap on the model list finishes the filter screen, which must happen before
		// answer() hands back its result.
		tap((AdapterView<?>) filter.findViewById(R.id.hotBrand), 0);
		tap((AdapterView<?>) fragment(filter, Fragment_CarSerialToPublish.class).getView().findViewById(R.id.serialList), 0);
		tap((AdapterView<?>) fragment(filter, Fragment_CarModelToPublish.class).getView().findViewById(R.id.modelList), 1);
		assertTrue(filter.isFinishing());
		answer(tab, filter);
	}

	static Fragment fragment(FragmentActivity activity, Class<?> type) {
		// Fails with the type's name when the filter screen has no such fragment.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
		throw new AssertionError(type.getSimpleName());
	}

	W_Base_City pickCity(int row, String title, int position) {
		click(v(row));
		// row is the form row that opens the picker and title the header it must show; the city
		// comes back from the picker's result so tests can compare names and ids.
		Activity cities = next(tab);
		assertTrue(cities instanceof Activity_CityPublish);
		assertEquals(title, ((TextView) cities.findViewById(R.id.title_textCenter)).getText().toString());
		tap((AdapterView<?>) cities.findViewById(R.id.citylist), position);
		answer(tab, cities);
		return (W_Base_City) shadowOf(cities).getResultIntent().getSerializableExtra("city");
	}

	/** 车身颜色: the server's colours, then 其他. */
	void pickColor(int position) throws Exception {
		click(v(R.id.ll_sale_Color));
		Activity colors = next(tab);
		final ListView list = colors.findViewById(R.id.colors);
		// The list starts with one row, so more than one means the server's colours have arrived;
		// seven rows are six colours and 其他 last.
		await(() -> list.getAdapter().getCount() > 1);
		assertEquals(7, list.getAdapter().getCount());
		tap(list, position);
		answer(tab, colors);
	}

	void pickTrades(int times) {
		click(v(R.id.ll_sale_tradeNum));
		((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.times)).setCurrentItem(times);
		dialogButton(R.id.sure);
	}

	/** 上牌年月: the wheels start at this month; one year back. */
	void pickMonth() {
		click(v(R.id.ll_sale_registTime));
		WheelView year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
		// The year wheel starts at this year, so one step back is last year with this month.
		year.setCurrentItem(year.getCurrentItem() - 1);
		dialogButton(R.id.sure);
	}

	static String lastYearMonth() {
		Calendar c = Calendar.getInstance();
		// Worked out on each call, so it matches what pickMonth picks on any day the tests run.
		c.add(Calendar.YEAR, -1);
		return new SimpleDateFormat("yyyy.MM").format(c.getTime());
	}

	/** Fills every field as a seller would (registered, no photos). */
	void fillForm() throws Exception {
		// Model, location, 3.5 mileage, the first colour, one trade, 12.8 price, last year's month
		// and a description; contact fields and photos are left as the form has them.
		pickModel();
		pickCity(R.id.ll_sale_local, "选择所在地", 0);
		type(v(R.id.mileAge), "3.5");
		pickColor(0);
		pickTrades(1);
		type(v(R.id.price), "12.8");
		pickMonth();
		type(v(R.id.description), "一手车，保养好");
	}

	/** Photos from the album screens: + → 从相册中选择 → the album → each photo → 确定; ends at the smear offer. */
	List<String> fromAlbum(int... colors) throws Exception {
		return fromAlbum(colors, grid -> {
			// Taps every photo in grid order.
			for (int i = 0; i < colors.length; i++) tap(grid, i);
		});
	}

	List<String> fromAlbum(int[] colors, java.util.function.Consumer<AdapterView<?>> picking) throws Exception {
		for (int i = 0; i < colors.length; i++)
			Media.rows.add(new Object[]{i + 1, photo(colors[i]), "cam", "Camera"});
		click(v(R.id.add));
		// Row 1 of the add sheet opens the albums.
		choose(1);
		Activity albums = next(tab);
		assertTrue(albums instanceof Activity_Albums);
		AdapterView<?> list = albums.findViewById(R.id.albums);
		View row = list.getAdapter().getView(0, null, list);
		// The album row shows its name with its photo count, for example Camera(2) for two
		// colours.
		assertEquals("Camera(" + colors.length + ")", ((TextView) row.findViewById(R.id.albumName)).getText().toString());
		tap(list, 0);
		final Activity photos = next(albums);
		assertTrue(photos instanceof Activity_Photos);
		picking.accept((AdapterView<?>) photos.findViewById(R.id.photos));
		click(photos.findViewById(R.id.title_rightTxt));
		// The photos screen finishes only after work in the background, so the clock is run until
		// it does.
		await(photos::isFinishing);
		// Results travel back in order: photos to albums, which then finishes, and albums to the
		// tab, which offers to smear.
		answer(albums, photos);
		assertTrue(albums.isFinishing());
		answer(tab, albums);
		assertEquals("是否需要涂抹", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		@SuppressWarnings("unchecked")
		List<String> picked = (List<String>) shadowOf(albums).getResultIntent().getSerializableExtra("photos");
		return picked;
	}

	int photosOnForm() {
		// The strip holds one view per photo plus the add button, hence the minus one; an empty
		// form gives 0.
		return ((ViewGroup) v(R.id.ll_sale_addPhoto)).getChildCount() - 1;
	}

	static Store.Car newest(Store s) {
		// New cars are appended to the end of the store's list.
		return s.cars.get(s.cars.size() - 1);
	}

	/** The colour at the centre of a stored upload. */
	int storedColor(String url) {
		// The url must start with Store.IMG; the rest keys the upload in the store, whose bytes
		// are decoded and sampled at the centre.
		assertTrue(url, url.startsWith(Store.IMG));
		byte[] data = server.store().uploads.get(url.substring(Store.IMG.length())).data;
		Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	static void assertNear(int expected, int actual) {
		// Each channel may differ by at most 15, as JPEG shifts colours a little; red 0xFF0000
		// read back as 0xF20A05 passes (13, 10, 5). The message shows the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
	}

	@Test
	public void platformMemberFillsTheFormStepByStepAndTheCarGoesOnSaleWithItsPhotos() throws Exception {
		openSale("13800000005");
		// A platform member sees the platform tip, with the contact prefilled from the member.
		assertEquals("平台卖车\n平台车源发布后立即上架。", ((TextView) v(R.id.tip)).getText().toString());
		assertEquals("平台车管家", ((EditText) v(R.id.nickname)).getText().toString());

		// Each publish with a field still empty names the first missing one, so these checks
		// follow the form's validation order.
		assertEquals("请选择车型", publish());
		pickModel();
		assertEquals("宝马 2014款 宝马3系 328Li 豪华设计套装", ((TextView) v(R.id.carModelContent)).getText().toString());
		assertEquals("请选择所在城市", publish());
		W_Base_City local = pickCity(R.id.ll_sale_local, "选择所在地", 0);
		assertEquals(local.getTheName(), ((TextView) v(R.id.localContent)).getText().toString());
		// Choosing the location also fills the viewing place until that is chosen on its own.
		assertEquals(local.getTheName(), ((TextView) v(R.id.addressContent)).getText().toString());
		W_Base_City trade = pickCity(R.id.ll_sale_address, "选择看车地点", 2);
		assertEquals(trade.getTheName(), ((TextView) v(R.id.addressContent)).getText().toString());
		assertEquals("请填写车辆里程", publish());
		type(v(R.id.mileAge), "10.5");
		// Mileage is capped at 10: typing 10.5 gives the limit toast and leaves 10.
		assertEquals("对不起，本平台只发布10万公里以内的车，请重新填写", toast());
		assertEquals("10", ((EditText) v(R.id.mileAge)).getText().toString());
		assertEquals("请选择车身颜色", publish());
		pickColor(6);
		assertEquals("其他", ((TextView) v(R.id.colorContent)).getText().toString());
		assertEquals("请选择过户次数", publish());
		pickTrades(2);
		assertEquals("2", ((TextView) v(R.id.tradeNum)).getText().toString());
		assertEquals("请填写价格", publish());
		type(v(R.id.price), "30001");
		// Price is capped at 3000: typing 30001 gives the limit toast and leaves 3000.
		assertEquals("请填写3000万以下的价格", toast());
		assertEquals("3000", ((EditText) v(R.id.price)).getText().toString());
		assertEquals("请填写车况描述", publish());
		StringBuilder long201 = new StringBuilder();
		for (int i = 0; i < 201; i++) long201.append('好');
		type(v(R.id.description), long201.toString());
		// The 201st character is refused with a toast, leaving 200.
		assertEquals("字数超过200字，无法继续输入", toast());
		assertEquals(200, ((EditText) v(R.id.description)).length());
		((EditText) v(R.id.description)).setSelection(50);
		((EditText) v(R.id.description)).getText().insert(50, "车");
		assertEquals(long201.substring(1), ((EditText) v(R.id.description)).getText().toString());
		assertEquals("请选择上牌年月", publish());
		pickMonth();
		assertEquals(lastYearMonth(), ((TextView) v(R.id.registTimeContent)).getText().toString());
		((EditText) v(R.id.phone)).setText("1380000");
		// A seven-digit phone is refused only now, once every earlier field is filled.
		assertEquals("请输入正确的手机号码", publish());
		((EditText) v(R.id.phone)).setText("13912345678");
		((EditText) v(R.id.nickname)).setText("");
		assertEquals("请填写联系人", publish());
		((EditText) v(R.id.nickname)).setText("王经理");
		click(v(R.id.ll_sale_mortgage));
		// Row 0 of the mortgage sheet is 有 and row 1 of the licence sheet is 无, the opposite of
		// the defaults the form shows after publishing.
		choose(0);
		assertEquals("有", ((TextView) v(R.id.mortgageContent)).getText().toString());
		click(v(R.id.ll_sale_haveDrive));
		choose(1);
		assertEquals("无", ((TextView) v(R.id.haveDriveContent)).getText().toString());
		((CheckBox) v(R.id.businessInsure)).setChecked(true);
		List<String> picked = fromAlbum(Color.RED, Color.BLUE);
		// Declining the smear offer puts the two photos straight onto the form.
		dialogButton(R.id.dialog_cancel);
		assertEquals(2, photosOnForm());

		publish();
		// The tap shows the upload waiting dialog at once, before the upload ends.
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_saleWaiting);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> "发布成功".equals(shown()));
		Store.Car car = newest(server.store());
		assertEquals(Store.READY, car.theState);
		assertEquals(server.store().member("13800000005").memberId, car.memberId);
		assertEquals("王经理", car.sellerName);
		assertEquals("13912345678", car.sellerPhone);
		// The model chosen in pickModel has id 10.
		assertEquals(Integer.valueOf(10), car.carModelId);
		assertEquals(local.getTableId(), car.localCityId);
		assertEquals(trade.getTableId(), car.tradeCityId);
		// 其他 is sent as colour id -1.
		assertEquals(Integer.valueOf(-1), car.theColorId);
		assertEquals(Integer.valueOf(2), car.tradeTimes);
		// The stored mileage and price are the capped 10 and 3000.
		assertEquals(10.0, car.theMileage, 0);
		assertEquals(3000.0, car.priceOurPlatform, 0);
		assertEquals(lastYearMonth(), new SimpleDateFormat("yyyy.MM").format(new Date(car.registedDatetime)));
		// Traffic insurance was never touched here, yet it is true, so the form starts with it
		// checked.
		assertTrue(car.isMartgage && car.isBusinessInsure && car.isTrafficInsure && !car.isHaveDriveLiciense);
		assertEquals(2, car.images.size());
		// Uploads keep the order in which the photos were picked: red, then blue.
		assertNear(Color.RED, storedColor(car.images.get(0)));
		assertNear(Color.BLUE, storedColor(car.images.get(1)));
		assertEquals(2, picked.size());

		// After a successful publish the form is cleared back to its defaults.
		assertEquals("", ((TextView) v(R.id.carModelContent)).getText().toString());
		assertEquals(0, photosOnForm());
		assertEquals("无", ((TextView) v(R.id.mortgageContent)).getText().toString());
		assertEquals("有", ((TextView) v(R.id.haveDriveContent)).getText().toString());
		assertTrue(!((CheckBox) v(R.id.businessInsure)).isChecked());
		Activity list = next(tab);
		// A car that is READY at once leads to the on-sale list, which shows the new car's model.
		assertTrue(list instanceof Activity_MyCarListBySale);
		final ListView cars = list.findViewById(R.id.mycarlist);
		await(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("328Li 豪华设计套装", ((TextView) row.findViewById(R.id.carModel)).getText().toString());
	}

	@Test
	public void deletingTheFirstDigitOfPriceOrMileageKeepsTheRest() throws Exception {
		openSale(null);
		// In both number fields, deleting the leading 1 of 1.5 leaves .5, neither clearing the
		// field nor changing the rest.
		for (int id : new int[] {R.id.price, R.id.mileAge}) {
			EditText e = v(id);
			type(e, "1.5");
			e.setSelection(1);
			e.getText().delete(0, 1);
			assertEquals(".5", e.getText().toString());
		}
	}

	@Test
	public void guestLogsInOnPublishAndTheAgentsCarWaitsForReview() throws Exception {
		openSale(null);
		assertEquals("个人卖车\n免费发布，审核通过后即可上架出售。", ((TextView) v(R.id.tip)).getText().toString());
		fillForm();
		((CheckBox) v(R.id.registed)).setChecked(false);
		assertEquals(View.GONE, v(R.id.ll_sale_registTime).getVisibility());
		// A guest is sent to log in instead of publishing.
		assertEquals("该操作需要您先登录", publish());
		Activity login = next(tab);
		assertTrue(login instanceof Activity_Login);
		// The tab is stopped while login is on top, and restarted, given the result and then
		// resumed, in the order Android uses.
		tabs.pause().stop();
		((EditText) login.findViewById(R.id.account)).setText("13800000003");
		((EditText) login.findViewById(R.id.userpass)).setText("123456");
		click(login.findViewById(R.id.btn_login));
		await(login::isFinishing);
		tabs.restart().start();
		shadowOf(tab).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		tabs.resume();
		// Logged in as member 3, the tip switches to the dealer one.
		assertEquals("商家卖车\n商家发布的车源审核通过后上架，成交后平台收取服务费。", ((TextView) v(R.id.tip)).getText().toString());
		// The publish goes on by itself after login, without a second tap.
		await(() -> "发布成功".equals(shown()));
		Store.Car car = newest(server.store());
		assertEquals(Store.CHECKING, car.theState);
		assertEquals(server.store().member("13800000003").memberId, car.memberId);
		// The seller's name and phone come from member 3, as fillForm leaves the contact alone.
		assertEquals("好车行", car.sellerName);
		assertEquals("13800000003", car.sellerPhone);
		// Colour row 0 is sent as id 1.
		assertEquals(Integer.valueOf(1), car.theColorId);
		assertTrue(!car.isRegisted);
		// An unregistered car carries no registration date.
		assertNull(car.registedDatetime);
		assertTrue(car.images.isEmpty());
		Activity list = next(tab);
		// A car waiting for review leads to the checking list rather than the on-sale one.
		assertTrue(list instanceof Activity_MyCarListByChecking);
		final ListView cars = list.findViewById(R.id.mycarlist);
		await(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
		assertEquals("328Li 豪华设计套装", ((TextView) cars.getAdapter().getView(0, null, cars).findViewById(R.id.carModel)).getText().toString());
	}

	@Test
	public void offlineOrRefusedPublishSaysSoAndARetryPublishes() throws Exception {
		openSale("13800000001");
		ConnectivityManager cm = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// With no network, publish says 网络错误 at once, before any field is checked.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("网络错误", publish());
		shadowOf(cm).setActiveNetworkInfo(online);
		fillForm();
		((EditText) v(R.id.price)).setText("0");
		fromAlbum(Color.GREEN);
		dialogButton(R.id.dialog_cancel);
		int cars = server.store().cars.size();
		publish();
		await(() -> "发布失败".equals(shown()));
		// A refused publish adds no car and opens no list.
		assertEquals(cars, server.store().cars.size());
		assertNull(shadowOf(tab).peekNextStartedActivity());

		((EditText) v(R.id.price)).setText("8");
		publish();
		// The waiting dialog already reads 33% when the tap returns.
		assertEquals("33%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.percent)).getText().toString());
		await(() -> "发布成功".equals(shown()));
		Store.Car car = newest(server.store());
		assertEquals(8.0, car.priceOurPlatform, 0);
		assertEquals(Store.CHECKING, car.theState);
		// The photo picked before the failure is uploaded on the retry.
		assertNear(Color.GREEN, storedColor(car.images.get(0)));
		assertTrue(next(tab) instanceof Activity_MyCarListByChecking);
	}

	@Test
	public void photosComeFromAnAlbumAndTheCameraUpToSixteen() throws Exception {
		openSale("13800000002");
		int[] colors = new int[17];
		// Seventeen colours that differ only in red, 0 to 160 in steps of 10, so each photo file
		// is distinct.
		for (int i = 0; i < colors.length; i++) colors[i] = Color.rgb(10 * i, 100, 200);
		List<String> picked = fromAlbum(colors, grid -> {
			// Picking stops at 16 with the limit toast on the 17th; tapping the first again
			// unselects it, leaving 15.
			for (int i = 0; i < 17; i++) tap(grid, i);
			assertEquals("超出上传限制，最多上传16张", toast());
			tap(grid, 0);
			assertTrue(!grid.getAdapter().getView(0, null, grid).findViewById(R.id.choice).isSelected());
		});
		dialogButton(R.id.dialog_cancel);
		assertEquals(15, picked.size());
		assertEquals(15, photosOnForm());
		for (String path : picked) assertTrue(path, new File(path).length() > 0);

		click(v(R.id.add));
		choose(0);
		Activity camera = next(tab);
		// Gives the camera screen window focus, as a shown screen has.
		camera.onWindowFocusChanged(true);
		click(camera.findViewById(R.id.flash));
		assertTrue(camera.findViewById(R.id.flash).isSelected());
		// One shot brings the total to 16; a second is refused with the same limit toast.
		click(camera.findViewById(R.id.takeCamera));
		assertEquals(1, ((ViewGroup) camera.findViewById(R.id.pictures)).getChildCount());
		ShadowToast.reset();
		click(camera.findViewById(R.id.takeCamera));
		assertEquals("超出上传限制，最多上传16张", toast());
		click(camera.findViewById(R.id.finish));
		answer(tab, camera);
		dialogButton(R.id.dialog_cancel);
		assertEquals(16, photosOnForm());
		ShadowToast.reset();
		click(v(R.id.add));
		// With 16 photos, the add button itself refuses.
		assertEquals("图片数量超出限制，最多可上传16张图片", toast());
	}

	@Test
	public void smearingPaintsOverAPhotoAndTheFormShowsTheResult() throws Exception {
		openSale("13800000001");
		List<String> picked = fromAlbum(Color.RED, Color.BLUE);
		// Accepting the smear offer opens the smear screen on the first of two photos.
		dialogButton(R.id.dialog_commit);
		Activity smear = next(tab);
		assertEquals("照片涂抹(1/2)", ((TextView) smear.findViewById(R.id.title_textCenter)).getText().toString());
		click(smear.findViewById(R.id.tumo));
		run(100);
		View draw = smear.findViewById(R.id.touchDraw);
		// After a stroke the cancel button appears; yes saves and hides the drawing layer.
		stroke(draw);
		assertEquals(View.VISIBLE, smear.findViewById(R.id.cancel).getVisibility());
		click(smear.findViewById(R.id.yes));
		assertEquals(View.GONE, smear.findViewById(R.id.drawLayout).getVisibility());

		((android.support.v4.view.ViewPager) smear.findViewById(R.id.image)).setCurrentItem(1);
		run(100);
		assertEquals("照片涂抹(2/2)", ((TextView) smear.findViewById(R.id.title_textCenter)).getText().toString());
		click(smear.findViewById(R.id.tumo));
		run(100);
		stroke(draw);
		click(smear.findViewById(R.id.cancel));
		assertEquals(View.GONE, smear.findViewById(R.id.drawLayout).getVisibility());

		// Confirming sends back a list with the smeared first photo replaced by a PNG and the
		// second path unchanged.
		click(smear.findViewById(R.id.title_rightTxt));
		answer(tab, smear);
		@SuppressWarnings("unchecked")
		List<String> smeared = (List<String>) shadowOf(smear).getResultIntent().getSerializableExtra("smeared");
		assertTrue(smeared.get(0), smeared.get(0).endsWith(".png"));
		assertEquals(picked.get(1), smeared.get(1));
		Bitmap png = BitmapFactory.decodeFile(smeared.get(0));
		// The stroke across the middle is white; full alpha is ORed in so only the colour is
		// compared. A corner pixel keeps the photo's red.
		assertEquals(Color.WHITE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2) | 0xff000000);
		assertNear(Color.RED, png.getPixel(2, 2));
		assertEquals(2, photosOnForm());
	}

	@Test
	public void aRestoredSmearPageSmearsAndAFailedWriteKeepsThePhoto() throws Exception {
		openSale("13800000001");
		fromAlbum(Color.RED, Color.BLUE);
		dialogButton(R.id.dialog_commit);
		// Taken rather than started with next(), so the screen can be built under a controller of
		// its own and recreated.
		Intent asked = shadowOf(tab).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		List<String> given = new ArrayList<>((List<String>) asked.getSerializableExtra("smeared"));
		ActivityController<Activity_CarSmeared> smearing = Robolectric.buildActivity(Activity_CarSmeared.class, asked).setup();
		smearing.recreate();	// rebuilt by the system, as after a configuration change
		Activity smear = smearing.get();
		View draw = smear.findViewById(R.id.touchDraw);
		click(smear.findViewById(R.id.tumo));
		run(100);
		stroke(draw);
		click(smear.findViewById(R.id.yes));
		assertEquals(View.GONE, smear.findViewById(R.id.drawLayout).getVisibility());

		((android.support.v4.view.ViewPager) smear.findViewById(R.id.image)).setCurrentItem(1);
		run(100);
		click(smear.findViewById(R.id.tumo));
		run(100);
		stroke(draw);
		File folder = new File(S_WebBaseInfo.localImageRoot), kept = new File(folder.getPath() + ".old");
		assertTrue(folder.renameTo(kept) && folder.createNewFile());	// storage that takes no new file
		ShadowToast.reset();
		// The finally puts the folder back even when the click throws.
		try {
			click(smear.findViewById(R.id.yes));
		} finally {
			assertTrue(folder.delete() && kept.renameTo(folder));	// the folder is the later tests' too
		}
		// A failed write shows 保存失败 and keeps the photo as it was.
		assertEquals("保存失败", shown());
		click(smear.findViewById(R.id.tumo));
		run(100);
		stroke(draw);
		ShadowToast.reset();
		// A second failing write, this time through clickOnFullStorage for files with the smear
		// folder's prefix and .png.
		clickOnFullStorage(smear.findViewById(R.id.yes), S_WebBaseInfo.localImageRoot + "uzdCar", ".png");
		assertEquals("保存失败", shown());
		// The first photo keeps the PNG from its earlier save, and the second the path it was
		// given.
		click(smear.findViewById(R.id.title_rightTxt));
		@SuppressWarnings("unchecked")
		List<String> smeared = (List<String>) shadowOf(smear).getResultIntent().getSerializableExtra("smeared");
		assertTrue(smeared.get(0), smeared.get(0).endsWith(".png"));
		assertEquals(given.get(1), smeared.get(1));
	}

	/** A stroke across the middle of the view, left to right. */
	static void stroke(View view) {
		// The stroke runs along the vertical middle; the view must already be laid out with a
		// width.
		float y = view.getHeight() / 2f;
		assertTrue(view.getWidth() > 0);
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, y, 0));
		// Eight moves at each eighth of the width, one time step apart, then the lift at the right
		// edge.
		for (int i = 1; i <= 8; i++)
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i, android.view.MotionEvent.ACTION_MOVE, view.getWidth() * i / 8f, y, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, view.getWidth(), y, 0));
	}

	@Test
	public void aLongPressMakesThePhotoTheCoverAndDeleteRemovesOne() throws Exception {
		openSale("13800000005");
		fillForm();
		fromAlbum(Color.RED, Color.GREEN, Color.BLUE);
		dialogButton(R.id.dialog_cancel);
		ViewGroup strip = v(R.id.ll_sale_addPhoto);
		View red = strip.getChildAt(0), blue = strip.getChildAt(2);
		// The first photo in the strip carries the cover mark.
		assertEquals(View.VISIBLE, red.findViewById(R.id.cover).getVisibility());
		blue.findViewById(R.id.photo).performLongClick();
		assertEquals("将这张图片设为封面", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		// Confirming moves the long-pressed photo to the front and moves the cover mark to it.
		dialogButton(R.id.dialog_commit);
		assertEquals(blue, strip.getChildAt(0));
		assertEquals(View.VISIBLE, blue.findViewById(R.id.cover).getVisibility());
		assertEquals(View.GONE, red.findViewById(R.id.cover).getVisibility());
		// Deleting one of three photos leaves two on the form.
		click(red.findViewById(R.id.del));
		assertEquals(2, photosOnForm());

		publish();
		await(() -> "发布成功".equals(shown()));
		List<String> images = newest(server.store()).images;
		assertEquals(2, images.size());
		// The upload follows the strip's order: the new cover first, then green.
		assertNear(Color.BLUE, storedColor(images.get(0)));
		assertNear(Color.GREEN, storedColor(images.get(1)));
	}
}

/*
 * Robolectric tests for the member's own car lists (under review, on sale and sold) and for the
 * car editor, run against the test server's Store. Each test changes Store cars first, logs in,
 * starts a list activity and waits on count until the adapter holds the expected rows. Rows are
 * built by calling the adapter's getView directly. Editing opens Activity_MyCarEdit for result and
 * publishes with publish. The test then hands the editor's result code back to the list with
 * receiveResult so that the list reloads.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.activity.mine.Activity_MyCarEdit;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByAlSale;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByChecking;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListBySale;
import com.dorririo.usedcar.fragment.Fragment_Mine;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import standin.Store;

public class MyCarTest extends AppTestBase {

	static int count(Activity list) {
		return ((ListView) list.findViewById(R.id.mycarlist)).getAdapter().getCount();
	}

	/**
	 * Builds a fresh row from the adapter with no view to reuse, so it reflects the current data.
	 * Building the last row can also start the next-page load, which the paging test relies on.
	 */
	static View row(Activity list, int i) {
		ListView l = (ListView) list.findViewById(R.id.mycarlist);
		return l.getAdapter().getView(i, null, l);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, also of the app's own toasts with a view. */
	static String shown() {
		// Returns null when there is no toast. A toast whose view is a TextView gives that view's
		// text, and any other toast falls back to toast() from the base class.
		if (ShadowToast.getLatestToast() == null) return null;
		View v = ShadowToast.getLatestToast().getView();
		return v instanceof TextView ? ((TextView) v).getText().toString() : toast();
	}

	/**
	 * A list title is the brand name and the series name joined by a space, both looked up through
	 * the car's model path.
	 */
	String name(int carId) {
		Store.Path p = server.store().path(server.store().car(carId).carModelId);
		return p.brand.theName + " " + p.serial.theName;
	}

	/**
	 * Both helpers sort their lists, so comparisons ignore row order.
	 */
	List<String> titles(Activity list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count(list); i++) out.add(text(row(list, i), R.id.title));
		Collections.sort(out);
		return out;
	}

	List<String> names(int... carIds) {
		List<String> out = new ArrayList<>();
		for (int id : carIds) out.add(name(id));
		Collections.sort(out);
		return out;
	}

	/** A copy of car 9 for the member, in the given state. */
	Store.Car addCar(int memberId, int state) {
		// tableId is 1000 plus the current number of cars, so each call gets a new id while cars
		// are only added. For example, with 20 cars stored the copy gets 1020 and a publish time
		// 1020 below car 9's, so successive copies have distinct, decreasing times.
		Store s = server.store();
		Store.Car c = new Store.Car(), from = s.car(9);
		c.tableId = 1000 + s.cars.size();
		c.memberId = memberId;
		c.theState = state;
		c.carModelId = from.carModelId;
		c.localCityId = c.tradeCityId = 1;
		c.priceOurPlatform = 5.0;
		c.publishType = "personal";
		c.publishDatetime = from.publishDatetime - c.tableId;
		s.cars.add(c);
		return c;
	}

	static void pull(Activity list) {
		// Simulates a pull-to-refresh: it shows the spinner and calls the listener the activity
		// registered, read by reflection from the private mListener field. It then waits until the
		// load clears the spinner.
		SwipeRefreshLayout layout = (SwipeRefreshLayout) list.findViewById(R.id.refreshLayout);
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
		until(() -> !layout.isRefreshing());
	}

	static void loaded(Activity list) {
		until(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout)).isRefreshing());
	}

	static int icon(View row, int id) {
		// Returns the resource id the icon's drawable was created from, so it can be compared with
		// R.mipmap ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void underReviewListsWaitingAndRefusedCarsEachMarked() {
		// Car 9 is refused and car 10 is still under review, so exactly one of the two rows has
		// the checkfail icon and a visible fail label.
		server.store().car(9).theState = Store.REFUSE;
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListByChecking.class);
		until(() -> count(list) == 2);
		for (int i = 0; i < 2; i++) {
			View row = row(list, i);
			boolean refused = text(row, R.id.title).equals(name(9));
			assertEquals(refused ? R.mipmap.ico_mycar_checkfail : R.mipmap.ico_mycar_check, icon(row, R.id.carType));
			assertEquals(refused ? View.VISIBLE : View.GONE, row.findViewById(R.id.fail).getVisibility());
		}
		// Moving car 10 to READY removes it from this list after a pull, which leaves only the
		// refused car.
		server.store().car(10).theState = Store.READY;
		pull(list);
		assertEquals(names(9), titles(list));
	}

	@Test
	public void underReviewPagesBy30AndLoadsTheNextPageAtTheLastRow() {
		// With 34 added cars member 1 has 35 under review. The first page shows 30, building row
		// 29 loads the rest to reach 35, and a pull goes back to the first page of 30.
		for (int i = 0; i < 34; i++) addCar(1, Store.CHECKING);
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListByChecking.class);
		until(() -> count(list) == 30);
		row(list, 29);
		until(() -> count(list) == 35);
		pull(list);
		assertEquals(30, count(list));
	}

	@Test
	public void emptyListShowsNoResultAndOfflineShowsNoNet() {
		// This account has nothing under review, so the list is empty, the no-result view shows
		// and the title's right button is disabled.
		login("13800000005", "123456");
		Activity list = start(Activity_MyCarListByChecking.class);
		loaded(list);
		assertEquals(0, count(list));
		assertEquals(View.VISIBLE, list.findViewById(R.id.noResult).getVisibility());
		assertFalse(list.findViewById(R.id.title_rightTxt).isEnabled());
		// With no active network, the refresh button shows the no-network view.
		shadowOf((ConnectivityManager) list.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(list.findViewById(R.id.refresh));
		assertEquals(View.VISIBLE, list.findViewById(R.id.noNet).getVisibility());
	}

	@Test
	public void onSaleMarkSoldAfterTheDialogMovesTheCarToTheSoldList() {
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListBySale.class);
		until(() -> count(list) == 1);
		click(row(list, 0).findViewById(R.id.soldCar));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您是否要将该车标记为已售", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
		// Cancel leaves car 9 READY, and run(200) gives any request time to land. Commit marks the
		// car SOLD and removes its row.
		click(dialog.findViewById(R.id.dialog_cancel));
		run(200);
		assertEquals(Store.READY, server.store().car(9).theState);
		click(row(list, 0).findViewById(R.id.soldCar));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
		until(() -> count(list) == 0);
		assertEquals(Store.SOLD, server.store().car(9).theState);
	}

	@Test
	public void onSalePickSeveralAndDeleteChangesOnlyThoseCars() {
		addCar(1, Store.READY);
		addCar(1, Store.READY);
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListBySale.class);
		until(() -> count(list) == 3);
		TextView right = (TextView) list.findViewById(R.id.title_rightTxt);
		ListView rows = (ListView) list.findViewById(R.id.mycarlist);
		// nothing picked: the label goes back, nothing is sent
		click(right);
		assertEquals("确定", right.getText().toString());
		click(right);
		assertEquals("删除", right.getText().toString());
		// The third click starts picking again. Rows 0 and 2 are picked, which the selected state
		// of their delete marks shows, and row 1 stays unpicked.
		click(right);
		rows.performItemClick(null, 0, 0);
		rows.performItemClick(null, 2, 0);
		assertTrue(row(list, 0).findViewById(R.id.delete).isSelected());
		assertFalse(row(list, 1).findViewById(R.id.delete).isSelected());
		ShadowToast.reset();
		// Confirming deletes only the picked cars and sets the label back to 删除, which leaves one
		// row.
		click(right);
		until(() -> "删除成功".equals(toast()));
		until(() -> count(list) == 1);
		assertEquals("删除", right.getText().toString());
		int deleted = 0;
		// Car 14 is left out of the count, so exactly the two picked cars must be DELETED, while
		// car 11, which was not picked, stays READY.
		for (Store.Car c : server.store().cars) if (c.theState == Store.DELETED && c.tableId != 14) deleted++;
		assertEquals(2, deleted);
		assertEquals(Store.READY, server.store().car(11).theState);
	}

	@Test
	public void soldListShowsTheMembersSoldCarsAndOpensTheDetail() {
		login("13800000002", "123456");
		Activity list = start(Activity_MyCarListByAlSale.class);
		// Member 2's single sold car is car 13. Clicking it starts Activity_CarDetail with that
		// car passed as carInfo.
		until(() -> count(list) == 1);
		assertEquals(names(13), titles(list));
		((ListView) list.findViewById(R.id.mycarlist)).performItemClick(null, 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(Activity_CarDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(13, ((W_CarSaleInfoContent) detail.getSerializableExtra("carInfo")).getTableId().intValue());
	}

	static Activity_MyCarEdit openEditor(Activity list, int row) {
		// The edit button starts the editor for result with request code 11. next returns that
		// editor, and a non-empty price field shows that the car has been loaded into it.
		click(row(list, row).findViewById(R.id.editCar));
		IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(11, asked.requestCode);
		Activity_MyCarEdit edit = (Activity_MyCarEdit) next(list);
		until(() -> ((EditText) edit.findViewById(R.id.price)).length() > 0);
		return edit;
	}

	/** Presses 发布 and lets the waiting dialog run out. */
	static void publish(Activity edit) {
		// Clearing the toast history makes the wait stop only on this publish's toast. Each poll
		// advances 100, and the extra run(1000) lets the waiting dialog close and the editor
		// finish.
		ShadowToast.reset();
		click(edit.findViewById(R.id.title_rightTxt));
		until(() -> {
			run(100);
			return shown() != null;
		});
		run(1000);
	}

	@Test
	public void editLoadsTheCarUploadsOnlyNewPhotosAndChangesThatCar() throws Exception {
		StartTest.firstStart();
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListBySale.class);
		until(() -> count(list) == 1);
		Activity_MyCarEdit edit = openEditor(list, 0);
		Store.Car car = server.store().car(9);
		List<String> oldImages = new ArrayList<>(car.images);
		// These counts are kept so the test can show that car 9 was changed in place without
		// adding a car, and that exactly one file was uploaded.
		int cars = server.store().cars.size(), uploads = server.store().uploads.size();
		assertEquals("5.6", text(edit.findViewById(R.id.scroll), R.id.price));
		assertTrue(text(edit.findViewById(R.id.scroll), R.id.carModelContent).startsWith(name(9)));
		assertEquals("13800000001", ((EditText) edit.findViewById(R.id.phone)).getText().toString());
		// a new photo from the camera, not smeared
		click(edit.findViewById(R.id.add));
		// The photo source dialog holds a ListView as the first child of its content, and item 0
		// starts the camera request.
		ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		choices.performItemClick(null, 0, 0);
		IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.jpg");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		ArrayList<String> taken = new ArrayList<>(Collections.singletonList(photo.getPath()));
		// The camera result carries the taken file paths as a string list under the camera extra.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("camera", taken));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
		((EditText) edit.findViewById(R.id.price)).setText("6.2");
		((EditText) edit.findViewById(R.id.description)).setText("");
		publish(edit);
		assertEquals("发布成功", shown());
		assertEquals(cars, server.store().cars.size());
		assertEquals(6.2, car.priceOurPlatform, 0.001);
		// Publishing sends car 9 back to CHECKING. Its images keep the two old entries first and
		// add the one new upload after them, and the editor opens the under-review list.
		assertEquals(Store.CHECKING, car.theState);
		assertNull(car.sellerContent);
		assertEquals(uploads + 1, server.store().uploads.size());
		assertEquals(3, car.images.size());
		assertEquals(oldImages, car.images.subList(0, 2));
		assertTrue(edit.isFinishing());
		assertEquals(Activity_MyCarListByChecking.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		// back in the on-sale list: the car has left it
		shadowOf(list).receiveResult(new Intent(list, Activity_MyCarEdit.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		until(() -> count(list) == 0);
	}

	@Test
	public void editorFieldsTakeAnEditAnywhere() throws Exception {
		StartTest.firstStart();
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListBySale.class);
		until(() -> count(list) == 1);
		Activity_MyCarEdit edit = openEditor(list, 0);
		// deleting the first digit leaves the cursor at 0
		for (int id : new int[] {R.id.price, R.id.mileAge}) {
			EditText e = (EditText) edit.findViewById(id);
			e.setText("1.5");
			e.setSelection(1);
			e.getText().delete(0, 1);
			assertEquals(".5", e.getText().toString());
		}
		// a character typed inside a full description is the one cut
		EditText d = (EditText) edit.findViewById(R.id.description);
		// The description takes at most 200 characters, which is what the full text here holds.
		// Inserting a 201st character at position 50 removes that same character, so the text
		// stays unchanged.
		String full = String.join("", Collections.nCopies(200, "好"));
		d.setText(full);
		d.setSelection(50);
		d.getText().insert(50, "车");
		assertEquals(full, d.getText().toString());
	}

	@Test
	public void platformEditKeepsTheCarOnSaleAndTheListShowsTheChange() throws Exception {
		StartTest.firstStart();
		login("13800000005", "123456");
		Activity list = start(Activity_MyCarListBySale.class);
		until(() -> count(list) == 3);
		Activity_MyCarEdit edit = openEditor(list, 0);
		// The edited car is found from the carInfoEdit extra that the list passed, because the
		// test does not fix which car sits in row 0.
		Store.Car car = server.store().car(((W_CarSaleInfoContent) edit.getIntent().getSerializableExtra("carInfoEdit")).getTableId());
		List<String> images = new ArrayList<>(car.images);
		((EditText) edit.findViewById(R.id.price)).setText("9.9");
		publish(edit);
		// This edit keeps the car READY with its images untouched, and the editor opens the
		// on-sale list.
		assertEquals(Store.READY, car.theState);
		assertEquals(images, car.images);
		assertEquals(Activity_MyCarListBySale.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).receiveResult(new Intent(list, Activity_MyCarEdit.class), shadowOf(edit).getResultCode(), null);
		// Prices in the list carry the 万 suffix, so 9.9 appears as 9.9万.
		until(() -> text(row(list, 0), R.id.price).equals("9.9万"));
	}

	@Test
	public void underReviewEditRefusedByTheServerFailsAndTheListReloadsAfterAnEdit() throws Exception {
		StartTest.firstStart();
		login("13800000001", "123456");
		Activity list = start(Activity_MyCarListByChecking.class);
		until(() -> count(list) == 1);
		Activity_MyCarEdit edit = openEditor(list, 0);
		// Marking car 10 DELETED on the server makes the publish fail: the editor shows 发布失败 and
		// stays open. After CHECKING is restored, the same editor publishes the price 30.
		server.store().car(10).theState = Store.DELETED;
		publish(edit);
		assertEquals("发布失败", shown());
		assertFalse(edit.isFinishing());
		server.store().car(10).theState = Store.CHECKING;
		((EditText) edit.findViewById(R.id.price)).setText("30");
		publish(edit);
		assertEquals("发布成功", shown());
		assertEquals(30.0, server.store().car(10).priceOurPlatform, 0.001);
		// Only the result code is passed back, and the reloaded row shows 30万.
		shadowOf(list).receiveResult(new Intent(list, Activity_MyCarEdit.class), shadowOf(edit).getResultCode(), null);
		until(() -> text(row(list, 0), R.id.price).equals("30万"));
	}

	@Test
	public void guestTapOnEachRowLogsInThenOpensThatList() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.indexMine));
		// Fragment_Mine is found among the tab's fragments so that its own rows can be clicked.
		Fragment_Mine mine = null;
		for (android.support.v4.app.Fragment f : tab.getSupportFragmentManager().getFragments())
			if (f instanceof Fragment_Mine) mine = (Fragment_Mine) f;
		int[] rows = {R.id.ll_mine_disSale, R.id.ll_mine_onSale, R.id.ll_mine_alSale};
		Class<?>[] lists = {Activity_MyCarListByChecking.class, Activity_MyCarListBySale.class, Activity_MyCarListByAlSale.class};
		for (int i = 0; i < rows.length; i++) {
			// Each pass starts logged out, so the tap shows a login toast and starts the login
			// screen for result. Once that login's result is returned to the tab, it opens the
			// matching list.
			if (UserUtil.hasLogined()) UserUtil.destroy(tab);
			ShadowToast.reset();
			click(mine.getView().findViewById(rows[i]));
			assertEquals("该操作需要您先登录", toast());
			IntentForResult asked = shadowOf(tab).getNextStartedActivityForResult();
			Activity_Login login = (Activity_Login) next(tab);
			((EditText) login.findViewById(R.id.account)).setText("13800000001");
			((EditText) login.findViewById(R.id.userpass)).setText("123456");
			click(login.findViewById(R.id.btn_login));
			until(login::isFinishing);
			shadowOf(tab).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
			assertEquals(lists[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
			// A second started activity would mean the list had been opened twice.
			assertNull(shadowOf(tab).getNextStartedActivity());
		}
	}
}

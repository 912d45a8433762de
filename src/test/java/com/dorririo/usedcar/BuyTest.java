/*
 * Robolectric tests for the buy tab's car list, its price, mileage and source filters, the brand
 * screen that narrows it, and the keyword search and result screens. All of them run against the
 * test server's Store, reached through server.store(). Tests add cars with addCars before the app
 * starts or before a pull, drive the UI through the static helpers, and then poll with until()
 * until the adapter reaches the expected row count. setOnline switches the shadow
 * ConnectivityManager between a remembered NetworkInfo and none, and tests that go offline switch
 * it back before retrying.
 */
package com.dorririo.usedcar;

import static com.dorririo.usedcar.HomeTest.giveBack;
import static com.dorririo.usedcar.HomeTest.pull;
import static com.dorririo.usedcar.HomeTest.shown;
import static com.dorririo.usedcar.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.car.Activity_CarBrandScreen;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_SearchCar;
import com.dorririo.usedcar.activity.car.Activity_SearchCarResult;
import com.dorririo.usedcar.fragment.Fragment_BuyList;
import com.dorririo.usedcar.fragment.Fragment_CarModelToScreen;
import com.dorririo.usedcar.fragment.Fragment_CarSerialToScreen;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.Store;

public class BuyTest extends AppTestBase {

	/** Puts n more cars like the given one on sale, the last one the newest of all. */
	int addCars(int n, int like) {
		// Each copy comes from a Gson round trip of the template car, so it is a separate object
		// and changing its id, state and times leaves car `like` untouched.
		Store s = server.store();
		Store.Car c = null;
		for (int i = 1; i <= n; i++) {
			c = new Gson().fromJson(new Gson().toJson(s.car(like)), Store.Car.class);
			// Ids are 500 + i, so with n = 25 the copies get ids 501 to 525.
			c.tableId = 500 + i;
			c.theState = Store.READY;
			// Copy i is dated (n - i) seconds before now, so the last copy is dated now and each
			// earlier one a second older; with n = 3 the offsets are 2000, 1000 and 0 ms.
			c.publishDatetime = c.onSaleAt = System.currentTimeMillis() - (n - i) * 1000L;
			s.cars.add(c);
		}
		// Only the last copy's id is returned; with n below 1 the loop never runs, c stays null
		// and this line throws NullPointerException.
		return c.tableId;
	}

	static String title(ListView list, int row) {
		// Asks the adapter for a fresh row view instead of reading a visible child, so rows that
		// are scrolled off screen can be read too.
		return text(list.getAdapter().getView(row, null, list).findViewById(R.id.title));
	}

	static int rows(View buy) {
		// Counts every row the adapter holds, loaded pages included, not only the rows on screen.
		return ((ListView) buy.findViewById(R.id.buylist)).getAdapter().getCount();
	}

	static View buyList(Activity_Tab tab) {
		click(tab.findViewById(R.id.indexBuy));
		// Returns the root view of the first Fragment_BuyList the tab's fragment manager holds
		// after the tab click; if there is none the test fails here.
		for (Fragment f : tab.getSupportFragmentManager().getFragments()) if (f instanceof Fragment_BuyList) return f.getView();
		throw new AssertionError("no buy list");
	}

	/**
	 * Last non-null active network info seen, kept so that setOnline(true) can restore it after it
	 * has been cleared.
	 */
	static NetworkInfo online;

	static void setOnline(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only a non-null info is stored, so a second call made while offline keeps the earlier
		// info.
		if (info != null) online = info;
		// Offline is modelled as no active network info at all.
		shadowOf(cm).setActiveNetworkInfo(on ? online : null);
	}

	/** Picks an entry of a filter's popup list. */
	static void filter(View list, int label, int row) {
		// The tap opens the filter's popup, which Robolectric then reports as the latest popup
		// window.
		click(list.findViewById(label));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView()).performItemClick(null, row, 0);
		// Picking an entry must also close the popup.
		assertFalse(popup.isShowing());
	}

	/**
	 * With 25 copies of car 1 on top of the 12 cars the unfiltered list shows elsewhere, the list
	 * holds 37 cars: a first page of 30, then a second page of 7.
	 */
	@Test
	public void buyListPagesBy30RefreshesAndOpensACar() throws Exception {
		addCars(25, 1);
		Activity_Tab tab = StartTest.firstStart();
		View buy = buyList(tab);
		ListView list = (ListView) buy.findViewById(R.id.buylist);
		until(() -> rows(buy) == 30);
		// Selecting the last loaded row makes the list fetch the next page.
		list.setSelection(29);
		until(() -> rows(buy) == 37);

		// The copy of car 9 is dated now, so after the pull the test expects it in the first row.
		int newest = addCars(1, 9);
		list.setSelection(0); // a pull starts at the top of the list
		pull((SwipeRefreshLayout) buy.findViewById(R.id.refreshLayout));
		until(() -> title(list, 0).equals("本田 飞度"));
		list.performItemClick(null, 0, 0);
		// Tapping the row must start the detail screen with the car object, carrying the new car's
		// id, under the "carInfo" extra.
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(Activity_CarDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(Integer.valueOf(newest), ((W_CarSaleInfoContent) detail.getSerializableExtra("carInfo")).getTableId());
	}

	/**
	 * The filters combine: price leaves 3 of 12 cars, mileage then leaves 2, source row 2 leaves
	 * none and source row 3 gives 2 back.
	 */
	@Test
	public void priceMileageAndSourceFiltersNarrowTheList() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		View buy = buyList(tab);
		until(() -> rows(buy) == 12);
		filter(buy, R.id.screen_price, 2);
		assertEquals("5-10万", text(buy.findViewById(R.id.screen_price)));
		until(() -> rows(buy) == 3);
		filter(buy, R.id.screen_mileAge, 4);
		assertEquals("6万公里以上", text(buy.findViewById(R.id.screen_mileAge)));
		until(() -> rows(buy) == 2);
		filter(buy, R.id.screen_resource, 2);
		until(() -> rows(buy) == 0);
		// An empty result must show the noResult view.
		assertTrue(buy.findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
		filter(buy, R.id.screen_resource, 3);
		until(() -> rows(buy) == 2);
		// Row 0 lifts the price filter and restores its label; mileage and source stay on, so the
		// count goes back to 3, not to 12.
		filter(buy, R.id.screen_price, 0);
		assertEquals("价格", text(buy.findViewById(R.id.screen_price)));
		until(() -> rows(buy) == 3);
		assertTrue(buy.findViewById(R.id.noResult).getVisibility() != View.VISIBLE);
	}

	/** Opens the brand screen from the buy list and taps the brand at the given row. */
	static Activity_CarBrandScreen brand(Activity_Tab tab, View buy, int row) {
		click(buy.findViewById(R.id.screen_brand));
		// The brand button opens the brand screen, which is cast to its type here.
		Activity_CarBrandScreen screen = (Activity_CarBrandScreen) next(tab);
		((ListView) screen.findViewById(R.id.brandList)).performItemClick(null, row, 0);
		// Tapping a brand opens the drawer, which only moves as its scroller is stepped, so it is
		// stepped here.
		slide(screen);
		return screen;
	}

	/** Lets the drawer slide, as the screen's frames would. */
	static void slide(Activity screen) {
		// Forty rounds of run(20), each followed by computeScroll, give the drawer 800 ms of steps
		// so it can finish opening or closing.
		for (int i = 0; i < 40; i++) {
			run(20);
			screen.findViewById(R.id.drawer).computeScroll();
		}
	}

	static View top(Activity_CarBrandScreen screen, Class<?> type) {
		// Returns the view of the first fragment of the given type on the brand screen, and fails
		// the test if there is none.
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * The brand screen's choice comes back to the tab as an activity result; giveBack passes it on
	 * and the list filters by it.
	 */
	@Test
	public void brandSeriesAndModelsFromTheBrandScreenNarrowTheList() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		View buy = buyList(tab);
		until(() -> rows(buy) == 12);

		Activity_CarBrandScreen screen = brand(tab, buy, 4);	// 丰田
		// The hot brand row is expected to offer 4 brands.
		assertEquals(4, ((android.widget.AdapterView<?>) screen.findViewById(R.id.hotBrand)).getAdapter().getCount());
		// The brand tap must have opened the drawer that holds the series and model fragments.
		assertTrue(((DrawerLayout) screen.findViewById(R.id.drawer)).isDrawerOpen(screen.findViewById(R.id.nextFragment)));
		((ListView) top(screen, Fragment_CarSerialToScreen.class).findViewById(R.id.serialList)).performItemClick(null, 1, 0);	// 凯美瑞
		// Gives the model fragment time to be added after the series tap.
		run(100);
		View models = top(screen, Fragment_CarModelToScreen.class);
		ListView modelList = (ListView) models.findViewById(R.id.modelList);
		View sure = models.findViewById(R.id.title_rightTxt);
		modelList.performItemClick(null, 0, 0);	// 2014款 全部: both 2014 models
		// The confirm button in the title bar shows only while at least one model is picked;
		// tapping the same row again unpicks it and hides the button.
		assertTrue(sure.getVisibility() == View.VISIBLE);
		modelList.performItemClick(null, 0, 0);	// and off again: nothing picked
		assertFalse(sure.getVisibility() == View.VISIBLE);
		// The third tap picks the row again so that there is something to confirm.
		modelList.performItemClick(null, 0, 0);
		click(sure);
		assertTrue(screen.isFinishing());
		// The brand screen has finished with a result, which is passed to the tab here.
		giveBack(tab, screen);
		assertEquals("丰田 凯美瑞", text(buy.findViewById(R.id.screen_brand)));
		until(() -> rows(buy) == 1);	// the 2014 凯美瑞, not the 2016 one

		// another brand with all its series: the old series and models go
		screen = brand(tab, buy, 2);	// 本田
		// The series fragment's "all" button takes every series of the chosen brand.
		click(top(screen, Fragment_CarSerialToScreen.class).findViewById(R.id.all));
		giveBack(tab, screen);
		// With no series picked the label is the brand name followed by a space.
		assertEquals("本田 ", text(buy.findViewById(R.id.screen_brand)));
		until(() -> rows(buy) == 4);

		// a tap beside the open drawer closes it; 全部品牌 lifts the brand filter
		screen = brand(tab, buy, 0);
		// The noBtn view shows while the drawer is open.
		assertTrue(shown(screen, R.id.noBtn));
		// A down and up at x = 10, halfway down, land beside the open drawer, and the drawer
		// closes on that tap.
		View drawer = screen.findViewById(R.id.drawer);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, drawer.getHeight() / 2, 0));
		slide(screen);
		assertFalse(shown(screen, R.id.noBtn));
		assertFalse(((DrawerLayout) screen.findViewById(R.id.drawer)).isDrawerOpen(screen.findViewById(R.id.nextFragment)));
		// The brand screen's own "all" button returns with no brand, so the label reverts and all
		// 12 cars come back.
		click(screen.findViewById(R.id.all));
		giveBack(tab, screen);
		assertEquals("品牌", text(buy.findViewById(R.id.screen_brand)));
		until(() -> rows(buy) == 12);
	}

	/**
	 * An offline pull must empty the list and show the noNet view, and the refresh button must
	 * reload once the network is back.
	 */
	@Test
	public void offlineRefreshShowsNoNetworkUntilRetried() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		View buy = buyList(tab);
		ListView list = (ListView) buy.findViewById(R.id.buylist);
		until(() -> rows(buy) == 12);
		// Scrolls to the last of the 12 rows before going offline, so the list shows rows until
		// the failed pull clears it.
		list.setSelection(11);
		run(100);
		setOnline(false);
		pull((SwipeRefreshLayout) buy.findViewById(R.id.refreshLayout));
		run(100);
		// After the failed pull the list shows no rows at all.
		assertEquals(0, list.getChildCount());
		assertTrue(buy.findViewById(R.id.noNet).getVisibility() == View.VISIBLE);
		setOnline(true);
		// The retry button inside the noNet view reloads the list.
		click(buy.findViewById(R.id.refresh));
		until(() -> rows(buy) == 12);
		assertFalse(buy.findViewById(R.id.noNet).getVisibility() == View.VISIBLE);
	}

	/**
	 * A tapped hot word and a typed word each open a result screen for that word, and both reach
	 * the server's search counts.
	 */
	@Test
	public void hotOrTypedWordsOpenTheirResults() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.ll_home_search));
		Activity search = next(tab);
		assertTrue(search instanceof Activity_SearchCar);
		android.view.ViewGroup tags = (android.view.ViewGroup) search.findViewById(R.id.tags);
		// Waits until the five hot words are loaded as tag views.
		until(() -> tags.getChildCount() == 5);
		View word = tags.getChildAt(2).findViewById(R.id.word);
		assertEquals("雅阁", text(word));
		click(word);
		Activity result = next(search);
		assertEquals("雅阁", text(result, R.id.title_textCenter));
		ListView list = (ListView) result.findViewById(R.id.carResult);
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals("本田 雅阁", title(list, 0));

		// The search screen stays open under the first result, so a word can be typed into it
		// next.
		EditText keyword = (EditText) search.findViewById(R.id.keyword);
		keyword.setText("凯美瑞");
		// The keyboard's search action submits the typed word, as a search button would.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity typed = next(search);
		ListView found = (ListView) typed.findViewById(R.id.carResult);
		until(() -> found.getAdapter().getCount() == 2);
		assertEquals("丰田 凯美瑞", title(found, 1));
		// The assertion expects the two words in the order they were searched: tapped first, typed
		// second.
		assertEquals(Arrays.asList("雅阁", "凯美瑞"), Arrays.asList(server.store().searchCounts.keySet().toArray()));
	}

	static Activity_SearchCarResult results(String keyword) {
		// The same word is used as both keyword and title of the M_CarSearch passed in the
		// "carSearch" extra.
		M_CarSearch m = new M_CarSearch();
		m.setKeyword(keyword);
		m.setTitle(keyword);
		return start(Activity_SearchCarResult.class, new Intent(RuntimeEnvironment.getApplication(), Activity_SearchCarResult.class).putExtra("carSearch", m));
	}

	/**
	 * With 30 copies of car 9 the keyword matches 31 cars: a first page of 30, then a second page
	 * of 1.
	 */
	@Test
	public void searchResultsPageAndTellNoResultFromNoNetwork() throws Exception {
		addCars(30, 9);
		Activity_SearchCarResult result = results("飞度");
		ListView list = (ListView) result.findViewById(R.id.carResult);
		until(() -> list.getAdapter().getCount() == 30);
		// Selecting the last loaded row fetches the next page.
		list.setSelection(29);
		until(() -> list.getAdapter().getCount() == 31);

		// A keyword that matches no car must show noResult and not noNet.
		Activity_SearchCarResult none = results("火星");
		run(500);
		assertTrue(shown(none, R.id.noResult));
		assertFalse(shown(none, R.id.noNet));

		setOnline(false);
		// When offline, noNet shows as soon as the screen starts, without waiting.
		Activity_SearchCarResult off = results("雅阁");
		assertTrue(shown(off, R.id.noNet));
		assertFalse(shown(off, R.id.noResult));
		setOnline(true);
		// The retry button reloads the same keyword once the network is back.
		click(off.findViewById(R.id.refresh));
		ListView back = (ListView) off.findViewById(R.id.carResult);
		until(() -> back.getAdapter().getCount() == 1);
		assertFalse(shown(off, R.id.noNet));
	}
}

/*
 * Robolectric tests for the home page: ads, notices, brand count and recommended cars, refresh and
 * offline restarts, city selection, ad taps, and the brand wheel. BuyTest reuses its static
 * helpers, and restart() relaunches the app over the data stored by the previous start, so a test
 * can check what survives a restart. Location is steered by the "standin.cityCode" system
 * property, which one test sets and the @After method clears. Some tests reach into private fields
 * through ReflectionHelpers to stop the ad timer, send page turns by hand or fire a pull.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.Activity_Web;
import com.dorririo.usedcar.activity.car.Activity_CarBrandWheel;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_City;
import com.dorririo.usedcar.activity.car.Activity_SearchCarResult;
import com.dorririo.usedcar.helper.AppInitializer;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;
import com.dorririo.util.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import standin.Store;

public class HomeTest extends AppTestBase {

	/**
	 * Runs after every test, so a city code set by one test cannot change the location seen by the
	 * next.
	 */
	@After
	public void noFix() {
		System.clearProperty("standin.cityCode");
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The titles of the recommended cars on the home page. */
	static String cars(Activity tab) {
		// Every title is followed by ';', matching the format of ALL_CARS.
		ViewGroup list = (ViewGroup) tab.findViewById(R.id.ll_home_recommend);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) out.append(text(list.getChildAt(i).findViewById(R.id.title))).append(';');
		return out.toString();
	}

	/**
	 * The nationwide home list, in display order.
	 */
	static final String ALL_CARS = "宝马 宝马3系;丰田 卡罗拉;本田 雅阁;丰田 凯美瑞;奥迪 奥迪A4L;";

	static Fragment home(Activity_Tab tab) {
		// The fragment in the mainPage container, which holds the ad timer and the page-turn
		// handler read by reflection.
		return tab.getSupportFragmentManager().findFragmentById(R.id.mainPage);
	}

	/** Pulls a SwipeRefreshLayout down, as a finger would. */
	static void pull(SwipeRefreshLayout layout) {
		// Shows the spinner, then calls the private mListener's onRefresh directly, because no
		// touch gesture is simulated; if no listener is set, this call throws.
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
	}

	/** Hands the result the finished screen set back to the screen that asked for it. */
	static void giveBack(Activity host, Activity child) {
		// The child's own intent stands for the original request, so the host can match the result
		// to the startActivityForResult call that started the child.
		shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** The next start of the app over the same stored data. */
	static Activity_Tab restart() throws Exception {
		// Destroying the initializer makes the next launch set the app up again; run(2600) then
		// lets the launch screen pass on to the tab.
		AppInitializer.destroy();
		Activity splash = StartTest.launch();
		run(2600);
		return (Activity_Tab) next(splash);
	}

	/**
	 * Three inner-link ads are added before the start, and the pager is then expected to hold 5
	 * pages.
	 */
	@Test
	public void homeShowsAdsNoticesBrandsAndRecommendedCars() throws Exception {
		Store s = server.store();
		for (int i = 5; i <= 7; i++) {
			Store.Ad a = new Store.Ad();
			a.tableId = i; a.imagePath = s.ads.get(0).imagePath; a.theType = "innerLink"; a.theSource = Store.WWW + "page/spring.html";
			s.ads.add(a);
		}
		Activity_Tab tab = StartTest.firstStart();
		until(() -> text(tab, R.id.brandCount).equals("5个品牌"));
		assertEquals("全国", text(tab, R.id.location));
		assertEquals(ALL_CARS, cars(tab));
		TextSwitcher notes = (TextSwitcher) tab.findViewById(R.id.switcher);
		assertEquals(s.notifications.get(0), text(notes.getCurrentView()));
		ViewPager ads = (ViewPager) tab.findViewById(R.id.advertis);
		assertEquals(5, ads.getAdapter().getCount());

		// the timer turns the page, and the dots follow
		long end = System.currentTimeMillis() + 10000;
		while (ads.getCurrentItem() == 0 && System.currentTimeMillis() < end) run(100);
		// The first turn is waited for in real time for up to 10 s; the page dots' private current
		// field must follow the pager.
		assertEquals(1, ads.getCurrentItem());
		assertEquals(1, (int) ReflectionHelpers.getField(tab.findViewById(R.id.advertisNum), "current"));
		// (Robolectric's ViewAnimator shadow keeps its own displayed child, so look at both views)
		assertTrue(text(notes.getChildAt(0)).equals(s.notifications.get(1)) || text(notes.getChildAt(1)).equals(s.notifications.get(1)));
		// four more turns (each the timer's message) come back to the first of the five pages
		((Timer) ReflectionHelpers.getField(home(tab), "timer")).cancel();
		// With the timer cancelled, only the messages sent here turn pages: from page 1, four
		// turns go to 2, 3 and 4, then wrap to 0.
		Handler turn = ReflectionHelpers.getField(home(tab), "homeHandle");
		for (int i = 0; i < 4; i++) {
			turn.sendEmptyMessage(1);
			run(2100);
		}
		assertEquals(0, ads.getCurrentItem());
	}

	/**
	 * A pull must show new server data, and a restart with the server unreachable must show the
	 * last reply.
	 */
	@Test
	public void pullReloadsAndTheLastReplyIsShownAtTheNextStartWithoutTheServer() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		until(() -> cars(tab).equals(ALL_CARS));
		// Raising car 9's recommend value and adding a sixth brand changes both the list and the
		// brand count after the pull.
		server.store().car(9).recomendValue = 5;
		Store.Brand brand = new Store.Brand();
		brand.tableId = 6; brand.theName = "雷克萨斯"; brand.firstLetter = "L";
		server.store().brands.add(brand);
		pull((SwipeRefreshLayout) tab.findViewById(R.id.refresh));
		until(() -> text(tab, R.id.brandCount).equals("6个品牌"));
		// The new list is car 9's title followed by the first four titles of ALL_CARS, everything
		// before the fifth one.
		String now = "本田 飞度;" + ALL_CARS.substring(0, ALL_CARS.indexOf("奥迪"));
		assertEquals(now, cars(tab));
		assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.refresh)).isRefreshing());

		// Port 1 makes every request fail, so the restarted home can only show what was stored,
		// and the start view must not show.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			Activity_Tab next = restart();
			run(500);
			assertEquals(now, cars(next));
			assertEquals("6个品牌", text(next, R.id.brandCount));
			assertFalse(shown(next, R.id.start));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * With no active network, the start view and the failure dialog show, and the dialog's OK
	 * closes the tab.
	 */
	@Test
	public void offlineStartShowsTheFailureDialogWhoseOkCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity_Tab tab = StartTest.firstStart();
		assertTrue(shown(tab, R.id.start));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("网络连接失败！", text(dialog.findViewById(R.id.dialog_title)));
		click(dialog.findViewById(R.id.dialog_commit));
		assertTrue(tab.isFinishing());
	}

	@Test
	public void locatedCitySwitchesHomeAndThePickedCityReloadsIt() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		until(() -> cars(tab).equals(ALL_CARS));
		// no fix (type 167): the user is told, home stays nationwide
		assertEquals("GPS定位失败！", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)));

		// With this property set, the restarted app shows the city name asserted below and only
		// that city's two cars.
		System.setProperty("standin.cityCode", "289");
		Activity_Tab next = restart();
		until(() -> cars(next).equals("丰田 卡罗拉;丰田 凯美瑞;"));
		assertEquals("上海", text(next, R.id.location));

		click(next.findViewById(R.id.location));
		Activity city = next(next);
		assertTrue(city instanceof Activity_City);
		assertEquals("上海", text(city, R.id.locCity));
		ListView list = (ListView) city.findViewById(R.id.citylist);
		// the side index jumps to the letter's first city
		QuickLocationRightTool quick = (QuickLocationRightTool) city.findViewById(R.id.quick);
		// Touches the index's band for 'G': letter index 6, plus half a band to hit its middle, so
		// y = height * 6.5 / 26.
		quick.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, quick.getHeight() * ('G' - 'A' + 0.5f) / 26, 0));
		run(100);
		assertEquals("广州", list.getAdapter().getItem(list.getFirstVisiblePosition()));
		// Row 3 of the city list is picked, which finishes the city screen with its result.
		list.performItemClick(null, 3, 0);
		assertTrue(city.isFinishing());
		giveBack(next, city);
		until(() -> cars(next).equals("奥迪 奥迪A4L;大众 速腾;"));
		assertEquals("杭州", text(next, R.id.location));

		// with no fix, the next start shows the stored page under its city
		System.clearProperty("standin.cityCode");
		// Without the property the restart keeps the city picked last time and shows its stored
		// cars.
		Activity_Tab later = restart();
		run(500);
		assertEquals("奥迪 奥迪A4L;大众 速腾;", cars(later));
		assertEquals("杭州", text(later, R.id.location));

		click(later.findViewById(R.id.location));
		city = next(later);
		// "allCity" returns the home to nationwide and to all recommended cars.
		click(city.findViewById(R.id.allCity));
		giveBack(later, city);
		until(() -> cars(later).equals(ALL_CARS));
		assertEquals("全国", text(later, R.id.location));
	}

	/**
	 * Each of the first three ads opens by its type: innerLink opens the web screen with the url
	 * extra, outerLink opens a view intent, and any other type treats its source as a car id.
	 */
	@Test
	public void adTapsOpenTheWebPageTheCarOrTheBrowser() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		until(() -> cars(tab).equals(ALL_CARS));
		ViewPager ads = (ViewPager) tab.findViewById(R.id.advertis);
		Store s = server.store();
		for (int i = 0; i < 3; i++) {
			// Sets the page without animation, so the page exists before it is tapped.
			ads.setCurrentItem(i, false);
			run(50);
			// instantiateItem returns the fragment already shown for that page, whose preview view
			// is then tapped.
			Fragment page = (Fragment) ads.getAdapter().instantiateItem(ads, i);
			click(page.getView().findViewById(R.id.preview));
			Intent intent = shadowOf(tab).getNextStartedActivity();
			Store.Ad ad = s.ads.get(i);
			if (ad.theType.equals("innerLink")) {
				assertEquals(Activity_Web.class.getName(), intent.getComponent().getClassName());
				assertEquals(ad.theSource, intent.getStringExtra("url"));
			} else if (ad.theType.equals("outerLink")) {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals(ad.theSource, intent.getDataString());
			} else {
				assertEquals(Activity_CarDetail.class.getName(), intent.getComponent().getClassName());
				assertEquals(Integer.valueOf(ad.theSource), ((W_CarSaleInfoContent) intent.getSerializableExtra("carInfo")).getTableId());
			}
		}
	}

	/**
	 * Choosing brand, series and year on the wheels opens a result screen with the single
	 * registered car of that year.
	 */
	@Test
	public void brandWheelSearchesTheChosenBrandSeriesAndYear() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		until(() -> cars(tab).equals(ALL_CARS));
		click(tab.findViewById(R.id.ll_home_brand));
		Activity wheel = next(tab);
		assertTrue(wheel instanceof Activity_CarBrandWheel);
		// Gives the wheels time to load their data before they are scrolled.
		run(500);
		((WheelView) wheel.findViewById(R.id.brandWheel)).scroll(5, 300);	// 丰田
		run(1000);
		((WheelView) wheel.findViewById(R.id.serialWheel)).scroll(2, 300);	// 凯美瑞
		run(1000);
		// The confirm area stays hidden until a year has been chosen.
		assertFalse(shown(wheel, R.id.layout_sure));
		((WheelView) wheel.findViewById(R.id.modelYear)).scroll(1, 300);	// 2014, the year of the one registered 凯美瑞
		run(1000);
		assertTrue(shown(wheel, R.id.layout_sure));
		click(wheel.findViewById(R.id.sure));
		Activity result = next(wheel);
		assertTrue(result instanceof Activity_SearchCarResult);
		assertEquals("丰田 凯美瑞", text(result, R.id.title_textCenter));
		ListView list = (ListView) result.findViewById(R.id.carResult);
		until(() -> list.getAdapter().getCount() == 1);
		run(100);
		assertEquals("丰田 凯美瑞", text(list.getChildAt(0).findViewById(R.id.title)));
		// The result row shows the car's registration year.
		assertEquals("2014年上牌", text(list.getChildAt(0).findViewById(R.id.useYear)));
	}

	/**
	 * Resetting the year hides the search again, and a series with no year data offers no year
	 * that could enable it.
	 */
	@Test
	public void brandWheelHidesTheSearchOnAYearResetAndOffersNoYearTheDataLacks() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		until(() -> cars(tab).equals(ALL_CARS));
		// The series is removed from the server's year data only, after the home has loaded.
		server.store().brands.get(0).carFirmList.get(0).carSerialList.remove(1);	// the year data then names no 奥迪A6L
		click(tab.findViewById(R.id.ll_home_brand));
		Activity wheel = next(tab);
		run(500);
		((WheelView) wheel.findViewById(R.id.brandWheel)).scroll(5, 300);	// 丰田
		run(1000);
		((WheelView) wheel.findViewById(R.id.serialWheel)).scroll(2, 300);	// 凯美瑞
		run(1000);
		((WheelView) wheel.findViewById(R.id.modelYear)).scroll(1, 300);	// 2014
		run(1000);
		// After a year is chosen, the "all years" control shows, and tapping it resets the year.
		assertTrue(shown(wheel, R.id.allModelYear));
		click(wheel.findViewById(R.id.allModelYear));
		assertFalse(shown(wheel, R.id.layout_sure));

		((WheelView) wheel.findViewById(R.id.brandWheel)).scroll(-4, 300);	// 奥迪
		// Scrolling -4 from the brand reached by scrolling 5 steps moves the brand wheel back
		// toward its start.
		run(1000);
		((WheelView) wheel.findViewById(R.id.serialWheel)).scroll(2, 300);	// 奥迪A6L, still in the app's catalogue
		run(1000);
		((WheelView) wheel.findViewById(R.id.modelYear)).scroll(1, 300);
		run(1000);
		// The series removed above has no year to choose, so the confirm area stays hidden.
		assertFalse(shown(wheel, R.id.layout_sure));
	}
}

/*
 * Tests behaviour across app starts and on a few single screens. restart imitates a new process
 * over the same data: it tears down AppInitializer, clears UserUtil's static login fields by
 * reflection, launches the splash, and builds the tab screen from the intent the splash started.
 * The catalogue and login tests change the server's store between starts, to check that new
 * versions are fetched and that stored credentials are reused or quietly dropped. Other tests
 * cover the back-twice exit, the web page title, the default uncaught-exception handler, and the
 * test screen's time picker and brand requests.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.Activity_Web;
import com.dorririo.usedcar.activity.MainActivity;
import com.dorririo.usedcar.activity.car.Activity_CarBrandScreen;
import com.dorririo.usedcar.activity.car.Activity_City;
import com.dorririo.usedcar.activity.mine.Activity_AboutUs;
import com.dorririo.usedcar.customview.Dialog_TimePick;
import com.dorririo.usedcar.helper.AppInitializer;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.util.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

public class StartupTest extends AppTestBase {

	/** The next start of the app: a new process over the same stored data. */
	static ActivityController<Activity_Tab> restart() throws Exception {
		AppInitializer.destroy();
		ReflectionHelpers.setStaticField(UserUtil.class, "isLogin", false);
		ReflectionHelpers.setStaticField(UserUtil.class, "member", null);
		Activity splash = StartTest.launch();
		run(2600);
		return Robolectric.buildActivity(Activity_Tab.class, shadowOf(splash).getNextStartedActivity()).setup();
	}

	/**
	 * Each adapter row is turned into text with String.valueOf, so the result depends on each
	 * item's toString, and a null item becomes "null".
	 */
	static List<String> names(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
		return out;
	}

	@Test
	public void changedCatalogueReachesTheScreensAfterTheNextStart() throws Exception {
		StartTest.firstStart();
		run(500);
		assertTrue(names(start(Activity_City.class), R.id.citylist).contains("北京"));
		// The city and brand version counters are bumped along with the data; the app reads the
		// catalogue at start, so the new city stays absent until restart fetches the new versions.
		Store s = server.store();
		Store.City city = new Store.City();
		city.tableId = 99; city.cityCode = 121; city.theName = "三亚"; city.firstLetter = "S";
		s.cities.add(city);
		s.cityVersion++;
		s.brands.get(0).theName = "阿斯顿";
		s.brandVersion++;
		s.config.addProperty("aboutUsStatement", "我们搬家了");
		assertFalse(names(start(Activity_City.class), R.id.citylist).contains("三亚"));

		restart();
		run(500);
		assertTrue(names(start(Activity_City.class), R.id.citylist).contains("三亚"));
		assertTrue(names(start(Activity_CarBrandScreen.class), R.id.brandList).contains("阿斯顿"));
		assertEquals("我们搬家了", ((TextView) start(Activity_AboutUs.class).findViewById(R.id.tip)).getText().toString());
	}

	@Test
	public void storedMemberIsLoggedInAgainAndSendsTheClientId() throws Exception {
		StartTest.firstStart();
		assertTrue(login("13800000001", "123456").isFinishing());
		String cid = NotificationSharePreferenceUtil.readClient(RuntimeEnvironment.getApplication());
		assertFalse(cid.isEmpty());
		// until waits for the server's member record to receive the client id sent after login;
		// clearing it afterwards lets the check after restart prove that the id is sent again.
		Store.Member m = server.store().member(1);
		until(() -> cid.equals(m.clientId));
		m.clientId = null;

		restart();
		// UserUtil's static fields were reset by restart, so this login can only come from data
		// stored on the device.
		assertTrue(UserUtil.isLogin());
		until(() -> cid.equals(m.clientId));

		// a password changed elsewhere: the next start stays a guest, quietly
		server.store().member(1).password = "654321";
		server.store().member(1).clientId = null;
		// Toasts are reset first, so a null from toast() afterwards shows that the failed login
		// displayed nothing.
		ShadowToast.reset();
		restart();
		run(500);
		assertFalse(UserUtil.isLogin());
		assertNull(server.store().member(1).clientId);
		assertNull(toast());
	}

	@Test
	public void mainScreenChecksForUpdateQuietlyAndLeavesOnTheSecondBack() throws Exception {
		// The system property is set only for the first start and cleared in finally, so it cannot
		// leak into later tests. A null latest dialog shows that the update check opened no
		// dialog.
		System.setProperty("standin.cityCode", "131");
		Activity_Tab tab;
		try {
			tab = StartTest.firstStart();
			run(500);
		} finally {
			System.clearProperty("standin.cityCode");
		}
		assertNull(ShadowDialog.getLatestDialog());

		// Back presses 1600 apart each show the toast again, while a second press within 1000
		// finishes. The exit window therefore lies somewhere between 1000 and 1600.
		tab.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		assertFalse(tab.isFinishing());
		run(1600);
		ShadowToast.reset();
		tab.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		run(1000);
		tab.onBackPressed();
		assertTrue(tab.isFinishing());
	}

	@Test
	public void webPageShowsTheGivenOrThePageTitleAndCloses() {
		// There are two cases: with a webTitle extra the title is that text; without one, the
		// title follows whatever the chrome client's onReceivedTitle receives.
		String url = Store.WWW + "page/check.html";
		Activity_Web web = start(Activity_Web.class, new android.content.Intent(RuntimeEnvironment.getApplication(), Activity_Web.class)
				.putExtra("url", url).putExtra("webTitle", "车况分析"));
		WebView view = (WebView) web.findViewById(R.id.browser);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertEquals("车况分析", ((TextView) web.findViewById(R.id.title_textCenter)).getText().toString());

		web = start(Activity_Web.class, new android.content.Intent(RuntimeEnvironment.getApplication(), Activity_Web.class).putExtra("url", url));
		view = (WebView) web.findViewById(R.id.browser);
		shadowOf(view).getWebChromeClient().onReceivedTitle(view, "验车报告");
		assertEquals("验车报告", ((TextView) web.findViewById(R.id.title_textCenter)).getText().toString());
		click(web.findViewById(R.id.title_leftBtn));
		assertTrue(web.isFinishing());
	}

	@Test
	public void uncaughtExceptionEndsTheApp() {
		// The default handler must be ExceptionHandle; calling it directly on the current thread
		// checks that it kills the app's own process.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof ExceptionHandle);
		handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Counts the server's answers that carry the brand list. */
	static class CountingList<T> extends ArrayList<T> {
		/**
		 * Only iterator() calls are counted, not elements. ArrayList overrides forEach and
		 * spliterator, so passes made through forEach or streams are not counted.
		 */
		int served;

		CountingList(List<T> items) {
			super(items);
		}

		@Override
		public java.util.Iterator<T> iterator() {
			served++;
			return super.iterator();
		}
	}

	@Test
	public void testScreenPicksATimeAndAsksForTheBrands() {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.album));
		// Wheel item 0 on year and item 2 on month give "03-01" in the code field: month index 2
		// is the third month, and the day shows 01.
		Dialog_TimePick pick = (Dialog_TimePick) ShadowDialog.getLatestDialog();
		assertTrue(pick.isShowing());
		((WheelView) pick.findViewById(R.id.year)).setCurrentItem(0);
		((WheelView) pick.findViewById(R.id.month)).setCurrentItem(2);
		click(pick.findViewById(R.id.sure));
		assertFalse(pick.isShowing());
		assertEquals("03-01", ((EditText) main.findViewById(R.id.code)).getText().toString());

		// The store's brand list is swapped for a counting copy, so each answer that walks it
		// through iterator() adds one; tapping city is expected to produce ten.
		CountingList<Store.Brand> brands = new CountingList<>(server.store().brands);
		server.store().brands = brands;
		click(main.findViewById(R.id.city));
		until(() -> brands.served == 10);
	}
}

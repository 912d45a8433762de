/*
 * Tests the start path and gives other test classes their way in. launch resolves the launcher
 * activity from the package manager and starts it; taste walks a four-page splash guide to its
 * last page and presses the visible taste button; firstStart chains the two so callers reach
 * Activity_Tab. The tests cover the guide on a first start, the single-page splash that moves on
 * by itself on later starts, a back press that starts nothing, tab switching, and the selected tab
 * surviving recreation.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorririo.usedcar.activity.Activity_Splash;
import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.fragment.Fragment_BuyList;
import com.dorririo.usedcar.fragment.Fragment_Home;
import com.dorririo.usedcar.fragment.Fragment_Mine;
import com.dorririo.usedcar.fragment.Fragment_Sale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

	/** Starts the launcher activity named in the manifest, as Android does. */
	static Activity launch() throws Exception {
		// The launch intent names the manifest's launcher activity, and its class is loaded by
		// name, so the test follows the manifest instead of naming the splash class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		return start(type, launch);
	}

	/** The first start of a version: four guide pages, 体验 on the last one leads to the main screen. */
	static Activity_Tab firstStart() throws Exception {
		return taste(launch());
	}

	/**
	 * Requires the splash to show the four-page guide. Jumping straight to index 3 without
	 * animation, followed by a short run, lets the last page's fragment be created before the
	 * search below.
	 */
	static Activity_Tab taste(Activity splash) {
		assertTrue(splash instanceof Activity_Splash);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3, false);
		run(50);
		View taste = null;
		// Each guide fragment inflates its own taste button, so the loop keeps the one whose
		// parent is visible; if several qualify, the last one wins, and if none does, taste stays
		// null.
		for (android.support.v4.app.Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
			View button = f.getView().findViewById(R.id.ibtn_splash_taste);
			if (((View) button.getParent()).getVisibility() == View.VISIBLE) taste = button;
		}
		click(taste);
		return (Activity_Tab) next(splash);
	}

	@Test
	public void firstStartShowsGuidePagesThenTheTabs() throws Exception {
		Activity_Tab tab = firstStart();
		assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.mainPage) instanceof Fragment_Home);
	}

	@Test
	public void laterStartMovesOnByItself() throws Exception {
		// After one complete first start, the next launch's pager holds a single page, and after
		// run(2600) the splash has started the tab screen and is finishing.
		firstStart().finish();
		Activity splash = launch();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash);
		assertEquals(1, pager.getAdapter().getCount());
		run(2600);
		assertTrue(next(splash) instanceof Activity_Tab);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheWelcomeOpensNothingLater() throws Exception {
		firstStart().finish();
		// The splash is driven through setup, back, pause, stop and destroy; the later run(2600)
		// checks that no delayed start of another activity fires after that.
		ActivityController<Activity_Splash> splash = Robolectric.buildActivity(Activity_Splash.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		run(2600);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void eachTabOpensItsFragment() throws Exception {
		Activity_Tab tab = firstStart();
		// The order starts away from the home tab, so the last click, on indexMain, tests a return
		// to home rather than the screen already showing.
		int[] buttons = {R.id.indexBuy, R.id.indexSale, R.id.indexMine, R.id.indexMain};
		Class<?>[] fragments = {Fragment_BuyList.class, Fragment_Sale.class, Fragment_Mine.class, Fragment_Home.class};
		for (int i = 0; i < buttons.length; i++) {
			click(tab.findViewById(buttons[i]));
			run(100);
			boolean shown = false;
			for (android.support.v4.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
				// A fragment of the class may exist while hidden, so only its visibility counts;
				// if several instances exist, the last one decides.
				if (fragments[i].isInstance(f)) shown = f.isVisible();
			}
			assertTrue(fragments[i].getSimpleName(), shown);
		}
	}

	@Test
	public void theOpenedTabsComeBackWhenAndroidRecreatesTheMainScreen() throws Exception {
		firstStart().finish();
		ActivityController<Activity_Tab> tabs = Robolectric.buildActivity(Activity_Tab.class).setup();
		// Two clicks leave Mine selected rather than the default home, so a visible Fragment_Mine
		// after recreate shows that the selection was restored.
		click(tabs.get().findViewById(R.id.indexBuy));
		click(tabs.get().findViewById(R.id.indexMine));
		run(100);
		tabs.recreate();
		run(100);
		boolean mine = false;
		for (android.support.v4.app.Fragment f : tabs.get().getSupportFragmentManager().getFragments())
			mine |= f instanceof Fragment_Mine && f.isVisible();
		assertTrue(mine);
	}
}

/*
 * Checks the count badges on the tab screen and the system notifications raised by pushes. Pushes
 * are sent as broadcasts to the app's receiver, server data is changed through server.store(), and
 * the looper is run until each badge shows the expected count or hides. In these tests type 1
 * raises the notice count and posts a notification, while types 10 and 11 raise the new-car and
 * recommended badges without posting one. Counts are kept apart for the guest and for the
 * logged-in member.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.mine.Activity_MemberSet;
import com.dorririo.usedcar.activity.mine.Activity_NoticeList;
import com.dorririo.usedcar.utils.NotificationUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Store;

public class BadgeTest extends AppTestBase {

	/** Hands the push receiver a payload, as the push service does. */
	static void push(int type, String title) {
		// Only the title and theAssociatedType vary between calls; the type decides which count
		// the push raises.
		String json = "{\"title\":\"" + title + "\",\"content\":\"内容\",\"noticeSendId\":1,\"theAssociatedType\":" + type + "}";
		// The action extra is 10001 and the payload is sent as UTF-8 bytes; setPackage limits the
		// broadcast to this app.
		Intent intent = new Intent("com.igexin.sdk.action.usedcar").setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("action", 10001).putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before the caller checks the badges.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView badge(Activity_Tab tab, int id) {
		return (TextView) tab.findViewById(id);
	}

	static boolean shows(Activity_Tab tab, int id, String count) {
		// A badge that is hidden fails the check even if its text matches.
		return badge(tab, id).getVisibility() == View.VISIBLE && badge(tab, id).getText().toString().equals(count);
	}

	@Test
	public void newAndRecommendedCarBadgesHideWhenTheirListIsRefreshed() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		// the first loads of both lists store their times
		until(() -> NotificationUtil.getNewCarTimeStamp() > 0 && NotificationUtil.getRecommentTimeStamp() > 0);
		run(500);
		// With nothing newer than the first loads, both badges start hidden.
		assertTrue(badge(tab, R.id.newCarNum).getVisibility() != View.VISIBLE);
		assertTrue(badge(tab, R.id.recommendNum).getVisibility() != View.VISIBLE);
		Store.Car onSale = server.store().car(10), recommended = server.store().car(5);
		// One car goes on sale and another is recommended one millisecond past now, so each is
		// newer than the stored times and counts once.
		onSale.theState = Store.READY;
		onSale.onSaleAt = System.currentTimeMillis() + 1;
		recommended.recomendValue = 5;
		recommended.recommendedAt = System.currentTimeMillis() + 1;

		click(tab.findViewById(R.id.indexSale));
		// Switching tabs asks for the counts, which bring both badges to 1.
		until(() -> shows(tab, R.id.newCarNum, "1") && shows(tab, R.id.recommendNum, "1"));
		click(tab.findViewById(R.id.indexBuy));
		run(1000); // the counts asked for by the switch arrive before the refresh
		// Tapping the tab that is already selected refreshes its list, which must hide the new-car
		// badge.
		click(tab.findViewById(R.id.indexBuy));
		until(() -> badge(tab, R.id.newCarNum).getVisibility() != View.VISIBLE);
		click(tab.findViewById(R.id.indexMain));
		run(1000);
		// The same second tap on the main tab refreshes the recommended list and hides its badge.
		click(tab.findViewById(R.id.indexMain));
		until(() -> badge(tab, R.id.recommendNum).getVisibility() != View.VISIBLE);

		click(tab.findViewById(R.id.indexSale));
		run(1000);
		// After both refreshes the counts come back at zero, so the badges stay hidden.
		assertTrue(badge(tab, R.id.newCarNum).getVisibility() != View.VISIBLE);
		assertTrue(badge(tab, R.id.recommendNum).getVisibility() != View.VISIBLE);
	}

	@Test
	public void noticesBadgeOnMineHidesOnceTheNoticesAreRead() throws Exception {
		StartTest.firstStart();
		login("13800000001", "123456");
		ActivityController<Activity_Tab> tab = StartupTest.restart();
		// This member's seed data gives two unread notices.
		until(() -> shows(tab.get(), R.id.noticeNum, "2"));

		click(tab.get().findViewById(R.id.indexMine));
		click(tab.get().findViewById(R.id.notiList));
		Activity notices = next(tab.get());
		assertTrue(notices instanceof Activity_NoticeList);
		run(1000);
		// Pausing and resuming the tab makes it fetch the counts again, now with the notices read.
		tab.pause().resume();
		until(() -> badge(tab.get(), R.id.noticeNum).getVisibility() != View.VISIBLE);
	}

	@Test
	public void pushRaisesItsCountPostsANoticeAndUpdatesTheBadges() throws Exception {
		// Clears NotificationUtil's static notification field so nothing is carried over from
		// another test.
		ReflectionHelpers.setStaticField(NotificationUtil.class, "notification", null);
		push(1, "订单通知");   // the push service may start the app without a screen
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("订单通知", shadowOf(posted.get(0)).getContentTitle().toString());
		assertEquals(Activity_NoticeList.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		// The unread count is raised even though no screen was open.
		assertEquals(1, (int) NotificationUtil.getNotiNum());

		Activity_Tab tab = StartTest.firstStart();
		login("13800000001", "123456");
		push(1, "系统通知");
		// After login, the member's two seed notices plus this push give 3.
		assertTrue(shows(tab, R.id.noticeNum, "3"));
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		push(10, "新车");
		push(11, "推荐");
		assertTrue(shows(tab, R.id.newCarNum, "1"));
		assertTrue(shows(tab, R.id.recommendNum, "1"));
		// Car pushes raise their badges but post no notification, so the total stays at 2.
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void countsFollowTheAccountLoggedInOrOut() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		push(10, "新车");
		push(10, "新车");
		// As a guest, two pushes give 2.
		assertTrue(shows(tab, R.id.newCarNum, "2"));
		login("13800000001", "123456");
		push(10, "新车");
		// After login the member's count starts from zero, so one push shows 1.
		assertTrue(shows(tab, R.id.newCarNum, "1"));

		Activity_MemberSet set = start(Activity_MemberSet.class);
		click(set.findViewById(R.id.logout));
		until(() -> "退出成功".equals(toast()));
		push(10, "新车");
		// After logout the guest count resumes: 2 + 1 = 3.
		assertTrue(shows(tab, R.id.newCarNum, "3"));
		tab = StartupTest.restart().get();
		// The guest count survives a restart of the tab screen.
		assertTrue(shows(tab, R.id.newCarNum, "3"));
	}
}

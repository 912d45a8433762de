/*
 * Robolectric tests for the entries under the 我 tab: the notice list and detail, the unread badge,
 * feedback, the about text, sharing and the service phone. Each test opens the tab through
 * OrderTest.mineTab or StartTest.firstStart and clicks a row found with mine. It then checks the
 * started activity, the latest dialog or toast, and the test server's Store. Network work is
 * waited out with until, so assertions only run once the list has stopped refreshing or the server
 * state has changed.
 */
package com.dorririo.usedcar;

import static com.dorririo.usedcar.OrderTest.mine;
import static com.dorririo.usedcar.OrderTest.mineTab;
import static com.dorririo.usedcar.OrderTest.row;
import static com.dorririo.usedcar.OrderTest.shown;
import static com.dorririo.usedcar.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.mine.Activity_AboutUs;
import com.dorririo.usedcar.activity.mine.Activity_FeedBack;
import com.dorririo.usedcar.activity.mine.Activity_NoticeDetail;
import com.dorririo.usedcar.activity.mine.Activity_NoticeList;
import com.dorririo.usedcar.customview.Dialog_share;
import com.dorririo.usedcar.utils.GetConfigParamUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** Notices, feedback, about us, sharing the app, service phone. */
public class MineTest extends AppTestBase {

	/**
	 * Waits until the list's SwipeRefreshLayout stops refreshing, which marks the first load as
	 * done, so callers can read the rows straight away.
	 */
	static Activity_NoticeList openNotices(Activity_Tab tab) {
		click(mine(tab, R.id.notiList));
		Activity_NoticeList list = (Activity_NoticeList) next(tab);
		until(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout)).isRefreshing());
		return list;
	}

	/**
	 * A linear search over the store's notices by tableId. It returns null when none matches, so a
	 * field read on the result would then throw.
	 */
	Store.Notice notice(int id) {
		for (Store.Notice n : server.store().notices) if (n.tableId == id) return n;
		return null;
	}

	/**
	 * Read state shows only in the title's text colour, so the tests compare this colour.
	 */
	static int contentColor(View row) {
		return ((TextView) row.findViewById(R.id.title)).getCurrentTextColor();
	}

	@Test
	public void noticesShowReadMarksAndOpeningOneMarksItRead() throws Exception {
		// The list holds three notices: two unread ones with black titles and a read one in the
		// text_hint colour.
		Activity_NoticeList list = openNotices(mineTab().get());
		ListView lv = (ListView) list.findViewById(R.id.notices);
		assertEquals(3, lv.getAdapter().getCount());
		View system = row(lv, 0), order = row(lv, 1), read = row(lv, 2);
		assertEquals("车源审核中", text(system, R.id.tv_type));
		assertEquals(0xff000000, contentColor(system));
		assertEquals(0xff000000, contentColor(order));
		assertEquals(list.getResources().getColor(R.color.text_hint), contentColor(read));

		// Clicking the unread order row must set theState 2 on notice 2 and start the detail, and
		// both are awaited together. Afterwards that row turns to the hint colour.
		lv.performItemClick(order, 1, 0);
		until(() -> notice(2).theState == 2 && shadowOf(list).peekNextStartedActivity() != null);
		Activity_NoticeDetail detail = (Activity_NoticeDetail) next(list);
		View d = detail.getWindow().getDecorView();
		assertEquals("订单出价成功", text(d, R.id.title_textCenter));
		assertEquals("订单支付成功", text(d, R.id.notiTitle));
		assertEquals("您的订单已支付成功，车辆已为您保留。", text(d, R.id.notiContent));
		assertEquals(list.getResources().getColor(R.color.text_hint), contentColor(row(lv, 1)));

		// A row that is already read still opens, and its detail title follows the notice's type.
		lv.performItemClick(read, 2, 0);
		assertEquals("系统消息", text(((Activity_NoticeDetail) next(list)).getWindow().getDecorView(), R.id.title_textCenter));
	}

	@Test
	public void openingTheNoticesZeroesTheBadge() throws Exception {
		ActivityController<Activity_Tab> tab = mineTab();
		until(() -> mine(tab.get(), R.id.notiTip).getVisibility() == View.VISIBLE);
		// Two unread notices give the row badge the value 2 and make the count on the tab bar
		// visible.
		assertEquals("2", ((TextView) mine(tab.get(), R.id.notiTip)).getText().toString());
		assertEquals(View.VISIBLE, tab.get().findViewById(R.id.noticeNum).getVisibility());
		// The tab is paused while the list is open and resumed after it closes, so the badge can
		// refresh on resume.
		tab.pause();
		openNotices(tab.get()).finish();
		tab.resume();
		until(() -> mine(tab.get(), R.id.notiTip).getVisibility() == View.GONE);
		assertTrue(tab.get().findViewById(R.id.noticeNum).getVisibility() != View.VISIBLE);
	}

	@Test
	public void deleteANoticeAfterTheConfirmDialog() throws Exception {
		Activity_NoticeList list = openNotices(mineTab().get());
		ListView lv = (ListView) list.findViewById(R.id.notices);
		// Deleting goes through the confirm dialog's commit button. The first row turns out to be
		// notice 3, and once it is gone the order notice moves up to row 0.
		click(row(lv, 0).findViewById(R.id.delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
		until(() -> lv.getAdapter().getCount() == 2);
		assertTrue(notice(3).deleted);
		assertEquals("订单支付成功", text(row(lv, 0), R.id.tv_type));
	}

	@Test
	public void feedbackRefusesEmptyTextAndBadPhoneThenIsStored() throws Exception {
		Activity_Tab tab = mineTab().get();
		click(mine(tab, R.id.feedback));
		Activity_FeedBack feedback = (Activity_FeedBack) next(tab);
		EditText phone = (EditText) feedback.findViewById(R.id.phoneNumber);
		// The phone field is prefilled with the logged-in account's number.
		assertEquals("13800000001", phone.getText().toString());
		// Checks run in order: empty content first, then a short phone number. Neither sends
		// anything, as the empty feedbacks list after run(500) shows.
		click(feedback.findViewById(R.id.sure));
		assertEquals("请填写反馈内容", toast());
		((EditText) feedback.findViewById(R.id.feedback)).setText("希望多一些平台车源");
		phone.setText("1380000");
		click(feedback.findViewById(R.id.sure));
		assertEquals("请填写正确的联系方式", toast());
		run(500);
		assertTrue(server.store().feedbacks.isEmpty());

		// A valid number submits. The screen finishes and shows 提交成功, which shown reads because it
		// handles toasts with a custom view.
		phone.setText("13800000002");
		click(feedback.findViewById(R.id.sure));
		until(feedback::isFinishing);
		assertEquals("提交成功", shown());
		assertEquals("希望多一些平台车源", server.store().feedbacks.get(0).content);
		assertEquals("13800000002", server.store().feedbacks.get(0).phone);
	}

	@Test
	public void aboutUsShowsTheConfigText() throws Exception {
		String text = "关于我们：测试用的平台介绍。";
		// The about text is put into the server config before start, and the test waits until
		// GetConfigParamUtil returns it, because the about screen shows that stored value.
		server.store().config.addProperty("aboutUsStatement", text);
		Activity_Tab tab = StartTest.firstStart();
		until(() -> text.equals(GetConfigParamUtil.getAboutUsStatement(RuntimeEnvironment.getApplication())));
		click(tab.findViewById(R.id.indexMine));
		run(100);
		click(mine(tab, R.id.aboutUs));
		Activity_AboutUs about = (Activity_AboutUs) next(tab);
		assertEquals(text, ((TextView) about.findViewById(R.id.tip)).getText().toString());
	}

	@Test
	public void shareTheAppOffersTheShareDialog() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.indexMine));
		run(100);
		// The share row shows a Dialog_share. Choosing message closes it and starts an
		// ACTION_SENDTO intent whose sms_body begins with the app's share text.
		click(mine(tab, R.id.share));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof Dialog_share && dialog.isShowing());
		click(dialog.findViewById(R.id.message));
		assertTrue(!dialog.isShowing());
		Intent sms = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").startsWith("专属二手车-全国最专业的二手性能车批发平台！ http://a.app.qq.com/"));

		click(mine(tab, R.id.share));
		// The weixin choice starts a wrapper intent; the real send intent is inside it under
		// EXTRA_INTENT and carries the subject.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.weixin));
		Intent send = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("私人专属二手车", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void servicePhoneAsksThenCalls() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.indexMine));
		run(100);
		// The call row has four children: the texts at positions 1 and 3 are the two numbers, and
		// position 2 is the separator.
		ViewGroup call = (ViewGroup) mine(tab, R.id.call);
		assertEquals(4, call.getChildCount());
		assertEquals("400-555-0100", ((TextView) call.getChildAt(1)).getText().toString());
		assertEquals(" 或 ", ((TextView) call.getChildAt(2)).getText().toString());
		assertEquals("010-55500100", ((TextView) call.getChildAt(3)).getText().toString());

		// Tapping the second number first asks in a dialog, and only the commit button starts
		// ACTION_CALL with a tel: URI for that number.
		click(call.getChildAt(3));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("客服电话", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
		assertEquals("010-55500100", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
		click(dialog.findViewById(R.id.dialog_commit));
		Intent dial = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:010-55500100", dial.getDataString());
	}
}

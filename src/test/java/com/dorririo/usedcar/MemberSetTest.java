/*
 * Robolectric tests that drive the 我 tab, the member settings screen, the nickname editor and the
 * dealer certification form against the test server, then check both the screens and the server's
 * Store. Most tests log in or open a screen through helpers imported from AccountTest, act by
 * clicking, and then wait with until or run so that asynchronous requests can land before Store
 * fields are read. Camera and gallery results are delivered with receiveResult, which needs the
 * intent from the matching start-for-result request. That request has to be captured first, as
 * camera and the gallery step do.
 */
package com.dorririo.usedcar;

import static com.dorririo.usedcar.AccountTest.back;
import static com.dorririo.usedcar.AccountTest.forResult;
import static com.dorririo.usedcar.AccountTest.memberSet;
import static com.dorririo.usedcar.AccountTest.photo;
import static com.dorririo.usedcar.AccountTest.pickAGoneLicence;
import static com.dorririo.usedcar.AccountTest.pick;
import static com.dorririo.usedcar.AccountTest.tap;
import static com.dorririo.usedcar.AccountTest.text;
import static com.dorririo.usedcar.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.mine.Activity_AgentCerAdd;
import com.dorririo.usedcar.activity.mine.Activity_MemberSet;
import com.dorririo.usedcar.activity.mine.Activity_NickUpdate;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import standin.Store;

/** The 我 tab and the member's settings: nickname, head image, push, cache, dealer certification. */
public class MemberSetTest extends AppTestBase {

	/** The text of the latest toast made by ToastUtil (a custom view). */
	static String successToast() {
		// Returns null when no toast has been shown and also when the latest toast's view is not a
		// TextView, so only toasts built around a TextView can ever match an expected text.
		Toast t = ShadowToast.getLatestToast();
		return t == null || !(t.getView() instanceof TextView) ? null : ((TextView) t.getView()).getText().toString();
	}

	/** Leaves a scanned file's URI as it is. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Returning true lets Robolectric finish creating the provider. The other methods answer
		 * with an empty Bundle, null or 0, so any request sent to the media authority gets a reply
		 * without failing.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Taps the head image and takes 拍照 from the sheet; returns the camera request. */
	static Intent camera(Activity_Tab tab) {
		click(tab.findViewById(R.id.imageHead));
		pick(0);
		// forResult reads the request the tab just started. Checking its action confirms that the
		// camera was asked for, and the returned intent is what receiveResult needs to route a
		// result back to the tab.
		Intent camera = forResult(tab).intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		return camera;
	}

	static Activity_Tab mineTab() throws Exception {
		// Starts the app through StartTest.firstStart, switches to the 我 tab, and lets queued work
		// run for 100 so the fragment has filled its views before the caller reads them.
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.indexMine));
		run(100);
		return tab;
	}

	@Test
	public void mineTabShowsTheMemberAndANewHeadImageIsUploaded() throws Exception {
		// Checking that the login screen is finishing confirms that the login succeeded before the
		// tab is opened.
		assertTrue(login("13800000002", "123456").isFinishing());
		Store s = server.store();
		// The name is changed only on the server before the tab opens, so seeing it in
		// R.id.nickname shows that the tab displays what the server returns.
		s.member(2).memberName = "李二姐";
		Activity_Tab tab = mineTab();
		until(() -> "李二姐".equals(text(tab, R.id.nickname)));
		// the seed gives member 2 one car on sale, one sold and one refused
		assertEquals("1", text(tab, R.id.onSaleNum));
		assertEquals("1", text(tab, R.id.alSaleNum));
		assertEquals("1", text(tab, R.id.disSaleNum));

		// the device's media scanner, which Android asks about a file:// camera output of an app targeting SDK 22
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// photo writes an image at S_WebBaseInfo.temp, so the OK result below has a file there to
		// upload.
		photo(S_WebBaseInfo.temp);
		// A cancelled camera result must not upload anything, and after run(200) the store still
		// holds no uploads.
		shadowOf(tab).receiveResult(camera(tab), Activity.RESULT_CANCELED, null);
		run(200);
		assertEquals(0, s.uploads.size());
		// Clearing the toast history means the wait below only succeeds on a toast made after the
		// OK result.
		ShadowToast.reset();
		shadowOf(tab).receiveResult(camera(tab), Activity.RESULT_OK, null);
		until(() -> "上传头像成功".equals(successToast()));
		// The stored head path is Store.IMG followed by the upload's key, so stripping the prefix
		// must find the uploaded file.
		String head = s.member(2).headImagePath;
		assertTrue(head, head.startsWith(Store.IMG));
		assertTrue(s.uploads.containsKey(head.substring(Store.IMG.length())));
	}

	@Test
	public void guestSeesNoMemberAndCanClearTheCache() throws Exception {
		// With no login the tab shows the guest name 游客 and zero counts.
		Activity_Tab tab = mineTab();
		assertEquals("游客", text(tab, R.id.nickname));
		assertEquals("0", text(tab, R.id.onSaleNum));
		// One file sits directly in the local image root and one in a subfolder; after clearing,
		// the root folder itself must be gone, which covers nested content too.
		File cached = photo(S_WebBaseInfo.localImageRoot + "UC1.jpg");
		photo(S_WebBaseInfo.localImageRoot + "old/UC2.jpg");
		click(tab.findViewById(R.id.clearCache));
		// The clearing finishes asynchronously, and letting 2100 of scheduled work run gives it
		// time to complete and show its toast.
		run(2100);
		assertEquals("清除成功", successToast());
		assertFalse(cached.getParentFile().exists());
	}

	@Test
	public void pushIsSwitchedOnTheServer() {
		// Member 1 starts with push on, so the first tap turns isPush off on the server, the
		// second turns it back on, and each tap shows 设置成功.
		Activity_MemberSet set = memberSet("13800000001");
		assertTrue(((android.widget.CheckBox) set.findViewById(R.id.notification)).isChecked());
		assertEquals("设置成功", tap(set, R.id.notification));
		assertFalse(server.store().member(1).isPush);
		assertEquals("设置成功", tap(set, R.id.notification));
		assertTrue(server.store().member(1).isPush);
	}

	@Test
	public void nicknameFollowsTheNameRule() {
		Activity_MemberSet set = memberSet("13800000001");
		click(set.findViewById(R.id.ll_set_nickname));
		// next returns the activity that the settings screen just started.
		Activity nick = next(set);
		assertTrue(nick instanceof Activity_NickUpdate);
		assertEquals("张先生", text(nick, R.id.nickname));
		// Latin letters break the rule that the error text states (Chinese characters, at most
		// five), so nothing is saved. The five-character name after it passes.
		type(nick, R.id.nickname, "Zhang");
		assertEquals("请重新输入您的名称（名称为汉字且最多不超过5个）", tap(nick, R.id.sure));
		type(nick, R.id.nickname, "张大先生啊");
		assertEquals("更改成功", tap(nick, R.id.sure));
		// After going back, the settings screen must show the new name, the same one the server
		// holds.
		back(nick, set);
		assertEquals("张大先生啊", text(set, R.id.nickname));
		assertEquals("张大先生啊", server.store().member(1).memberName);
	}

	@Test
	public void memberWhoNeverAppliedAppliesForDealerCertification() throws Exception {
		Activity_MemberSet set = memberSet("13800000001");
		// Member 1 has never applied, so the form opens with an editable name field and a visible
		// submit button.
		assertEquals("未认证", text(set, R.id.business));
		click(set.findViewById(R.id.ll_set_business));
		Intent open = shadowOf(set).getNextStartedActivity();
		Activity cer = start(Activity_AgentCerAdd.class, open);
		run(500);
		assertEquals(View.VISIBLE, cer.findViewById(R.id.sure).getVisibility());
		assertTrue(cer.findViewById(R.id.busiNick).isEnabled());
		// Submitting checks the dealer name first and the licence picture second, and each check
		// has its own toast.
		assertEquals("请输入车商名", tap(cer, R.id.sure));
		type(cer, R.id.busiNick, "张氏车行");
		assertEquals("执照没有上传", tap(cer, R.id.sure));

		// pick(1) takes the second entry of the sheet. Its start-for-result request is captured
		// before a picked file is returned to it.
		click(cer.findViewById(R.id.busiUpload));
		pick(1);
		ShadowActivity.IntentForResult gallery = forResult(cer);
		File picked = photo(RuntimeEnvironment.getApplication().getCacheDir() + "/licence.jpg");
		shadowOf(cer).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The picture upload is asynchronous. The private field businessImageUrl is set once the
		// upload has finished, and only after that can the form be submitted with success.
		until(() -> ReflectionHelpers.getField(cer, "businessImageUrl") != null);
		type(cer, R.id.busiNum, "91330100MA87654321");
		assertEquals("成功", tap(cer, R.id.sure));
		back(cer, set);
		assertEquals("认证中", text(set, R.id.business));

		// The server now holds agentCerState 3 for the member, the same value passed as the State
		// extra below, and the newest agentCers entry carries the typed name, number and uploaded
		// picture.
		Store s = server.store();
		Store.Member m = s.member(1);
		assertEquals(Integer.valueOf(3), m.agentCerState);
		Store.AgentCer a = s.agentCers.get(s.agentCers.size() - 1);
		assertEquals(m.memberId, a.memberId);
		assertEquals("张氏车行", a.agentName);
		assertEquals("91330100MA87654321", a.licienseNumber);
		assertTrue(s.uploads.containsKey(a.licienseImagePath.substring(Store.IMG.length())));

		// Reopening the form with State 3 loads the stored application into the fields, shows the
		// agentChecking tip and hides the submit button.
		Activity again = start(Activity_AgentCerAdd.class, new Intent(set, Activity_AgentCerAdd.class).putExtra("State", 3));
		until(() -> "张氏车行".equals(text(again, R.id.busiNick)));
		assertEquals("91330100MA87654321", text(again, R.id.busiNum));
		assertEquals(again.getString(R.string.agentChecking), text(again, R.id.tip));
		assertEquals(View.GONE, again.findViewById(R.id.sure).getVisibility());
	}

	@Test
	public void aLicencePictureThatCannotBeReadClosesTheWait() throws Exception {
		login("13800000001", "123456");
		Activity cer = start(Activity_AgentCerAdd.class);
		// progressDialog is the form's private wait dialog. The test first waits for the initial
		// load to close it, so any later showing would come from the picture step.
		Dialog wait = ReflectionHelpers.getField(cer, "progressDialog");
		until(() -> !wait.isShowing());
		// The picture that pickAGoneLicence supplies cannot be read, and afterwards the wait
		// dialog must be closed with nothing uploaded.
		pickAGoneLicence(cer);
		assertFalse(wait.isShowing());
		assertTrue(server.store().uploads.isEmpty());
	}
}

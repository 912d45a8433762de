/*
 * Drives the account screens end to end through Robolectric against the test server set up by
 * AppTestBase. Each test starts a screen, types into its fields, taps, and runs the main looper
 * until the reply from the server shows a toast or finishes the screen. The helpers pass results
 * and started intents between activities by hand, the way the system would. State is checked on
 * both ends: the server's records through server.store(), and the client's login, member and token
 * through UserUtil.
 */
package com.dorririo.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.mine.Activity_FindPass;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.activity.mine.Activity_MemberSet;
import com.dorririo.usedcar.activity.mine.Activity_RegisterByBusi;
import com.dorririo.usedcar.activity.mine.Activity_RegisterByPeople;
import com.dorririo.usedcar.activity.mine.Activity_UpdatePassword;
import com.dorririo.usedcar.activity.mine.Activity_UpdatePhone;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.usedcar.webinterface.TuMemberInfoGet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import standin.Store;

/** Log in, register (person and dealer), find and change the password, change the phone. */
public class AccountTest extends AppTestBase {

	// ---- helpers shared with MemberSetTest
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Reads any TextView, EditText included, as a String so it can be compared with assertEquals.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a view and waits until a toast shows. */
	static String tap(Activity a, int id) {
		// Clearing earlier toasts means only a toast raised by this tap can end the wait;
		// otherwise a toast left from a previous step would end it at once.
		ShadowToast.reset();
		click(a.findViewById(id));
		// until runs the main looper for up to 30 seconds, so a tap that never raises a toast
		// fails the test rather than hanging.
		until(() -> toast() != null);
		return toast();
	}

	/** Sends the SMS code from a code screen and returns the code the server logged. */
	String sendCode(Activity a, String phone) {
		// The send must be reported as successful before the code is read; lastCode returns the
		// code the server recorded for that phone, the one a member would get by SMS.
		assertEquals("发送成功", tap(a, R.id.sendcode));
		return server.lastCode(phone);
	}

	/** Hands the finished child's result to the parent that started it, as Android does. */
	static void back(Activity child, Activity parent) {
		// The child's own starting intent lets the parent match the result to its request, and the
		// result code and data are whatever the child set before finishing.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Picks an entry of the MMThemeUtil sheet now showing. */
	static void pick(int position) {
		// Takes the newest dialog to be the sheet and its ListView to be the first child of the
		// content frame.
		Dialog sheet = ShadowDialog.getLatestDialog();
		ListView list = (ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
		// performItemClick needs the row view, so one is built from the adapter; the position is
		// also passed as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** A small JPEG photo, as the camera or the gallery would give it. */
	static File photo(String path) throws Exception {
		File f = new File(path);
		// Creates missing cache directories; if they already exist, mkdirs returns false and that
		// is ignored.
		f.getParentFile().mkdirs();
		// A blank 64x48 RGB image is enough to be a readable JPEG for the compression and upload
		// steps.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	/** Picks, for the licence upload, a gallery picture whose file is gone, and waits for its compression to fail. */
	static void pickAGoneLicence(Activity a) {
		click(a.findViewById(R.id.busiUpload));
		// Entry 1 is the gallery choice, as the dealer test confirms by checking for ACTION_PICK.
		pick(1);
		// The file is never written, so the returned Uri points at nothing and reading it fails.
		File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
		shadowOf(a).receiveResult(forResult(a).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
		// The wait ends once the activity's private imageUrl-style field imagePath reads null,
		// read by reflection.
		until(() -> ReflectionHelpers.getField(a, "imagePath") == null);
		// A further 100 ms of looper time lets the work queued after that point run before the
		// caller checks the dialog and the uploads.
		run(100);
	}

	/** The last activity the given one started for a result. */
	static ShadowActivity.IntentForResult forResult(Activity a) {
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertNotNull("nothing started for a result", r);
		return r;
	}

	/** Logs in as the given seed member and opens the settings screen. */
	static Activity_MemberSet memberSet(String phone) {
		// Seed members log in with 123456; a finishing login screen is how a successful login is
		// recognised.
		assertTrue(login(phone, "123456").isFinishing());
		return start(Activity_MemberSet.class);
	}

	/** Tries to log in; the login screen stays and its toast is returned. */
	static String refused(String phone, String password) {
		// login() waits for either a finish or a toast, so a screen that is not finishing means a
		// refusal, and the toast gives its reason.
		assertFalse(login(phone, password).isFinishing());
		return toast();
	}

	// ---- the web layer

	@Test
	public void newPersonRegistersThenLogsInAndTheTokenIsCarried() {
		Activity_Login login = start(Activity_Login.class);
		click(login.findViewById(R.id.reg_person));
		// The login screen starts the person registration screen itself; next creates it from that
		// intent.
		Activity reg = next(login);
		assertTrue(reg instanceof Activity_RegisterByPeople);
		type(reg, R.id.account, "13900000001");
		String code = sendCode(reg, "13900000001");
		type(reg, R.id.code, code);
		type(reg, R.id.usernick, "王小二");
		type(reg, R.id.userpass, "abc123");
		type(reg, R.id.repass, "abc123");
		assertEquals("注册成功", tap(reg, R.id.btn_reg));
		// A successful registration finishes its own screen, and its result is then passed to the
		// login screen.
		assertTrue(reg.isFinishing());
		back(reg, login);
		assertTrue(login.isFinishing());
		// After receiving the registration result, the login screen finishes with result code 17.
		assertEquals(17, shadowOf(login).getResultCode());
		Store.Member m = server.store().member("13900000001");
		assertEquals("王小二", m.memberName);

		// Dropping the stored token forces the second login to get a fresh one, so the check below
		// proves that login keeps the token the server issued.
		UserUtil.resetToken(login);
		assertTrue(login("13900000001", "abc123").isFinishing());
		// The server's token map must map the client's current token to the new member's id.
		assertEquals(m.memberId, server.store().tokens.get(UserUtil.getToken()));
		// A one-element array lets the anonymous callback hand the name back to the lambda that
		// waits for it.
		final String[] name = new String[1];
		// The member info comes back under the new name only if the request carries the login
		// token, which is what this part checks.
		new TuMemberInfoGet(new UsedCarAjaxCallBack(login) {
			@Override
			public void resultSuccess(String jsonStr) {
				name[0] = TuMemberInfoGet.getSuccessResult(jsonStr).getW_member().getMemberName();
			}
		}).post();
		// post() answers asynchronously on the main looper, which until keeps running.
		until(() -> name[0] != null);
		assertEquals("王小二", name[0]);
	}

	@Test
	public void wrongPasswordShowsTheServersInfoAndAWrongNumberTheAppsOwn() {
		// The server's refusal message is shown for a wrong password, while a ten-digit number,
		// one short of the eleven digits in the seed numbers, gets the app's own message instead.
		assertEquals("手机号或密码错误", refused("13800000001", "654321"));
		assertFalse(UserUtil.hasLogined());
		assertEquals("手机号码不正确，请重新输入", refused("1380000000", "123456"));
		Activity_Login login = start(Activity_Login.class);
		type(login, R.id.account, "13800000001");
		// The clean button empties the account field.
		click(login.findViewById(R.id.clean));
		assertEquals("", text(login, R.id.account));
	}

	// ---- login and logout

	@Test
	public void guestLogsInFromTheMineTabAndTheTappedRowOpens() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.indexMine));
		run(100);
		// A guest tapping settings is told to log in first, and the tab starts the login screen
		// for a result.
		assertEquals("该操作需要您先登录", tap(tab, R.id.setting));
		ShadowActivity.IntentForResult toLogin = forResult(tab);
		Activity_Login login = start(Activity_Login.class, toLogin.intent);
		type(login, R.id.account, "13800000002");
		type(login, R.id.userpass, "123456");
		click(login.findViewById(R.id.btn_login));
		until(login::isFinishing);
		// Handing the login's result code back lets the tab go on to the row that was tapped,
		// which must be the settings screen.
		shadowOf(tab).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);
		assertEquals(Activity_MemberSet.class.getName(), forResult(tab).intent.getComponent().getClassName());
		// the push client id is bound with the new token
		String cid = NotificationSharePreferenceUtil.readClient(tab);
		assertNotNull(cid);
		// The client id is bound after login and asynchronously, so the test waits until the
		// server records it for this member.
		until(() -> cid.equals(server.store().member("13800000002").clientId));
	}

	@Test
	public void loginIsKeptAcrossStartsUntilLogout() throws Exception {
		assertTrue(login("13800000002", "123456").isFinishing());
		// freshProcess clears the app's static state as a new process would, so any login seen
		// after launch has to be restored from what the app stored.
		freshProcess();
		StartTest.launch();
		until(UserUtil::hasLogined);
		assertEquals("李女士", UserUtil.getMember().getMemberName());

		Activity_MemberSet set = start(Activity_MemberSet.class);
		assertEquals("退出成功", tap(set, R.id.logout));
		assertTrue(set.isFinishing());
		assertFalse(UserUtil.hasLogined());
		// Logout must also drop the token held by UserUtil.
		assertNull(UserUtil.getToken());

		freshProcess();
		StartTest.launch();
		// After logout there is nothing to wait for, so launch is given a fixed 500 ms before the
		// test checks that no login happened.
		run(500);
		assertFalse(UserUtil.hasLogined());
		// The last account number stays prefilled on the login screen after logout.
		assertEquals("13800000002", text(start(Activity_Login.class), R.id.account));
	}

	@Test
	public void anEmptyReplyFailsTheLoginTheAutoLoginAndTheRegistrationWithoutACrash() throws Exception {
		assertTrue(login("13800000002", "123456").isFinishing());
		// Port 0 picks a free port; every path is answered with 200 and a length of -1, which
		// means no body.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
		empty.start();
		// The old proxy port is kept so the test can switch between the empty server and the real
		// one and restore it afterwards.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
		try {
			freshProcess();
			StartTest.launch();
			run(500);
			assertFalse(UserUtil.hasLogined());
			assertEquals("发生了错误", refused("13800000002", "123456"));
			// Sending the code needs a real answer, so the real port is restored just for that,
			// and the empty server is switched back in for the registration.
			System.setProperty("http.proxyPort", port);
			Activity reg = start(Activity_RegisterByPeople.class);
			type(reg, R.id.account, "13900000004");
			String code = sendCode(reg, "13900000004");
			System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
			assertEquals("发生了错误", tapWith(reg, "13900000004", "abc123", "abc123", "王五", code));
			assertFalse(reg.isFinishing());
		} finally {
			System.setProperty("http.proxyPort", port);
			empty.stop(0);
		}
	}

	// ---- registration

	@Test
	public void dealerRegistersWithALicencePhotoAndNumber() throws Exception {
		Activity_Login login = start(Activity_Login.class);
		click(login.findViewById(R.id.reg_business));
		Activity reg = next(login);
		assertTrue(reg instanceof Activity_RegisterByBusi);
		type(reg, R.id.busiNick, "顺达车行");
		click(reg.findViewById(R.id.busiUpload));
		// Entry 1 of the upload sheet must open the gallery, checked by the ACTION_PICK action
		// below.
		pick(1);
		ShadowActivity.IntentForResult gallery = forResult(reg);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File picked = photo(RuntimeEnvironment.getApplication().getCacheDir() + "/picked.jpg");
		// Returns the picked file as the gallery's RESULT_OK data, as the system would.
		shadowOf(reg).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The wait ends when the activity's private imageUrl field is set, after which the tip
		// must say the licence is uploaded.
		until(() -> ReflectionHelpers.getField(reg, "imageUrl") != null);
		assertEquals("已上传营业执照", text(reg, R.id.busiTip));
		type(reg, R.id.busiNum, "91330100MA12345678");
		type(reg, R.id.account, "13900000002");
		type(reg, R.id.code, sendCode(reg, "13900000002"));
		type(reg, R.id.userpass, "abc123");
		type(reg, R.id.repass, "abc123");
		assertEquals("注册成功", tap(reg, R.id.btn_reg));
		back(reg, login);
		assertEquals(17, shadowOf(login).getResultCode());

		Store s = server.store();
		Store.Member m = s.member("13900000002");
		// After a dealer registration, the new member's agentCerState must be 3.
		assertEquals(Integer.valueOf(3), m.agentCerState);
		// The newest certificate is the last one in the server's list.
		Store.AgentCer cer = s.agentCers.get(s.agentCers.size() - 1);
		assertEquals(m.memberId, cer.memberId);
		assertEquals("91330100MA12345678", cer.licienseNumber);
		// The stored path must be Store.IMG plus a key found in the server's uploads, which proves
		// the picture actually reached the server.
		assertTrue(cer.licienseImagePath.startsWith(Store.IMG));
		assertTrue(s.uploads.containsKey(cer.licienseImagePath.substring(Store.IMG.length())));
		// A dealer registration also logs the new dealer in on the client.
		assertEquals(m.memberId, UserUtil.getMember().getMemberId());
	}

	@Test
	public void aLicencePictureThatCannotBeReadClosesTheWait() throws Exception {
		Activity reg = start(Activity_RegisterByBusi.class);
		pickAGoneLicence(reg);
		// The failed read must still close the wait dialog and upload nothing.
		assertFalse(((Dialog) ReflectionHelpers.getField(reg, "progressDialog")).isShowing());
		assertTrue(server.store().uploads.isEmpty());
	}

	@Test
	public void registrationChecksItsFieldsAndTheCode() {
		Activity reg = start(Activity_RegisterByPeople.class);
		// A seven-digit number is rejected before any code is sent.
		type(reg, R.id.account, "1380000");
		assertEquals("电话号码不正确", tap(reg, R.id.sendcode));
		type(reg, R.id.account, "13800000001");
		// A seed number counts as already registered, so no code is sent to it.
		assertEquals("该手机号已注册", tap(reg, R.id.sendcode));
		// Each call fills every field and varies just one of them: an empty phone, a
		// three-character password, a repeat that differs, a Latin nickname, and an empty code.
		assertEquals("请填写手机号码", tapWith(reg, "", "abc123", "abc123", "王五", "1"));
		assertEquals("请输入正确的密码，密码由6-12位字母或数字组成", tapWith(reg, "13900000003", "abc", "abc", "王五", "1"));
		assertEquals("两次密码不一致", tapWith(reg, "13900000003", "abc123", "abc124", "王五", "1"));
		assertEquals("请重新输入您的名称（名称为汉字且最多不超过5个）", tapWith(reg, "13900000003", "abc123", "abc123", "Wang", "1"));
		assertEquals("请填写验证码", tapWith(reg, "13900000003", "abc123", "abc123", "王五", ""));
		type(reg, R.id.account, "13900000003");
		String code = sendCode(reg, "13900000003");
		// Chooses a code that surely differs from the one sent: 000000, or 111111 if the sent code
		// happens to be 000000.
		assertEquals("验证码错误或已失效", tapWith(reg, "13900000003", "abc123", "abc123", "王五", code.equals("000000") ? "111111" : "000000"));
		assertFalse(reg.isFinishing());
		// A refused registration stores no member for the number.
		assertNull(server.store().member("13900000003"));
	}

	/**
	 * Sets all five register fields every time so no value from an earlier check carries over,
	 * then returns the toast from the register tap.
	 */
	private static String tapWith(Activity reg, String phone, String pass, String repass, String nick, String code) {
		type(reg, R.id.account, phone);
		type(reg, R.id.userpass, pass);
		type(reg, R.id.repass, repass);
		type(reg, R.id.usernick, nick);
		type(reg, R.id.code, code);
		return tap(reg, R.id.btn_reg);
	}

	// ---- passwords and phone

	@Test
	public void forgottenPasswordIsResetWithACode() {
		Activity_Login login = start(Activity_Login.class);
		click(login.findViewById(R.id.findpass));
		Activity find = next(login);
		assertTrue(find instanceof Activity_FindPass);
		type(find, R.id.phone, "13900000009");
		// A password reset needs a registered number before a code is sent.
		assertEquals("该手机号未注册", tap(find, R.id.sendcode));
		type(find, R.id.phone, "13800000001");
		String code = sendCode(find, "13800000001");
		type(find, R.id.newpass, "newpass1");
		type(find, R.id.renewpass, "newpass1");
		// The wrong code is tried first, so the screen must stay open and the reset must not
		// happen.
		type(find, R.id.code, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误或已失效", tap(find, R.id.sure));
		type(find, R.id.code, code);
		assertEquals("修改成功，请重新登录", tap(find, R.id.sure));
		assertTrue(find.isFinishing());

		// The old password must now be refused and only the new one accepted.
		assertEquals("手机号或密码错误", refused("13800000001", "123456"));
		assertTrue(login("13800000001", "newpass1").isFinishing());
	}

	@Test
	public void memberChangesThePasswordWithACodeToTheOwnPhone() {
		Activity_MemberSet set = memberSet("13800000001");
		click(set.findViewById(R.id.ll_set_password));
		Activity upd = next(set);
		assertTrue(upd instanceof Activity_UpdatePassword);
		// The password screen sends the code to the member's own phone, so no number is typed
		// here.
		String code = sendCode(upd, "13800000001");
		type(upd, R.id.code, code);
		type(upd, R.id.newpass, "secret99");
		// The repeat differs in its last character, so the change must be refused.
		type(upd, R.id.renewpass, "secret98");
		assertEquals("两次输入密码不一致", tap(upd, R.id.sure));
		type(upd, R.id.renewpass, "secret99");
		assertEquals("修改成功", tap(upd, R.id.sure));
		back(upd, set);
		// Once it has the result, the settings screen shows the new password.
		assertEquals("secret99", text(set, R.id.password));

		assertEquals("手机号或密码错误", refused("13800000001", "123456"));
		assertTrue(login("13800000001", "secret99").isFinishing());
	}

	@Test
	public void memberChangesThePhone() {
		Activity_MemberSet set = memberSet("13800000001");
		click(set.findViewById(R.id.ll_set_phone));
		Activity upd = next(set);
		assertTrue(upd instanceof Activity_UpdatePhone);
		type(upd, R.id.phone, "13900000004");
		String code = sendCode(upd, "13900000004");
		type(upd, R.id.code, code);
		// A wrong login password is refused even though the code is valid.
		type(upd, R.id.password, "000000");
		assertEquals("登录密码错误", tap(upd, R.id.sure));
		type(upd, R.id.password, "123456");
		// A seven-digit number is refused when confirming, even after a code was sent to the full
		// number.
		type(upd, R.id.phone, "1390000");
		assertEquals("电话号码不正确，请重新输入", tap(upd, R.id.sure));
		type(upd, R.id.phone, "13900000004");
		assertEquals("修改成功", tap(upd, R.id.sure));
		back(upd, set);
		assertEquals("13900000004", text(set, R.id.phone));

		// The old number no longer logs in; the new number does, with the unchanged password.
		assertEquals("手机号或密码错误", refused("13800000001", "123456"));
		assertTrue(login("13900000004", "123456").isFinishing());
	}
}
